/*
 * Collects the views of the guide chat layout under a ConstraintLayout root: a Lottie animation,
 * four TextViews and one plain View. inflate creates R.layout.guide_chat and defers to bind. bind
 * checks each ID in a fixed order, then either returns a binding with all six set or throws,
 * naming the first one absent.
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

public final class GuideChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvEndText;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvText;

  /**
   * Typed only as View, so it can be any widget in the layout; a caller needing a subtype must
   * cast it.
   */
  @NonNull
  public final View vView;

  /**
   * Four TextView parameters sit in a row, so their order must match the order bind passes; the
   * compiler cannot catch a swap between them.
   */
  private GuideChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvClose,
      @NonNull TextView tvEndText, @NonNull TextView tvSkip, @NonNull TextView tvText,
      @NonNull View vView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.tvClose = tvClose;
    this.tvEndText = tvEndText;
    this.tvSkip = tvSkip;
    this.tvText = tvText;
    this.vView = vView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that inflate returns it rather than parent, which bind
    // needs as the ConstraintLayout root.
    View root = inflater.inflate(R.layout.guide_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideChatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure. If only vView is missing, five
    // lookups succeed, and then the break leaves id as R.id.vView for the message.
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

      id = R.id.tvEndText;
      TextView tvEndText = rootView.findViewById(id);
      if (tvEndText == null) {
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

      id = R.id.vView;
      View vView = rootView.findViewById(id);
      if (vView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new GuideChatBinding((ConstraintLayout) rootView, lottieView, tvClose, tvEndText,
          tvSkip, tvText, vView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
