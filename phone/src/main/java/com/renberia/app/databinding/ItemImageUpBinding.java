/*
 * Binds item_image_up: a FrameLayout root with a close ImageView and a RatioImageView. inflate
 * builds the tree and hands the root to bind. bind resolves close_image first, then up_down_image,
 * and builds the holder only if both exist.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.ratioview.RatioImageView;
import com.renberia.app.R;

public final class ItemImageUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RatioImageView upDownImage;

  private ItemImageUpBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImage,
      @NonNull RatioImageView upDownImage) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.upDownImage = upDownImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the unattached root lets bind work on the layout itself. Adding it to the parent
    // happens afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing the exception names close_image.
      id = R.id.close_image;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.up_down_image;
      RatioImageView upDownImage = rootView.findViewById(id);
      if (upDownImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemImageUpBinding((FrameLayout) rootView, closeImage, upDownImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
