/*
 * Binds item_image_add, whose FrameLayout root holds a RatioImageView with ID up_down_image.
 * inflate creates the tree and passes the root to bind, which finds the image or throws with its
 * resource name.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.ratioview.RatioImageView;
import com.renberia.app.R;

public final class ItemImageAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioImageView upDownImage;

  private ItemImageAddBinding(@NonNull FrameLayout rootView, @NonNull RatioImageView upDownImage) {
    this.rootView = rootView;
    this.upDownImage = upDownImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflate returns this root. The parent, when given, only
    // provides layout params, and it must be non-null if attaching.
    View root = inflater.inflate(R.layout.item_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same ID is used in item_image_up, but the lookup is limited to this root, so it
      // resolves this layout's image.
      id = R.id.up_down_image;
      RatioImageView upDownImage = rootView.findViewById(id);
      if (upDownImage == null) {
        break missingId;
      }

      return new ItemImageAddBinding((FrameLayout) rootView, upDownImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
