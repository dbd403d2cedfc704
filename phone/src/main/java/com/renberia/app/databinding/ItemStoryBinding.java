/*
 * Binds a story card from item_story under a FrameLayout root. The card carries a rounded cover
 * image, a text container, a VIP tag image, a name, a description, a tab label and a nested
 * RecyclerView for tags. inflate builds the tree and calls bind. bind looks up all seven children
 * in declaration order and either returns a binding with each field set or throws naming the first
 * missing id. The binding only finds views; it sets no content, adapter or listener on them.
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

public final class ItemStoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view found under imageView must be the app's RoundedImageView or a subclass, or bind's
   * cast throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final LinearLayout itemText;

  @NonNull
  public final ImageView ivVIPTag;

  @NonNull
  public final TextView nameView;

  /**
   * A nested list for tags. bind finds it but assigns no adapter or layout manager, so that is
   * left to the caller.
   */
  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTab;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * all seven children.
   */
  private ItemStoryBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView imageView,
      @NonNull LinearLayout itemText, @NonNull ImageView ivVIPTag, @NonNull TextView nameView,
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
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id first, so a null result leaves the failing id in place for the
      // message after the block.
      id = R.id.imageView;
      RoundedImageView imageView = (RoundedImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemText;
      LinearLayout itemText = (LinearLayout) rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.ivVIPTag;
      ImageView ivVIPTag = (ImageView) rootView.findViewById(id);
      if (ivVIPTag == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = (TextView) rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      // The resource id is text_desc while the field is textDesc. The lookup uses the resource
      // name as written.
      id = R.id.text_desc;
      TextView textDesc = (TextView) rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textTab;
      TextView textTab = (TextView) rootView.findViewById(id);
      if (textTab == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven lookups succeed. A root of another type
      // fails with ClassCastException here.
      return new ItemStoryBinding((FrameLayout) rootView, imageView, itemText, ivVIPTag, nameView,
          tagRecyclerView, textDesc, textTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tagRecyclerView is absent, id holds tagRecyclerView. The message names it, and
    // text_desc and textTab are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
