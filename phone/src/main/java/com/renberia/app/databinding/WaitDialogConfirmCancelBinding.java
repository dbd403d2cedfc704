/*
 * Binds the wait_dialog_confirm_cancel layout. It holds typed references to a ConstraintLayout
 * root, a nested ConstraintLayout, a title and content TextView, and positive and negative
 * Buttons. inflate creates the view tree and bind looks up all five children by id. The private
 * constructor runs only when none of them is missing, so every public field is non-null once a
 * binding exists.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class WaitDialogConfirmCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found by id inside the root; it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView contentView;

  /**
   * Typed as Button, so the view with this id must be a Button or subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Button negativeView;

  @NonNull
  public final Button positiveView;

  @NonNull
  public final TextView titleView;

  private WaitDialogConfirmCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView contentView,
      @NonNull Button negativeView, @NonNull Button positiveView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.contentView = contentView;
    this.negativeView = negativeView;
    this.positiveView = positiveView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitDialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitDialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the parent only supplies layout params; the view is added below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.wait_dialog_confirm_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitDialogConfirmCancelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go clContent, contentView, negativeView, positiveView, titleView. With both
    // negativeView and titleView absent, the break at negativeView leaves id on it, so only that
    // id is named.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.negativeView;
      Button negativeView = rootView.findViewById(id);
      if (negativeView == null) {
        break missingId;
      }

      id = R.id.positiveView;
      Button positiveView = rootView.findViewById(id);
      if (positiveView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new WaitDialogConfirmCancelBinding((ConstraintLayout) rootView, clContent, contentView,
          negativeView, positiveView, titleView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
