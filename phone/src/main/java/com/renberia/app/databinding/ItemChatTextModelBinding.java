/*
 * Wraps the item_chat_text_model layout: a ConstraintLayout root containing a LinearLayout and
 * three TextView fields. Both inflate overloads build the view tree and delegate to bind, which
 * also serves callers that already hold the inflated root. Lookups follow a fixed order and the
 * first absent ID ends them with a NullPointerException carrying that ID's resource name.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemChatTextModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView tvNpc;

  @NonNull
  public final TextView tvSendButton;

  @NonNull
  public final TextView tvSendMsg;

  /**
   * Private, so the only way to get an instance is through bind, which passes it no null argument.
   */
  private ItemChatTextModelBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llInput,
      @NonNull TextView tvNpc, @NonNull TextView tvSendButton, @NonNull TextView tvSendMsg) {
    this.rootView = rootView;
    this.llInput = llInput;
    this.tvNpc = tvNpc;
    this.tvSendButton = tvSendButton;
    this.tvSendMsg = tvSendMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTextModelBinding inflate(@NonNull LayoutInflater inflater) {
    // A root inflated without a parent has no layout params from one until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_text_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llInput;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tvNpc;
      TextView tvNpc = rootView.findViewById(id);
      if (tvNpc == null) {
        break missingId;
      }

      // If tvNpc was found but this ID is missing, the message names tvSendButton and tvSendMsg is
      // never searched.
      id = R.id.tvSendButton;
      TextView tvSendButton = rootView.findViewById(id);
      if (tvSendButton == null) {
        break missingId;
      }

      id = R.id.tvSendMsg;
      TextView tvSendMsg = rootView.findViewById(id);
      if (tvSendMsg == null) {
        break missingId;
      }

      return new ItemChatTextModelBinding((ConstraintLayout) rootView, llInput, tvNpc,
          tvSendButton, tvSendMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
