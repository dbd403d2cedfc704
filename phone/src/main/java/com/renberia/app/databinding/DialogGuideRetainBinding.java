/*
 * Binds the dialog_guide_retain layout and exposes the clContent container, the contentView text
 * and the negativeView and positiveView buttons. inflate builds the tree and passes it to bind,
 * which resolves the four children in order and constructs the binding only when all are present.
 * Otherwise it throws with the name of the first missing id.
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

public final class DialogGuideRetainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final Button negativeView;

  @NonNull
  public final Button positiveView;

  /**
   * Private, so bind is the only path to an instance, and it has checked each view for null
   * beforehand.
   */
  private DialogGuideRetainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView contentView,
      @NonNull Button negativeView, @NonNull Button positiveView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.contentView = contentView;
    this.negativeView = negativeView;
    this.positiveView = positiveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideRetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout parameters; attachToParent decides the
    // add below, and it requires a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_guide_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideRetainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups run in this order and the block exits at the first null, so if clContent and
      // positiveView were both missing, only clContent would be named.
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

      // The root is cast to ConstraintLayout, so the layout's root element must be of that type or
      // this throws ClassCastException after all children were found.
      return new DialogGuideRetainBinding((ConstraintLayout) rootView, clContent, contentView,
          negativeView, positiveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
