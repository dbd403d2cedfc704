/*
 * Wraps a row from item_search_image that holds an image, exposing the root a second time as
 * checkboxLayout. inflate builds the tree and hands it to bind. bind casts the root, then finds
 * the single ImageView by id. If that child is absent, bind throws an exception naming the id it
 * was seeking.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemSearchImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * checkboxLayout is the root view itself, not a separate child, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final ImageView imageView;

  private ItemSearchImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxLayout, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.checkboxLayout = checkboxLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchImageBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup and takes no id. A root that is not a LinearLayout throws
    // ClassCastException here instead of the missing-id exception.
    LinearLayout checkboxLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.image_view;
      // findViewById searches rootView and its descendants, so the image may sit at any depth
      // below the root.
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemSearchImageBinding((LinearLayout) rootView, checkboxLayout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The only id that can reach this point is image_view, because it is the one lookup made.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
