/*
 * Binds the item_story_new_words layout: a FrameLayout root with seven required children, among
 * them a RoundedImageView and a RecyclerView held as tagRecyclerView. The inflate overloads create
 * the tree and hand it to bind. bind finds each child by ID in a fixed order and builds the
 * binding only when all seven are present. A missing child makes bind throw with the resource name
 * of the first ID that was not found.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ItemStoryNewWordsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final LinearLayout itemText;

  @NonNull
  public final ImageView ivVIPTag;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTab;

  /**
   * Private; it is reached only from bind, once every reference is known to be non-null.
   */
  private ItemStoryNewWordsBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull LinearLayout itemText,
      @NonNull ImageView ivVIPTag, @NonNull TextView nameView,
      @NonNull RecyclerView tagRecyclerView, @NonNull TextView textDesc,
      @NonNull TextView textTab) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemText = itemText;
    this.ivVIPTag = ivVIPTag;
    this.nameView = nameView;
    this.tagRecyclerView = tagRecyclerView;
    this.textDesc = textDesc;
    this.textTab = textTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryNewWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryNewWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The addView below attaches only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_story_new_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryNewWordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the failing ID in it. Example: with
    // tagRecyclerView absent, the first four lookups succeed and the fifth returns null. The
    // text_desc and textTab lookups never run, and the message names tagRecyclerView.
    missingId: {
      id = R.id.imageView;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemText;
      LinearLayout itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.ivVIPTag;
      ImageView ivVIPTag = rootView.findViewById(id);
      if (ivVIPTag == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = rootView.findViewById(id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      // The layout ID is text_desc, while the view is stored in the field textDesc.
      id = R.id.text_desc;
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textTab;
      TextView textTab = rootView.findViewById(id);
      if (textTab == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root class throws ClassCastException here
      // rather than the missing-ID exception.
      return new ItemStoryNewWordsBinding((FrameLayout) rootView, imageView, itemText, ivVIPTag,
          nameView, tagRecyclerView, textDesc, textTab);
    }
    // Looks up the full resource name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
