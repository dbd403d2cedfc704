/*
 * Binds the main guide layout: a Lottie animation and three TextViews under a ConstraintLayout
 * root. inflate builds R.layout.guide_main and calls bind, which looks each ID up in turn. It
 * returns a complete binding, or throws a NullPointerException carrying the resource name of the
 * first view not found.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.renberia.app.R;

public final class GuideMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvText;

  /**
   * tvClose, tvSkip and tvText share a type, so only argument order ties each to its field; bind
   * must keep to this order.
   */
  private GuideMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvClose, @NonNull TextView tvSkip,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.tvClose = tvClose;
    this.tvSkip = tvSkip;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with parent for layout params only; the optional addView below is the
    // sole place the root joins parent.
    View root = inflater.inflate(R.layout.guide_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMainBinding bind(@NonNull View rootView) {
    int id;
    // The id variable records the current lookup. For example, with lottieView and tvClose present
    // but tvSkip absent, the break leaves id as R.id.tvSkip, and tvText is never looked up.
    missingId: {
      id = R.id.lottieView;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new GuideMainBinding((ConstraintLayout) rootView, lottieView, tvClose, tvSkip, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
