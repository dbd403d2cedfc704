/*
 * Binds the item_chat_button layout, whose root is a LinearLayout, to five typed fields: a
 * TextView, two ImageView fields, a nested LinearLayout and a RecyclerView. The inflate overloads
 * create the tree and delegate to bind, which can also be called directly on a tree that already
 * exists. Lookups run in a fixed order inside a labeled block, and the first absent ID ends the
 * search with a NullPointerException, so a returned binding has every field set.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemChatButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flowerNumberTv;

  @NonNull
  public final ImageView ivChatImmerse;

  @NonNull
  public final ImageView ivChatModel;

  @NonNull
  public final LinearLayout llSendFlow;

  @NonNull
  public final RecyclerView rvCrystalBox;

  private ItemChatButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView flowerNumberTv,
      @NonNull ImageView ivChatImmerse, @NonNull ImageView ivChatModel,
      @NonNull LinearLayout llSendFlow, @NonNull RecyclerView rvCrystalBox) {
    this.rootView = rootView;
    this.flowerNumberTv = flowerNumberTv;
    this.ivChatImmerse = ivChatImmerse;
    this.ivChatModel = ivChatModel;
    this.llSendFlow = llSendFlow;
    this.rvCrystalBox = rvCrystalBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout attributes
    // set on the root in XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID uses underscores while the field is flowerNumberTv, so this is the one lookup in
      // this binding whose ID and field name differ.
      id = R.id.flower_number_tv;
      TextView flowerNumberTv = rootView.findViewById(id);
      if (flowerNumberTv == null) {
        break missingId;
      }

      id = R.id.ivChatImmerse;
      ImageView ivChatImmerse = rootView.findViewById(id);
      if (ivChatImmerse == null) {
        break missingId;
      }

      id = R.id.ivChatModel;
      ImageView ivChatModel = rootView.findViewById(id);
      if (ivChatModel == null) {
        break missingId;
      }

      id = R.id.llSendFlow;
      LinearLayout llSendFlow = rootView.findViewById(id);
      if (llSendFlow == null) {
        break missingId;
      }

      id = R.id.rvCrystalBox;
      RecyclerView rvCrystalBox = rootView.findViewById(id);
      if (rvCrystalBox == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root that is not a LinearLayout
      // fails with a ClassCastException rather than the missing-ID message.
      return new ItemChatButtonBinding((LinearLayout) rootView, flowerNumberTv, ivChatImmerse,
          ivChatModel, llSendFlow, rvCrystalBox);
    }
    // getResourceName yields the full package:type/entry form, for example
    // com.renberia.app:id/llSendFlow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
