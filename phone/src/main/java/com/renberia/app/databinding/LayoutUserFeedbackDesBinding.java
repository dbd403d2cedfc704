/*
 * Binds the views of the layout_user_feedback_des layout to typed public fields under the androidx
 * ViewBinding contract. inflate produces the root and passes it to bind, which checks seventeen
 * child ids one at a time, breaking out at the first missing one and otherwise building the
 * binding through the private constructor. Because construction only happens after every lookup
 * succeeds, each public field is non-null for the life of the instance. bind casts the root to
 * FrameLayout, so the layout's top element must be one, and getRoot returns it unchanged.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renberia.app.R;

public final class LayoutUserFeedbackDesBinding implements ViewBinding {
  /**
   * Layout root as passed to bind; getRoot returns this exact object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dispose;

  @NonNull
  public final TextView disposeText;

  @NonNull
  public final CardView feedbackCard;

  @NonNull
  public final CardView feedbackCard1;

  @NonNull
  public final TextView feedbackDes;

  @NonNull
  public final TextView feedbackHDes;

  @NonNull
  public final TextView feedbackHTime;

  @NonNull
  public final TextView feedbackHTitle;

  @NonNull
  public final TextView feedbackTime;

  @NonNull
  public final TextView feedbackTitle;

  /**
   * Must be a FlexboxLayout from the flexbox library; a view of any other type under this id fails
   * with a ClassCastException at the lookup assignment.
   */
  @NonNull
  public final FlexboxLayout imageViewLayout;

  /**
   * Typed as plain View, so any view class with this id passes bind, and callers get only View
   * methods unless they cast it themselves.
   */
  @NonNull
  public final View progressBars1;

  @NonNull
  public final View progressBars2;

  @NonNull
  public final ImageView submit;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final ImageView success;

  @NonNull
  public final TextView successText;

  /**
   * Private so that bind alone creates instances; the arguments arrive in the same order bind
   * looks them up and are stored unchecked.
   */
  private LayoutUserFeedbackDesBinding(@NonNull FrameLayout rootView, @NonNull ImageView dispose,
      @NonNull TextView disposeText, @NonNull CardView feedbackCard, @NonNull CardView feedbackCard1,
      @NonNull TextView feedbackDes, @NonNull TextView feedbackHDes, @NonNull TextView feedbackHTime,
      @NonNull TextView feedbackHTitle, @NonNull TextView feedbackTime,
      @NonNull TextView feedbackTitle, @NonNull FlexboxLayout imageViewLayout,
      @NonNull View progressBars1, @NonNull View progressBars2, @NonNull ImageView submit,
      @NonNull TextView submitText, @NonNull ImageView success, @NonNull TextView successText) {
    this.rootView = rootView;
    this.dispose = dispose;
    this.disposeText = disposeText;
    this.feedbackCard = feedbackCard;
    this.feedbackCard1 = feedbackCard1;
    this.feedbackDes = feedbackDes;
    this.feedbackHDes = feedbackHDes;
    this.feedbackHTime = feedbackHTime;
    this.feedbackHTitle = feedbackHTitle;
    this.feedbackTime = feedbackTime;
    this.feedbackTitle = feedbackTitle;
    this.imageViewLayout = imageViewLayout;
    this.progressBars1 = progressBars1;
    this.progressBars2 = progressBars2;
    this.submit = submit;
    this.submitText = submitText;
    this.success = success;
    this.successText = successText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserFeedbackDesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its layout_ attributes; callers
    // adding it to a container later must set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserFeedbackDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root and not the parent. A
    // true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_user_feedback_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserFeedbackDesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.dispose;
      // Each lookup searches rootView and every descendant; the first id found wins if the layout
      // repeats one.
      ImageView dispose = rootView.findViewById(id);
      if (dispose == null) {
        break missingId;
      }

      // Resource ids use underscores while the fields do not, so renaming an id in the layout
      // means changing this constant, not the field name, or R.id.dispose_text will no longer
      // resolve.
      id = R.id.dispose_text;
      TextView disposeText = rootView.findViewById(id);
      if (disposeText == null) {
        break missingId;
      }

      id = R.id.feedback_card;
      CardView feedbackCard = rootView.findViewById(id);
      if (feedbackCard == null) {
        break missingId;
      }

      // The id feedback_card_1 maps to the field feedbackCard1; both cards are required even
      // though they share a type.
      id = R.id.feedback_card_1;
      CardView feedbackCard1 = rootView.findViewById(id);
      if (feedbackCard1 == null) {
        break missingId;
      }

      id = R.id.feedback_des;
      TextView feedbackDes = rootView.findViewById(id);
      if (feedbackDes == null) {
        break missingId;
      }

      id = R.id.feedback_h_des;
      TextView feedbackHDes = rootView.findViewById(id);
      if (feedbackHDes == null) {
        break missingId;
      }

      id = R.id.feedback_h_time;
      TextView feedbackHTime = rootView.findViewById(id);
      if (feedbackHTime == null) {
        break missingId;
      }

      id = R.id.feedback_h_title;
      TextView feedbackHTitle = rootView.findViewById(id);
      if (feedbackHTitle == null) {
        break missingId;
      }

      id = R.id.feedback_time;
      TextView feedbackTime = rootView.findViewById(id);
      if (feedbackTime == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = rootView.findViewById(id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.image_view_layout;
      FlexboxLayout imageViewLayout = rootView.findViewById(id);
      if (imageViewLayout == null) {
        break missingId;
      }

      id = R.id.progress_bars_1;
      // Both progress bars are only required to exist, since the View type accepts any view class
      // under these ids.
      View progressBars1 = rootView.findViewById(id);
      if (progressBars1 == null) {
        break missingId;
      }

      id = R.id.progress_bars_2;
      View progressBars2 = rootView.findViewById(id);
      if (progressBars2 == null) {
        break missingId;
      }

      id = R.id.submit;
      ImageView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.success;
      ImageView success = rootView.findViewById(id);
      if (success == null) {
        break missingId;
      }

      id = R.id.success_text;
      TextView successText = rootView.findViewById(id);
      if (successText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seventeen lookups pass, and it throws a
      // ClassCastException if the root is some other ViewGroup.
      return new LayoutUserFeedbackDesBinding((FrameLayout) rootView, dispose, disposeText,
          feedbackCard, feedbackCard1, feedbackDes, feedbackHDes, feedbackHTime, feedbackHTitle,
          feedbackTime, feedbackTitle, imageViewLayout, progressBars1, progressBars2, submit,
          submitText, success, successText);
    }
    // id holds the first id that failed; for example, if feedback_time and success are both
    // absent, the message ends in id/feedback_time because lookup stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
