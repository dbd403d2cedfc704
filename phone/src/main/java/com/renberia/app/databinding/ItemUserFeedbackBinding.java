/*
 * Binds the user feedback item layout: a clickable card, three text views and a Flexbox container
 * for images. inflate loads item_user_feedback and hands the root to bind. bind looks up the five
 * children in a fixed order, and the first miss stops the search and turns into a
 * NullPointerException carrying that view's resource name. On success it returns the holder with
 * the root cast to ConstraintLayout.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renberia.app.R;

/**
 * Five public final child views plus a private root. getRoot returns the ConstraintLayout that
 * bind received.
 */
public final class ItemUserFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardClick;

  @NonNull
  public final TextView feedbackDes;

  @NonNull
  public final TextView feedbackTime;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final FlexboxLayout imageViewLayout;

  private ItemUserFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardClick, @NonNull TextView feedbackDes, @NonNull TextView feedbackTime,
      @NonNull TextView feedbackTitle, @NonNull FlexboxLayout imageViewLayout) {
    this.rootView = rootView;
    this.cardClick = cardClick;
    this.feedbackDes = feedbackDes;
    this.feedbackTime = feedbackTime;
    this.feedbackTitle = feedbackTitle;
    this.imageViewLayout = imageViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds root by hand when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserFeedbackBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Layout ids here use underscores while fields use camelCase: card_click fills cardClick,
      // feedback_des fills feedbackDes, and so on down to image_view_layout.
      id = R.id.card_click;
      CardView cardClick = rootView.findViewById(id);
      if (cardClick == null) {
        break missingId;
      }

      id = R.id.feedback_des;
      TextView feedbackDes = rootView.findViewById(id);
      if (feedbackDes == null) {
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
      // The view with this id must be a FlexboxLayout or a subclass. Any other type throws
      // ClassCastException on assignment rather than reaching the null check.
      FlexboxLayout imageViewLayout = rootView.findViewById(id);
      if (imageViewLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. The argument order matches the
      // constructor's parameter order.
      return new ItemUserFeedbackBinding((ConstraintLayout) rootView, cardClick, feedbackDes,
          feedbackTime, feedbackTitle, imageViewLayout);
    }
    // Example: if card_click and feedback_des are found but feedback_time is not, the block exits
    // at the third check with id set to R.id.feedback_time. getResourceName then gives its full
    // "package:id/feedback_time" form for the message, and the two later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
