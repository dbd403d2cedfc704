/*
 * Binds the plain dialog layout to four required TextViews: title, content, positive and negative.
 * inflate builds the tree from R.layout.layout_normaldialog and passes its root to bind. bind
 * resolves the ids in a fixed order and throws on the first missing one, so a returned binding
 * always holds all four views.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutNormaldialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView negativeView;

  @NonNull
  public final TextView positiveView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so instances only come from bind with views already checked for null.
   */
  private LayoutNormaldialogBinding(@NonNull FrameLayout rootView, @NonNull TextView contentView,
      @NonNull TextView negativeView, @NonNull TextView positiveView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.negativeView = negativeView;
    this.positiveView = positiveView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormaldialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no parent LayoutParams until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormaldialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper LayoutParams while keeping
    // the return value as this layout's root.
    View root = inflater.inflate(R.layout.layout_normaldialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormaldialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
     int id;
    missingId: {
      id = R.id.contentView;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.negativeView;
      TextView negativeView = rootView.findViewById(id);
      if (negativeView == null) {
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

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new LayoutNormaldialogBinding((FrameLayout) rootView, contentView, negativeView,
          positiveView, titleView);
    }
    // The message names the first missing view in lookup order. With negativeView and titleView
    // both missing, negativeView is named, because the block exits before titleView is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
