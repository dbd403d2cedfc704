/*
 * Binds the layout_error layout, a FrameLayout with an ImageView and three TextViews: contentView,
 * positiveView and titleView. Both inflate overloads end in bind. bind looks the ids up in the
 * order contentView, imageView, positiveView, titleView and throws on the first one that is
 * absent, so a returned object always has all four views.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView positiveView;

  @NonNull
  public final TextView titleView;

  /**
   * The three TextView parameters are interchangeable to the compiler, so their order here and in
   * bind's final call must match by hand.
   */
  private LayoutErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView contentView,
      @NonNull ImageView imageView, @NonNull TextView positiveView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.imageView = imageView;
    this.positiveView = positiveView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the root get LayoutParams before
    // addView; attachToParent true needs that parent to be non-null.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because findViewById searches descendants, rootView may be any view containing these ids, but
   * the cast at the end still needs it to be a FrameLayout.
   */
  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentView;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.positiveView;
      TextView positiveView = rootView.findViewById(id);
      if (positiveView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new LayoutErrorBinding((FrameLayout) rootView, contentView, imageView, positiveView,
          titleView);
    }
    // id holds the first missing lookup. For a layout without titleView, the message ends in
    // id/titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
