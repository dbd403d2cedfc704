/*
 * Binds the success layout of account destruction, a LinearLayout root holding a title, a content
 * text and a positive action text. Both inflate overloads create the tree and pass it to bind.
 * bind finds contentView, positiveView and titleView in that order, building the binding only when
 * all three are present and throwing NullPointerException for the first one absent.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutUserAccountDestroySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView positiveView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so only bind can construct the binding, and only with three resolved views.
   */
  private LayoutUserAccountDestroySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentView, @NonNull TextView positiveView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.positiveView = positiveView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserAccountDestroySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAccountDestroySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false yields the layout root rather than the parent; a requested
    // attach is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_account_destroy_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAccountDestroySuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      TextView contentView = rootView.findViewById(R.id.contentView);
      if (contentView == null) {
        id = R.id.contentView;
        break missingId;
      }
      // findViewById searches rootView and its descendants, so each id must resolve to the
      // intended view somewhere in this tree.
      TextView positiveView = rootView.findViewById(R.id.positiveView);
      if (positiveView == null) {
        id = R.id.positiveView;
        break missingId;
      }
      TextView titleView = rootView.findViewById(R.id.titleView);
      if (titleView == null) {
        id = R.id.titleView;
        break missingId;
      }
      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new LayoutUserAccountDestroySuccessBinding((LinearLayout) rootView, contentView,
          positiveView, titleView);
    }
    // Only the first missing id in lookup order is named: with both positiveView and titleView
    // absent, the message cites positiveView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
