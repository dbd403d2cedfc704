/*
 * Wraps the item_recommend_button layout, a ConstraintLayout holding an ImageView and a view with
 * ID redButton. bind requires both, throws a NullPointerException naming the first one missing,
 * and otherwise builds the holder; inflate builds the tree and passes its root to bind.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemRecommendButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Kept as a plain View, so any view class with this ID is accepted; bind does no cast for it.
   */
  @NonNull
  public final View redButton;

  private ItemRecommendButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull View redButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.redButton = redButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommend_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendButtonBinding bind(@NonNull View rootView) {
    int id;
    // imageView is searched first; if it is missing, redButton is never looked up and id stays
    // R.id.imageView.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.redButton;
      View redButton = rootView.findViewById(id);
      if (redButton == null) {
        break missingId;
      }

      return new ItemRecommendButtonBinding((ConstraintLayout) rootView, imageView, redButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
