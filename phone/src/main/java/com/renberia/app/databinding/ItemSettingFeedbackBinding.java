/*
 * Wraps a feedback settings row from item_setting_feedback, with an EditText for input and a title
 * TextView, and exposes the RelativeLayout root again as contentLayout. inflate creates the tree
 * and calls bind. bind takes the root as contentLayout, then looks up feed_editView and titleView
 * in that order. It returns a binding once both are found, or throws naming the first id that
 * fails.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemSettingFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field holds the root itself, so it and getRoot's result are always the same view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EditText feedEditView;

  @NonNull
  public final TextView titleView;

  private ItemSettingFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull EditText feedEditView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.feedEditView = feedEditView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached by the inflater. When attachToParent is true, the row is added
    // through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingFeedbackBinding bind(@NonNull View rootView) {
    // This cast has no id check. A root of another type throws ClassCastException before any
    // lookup.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      // The lookup uses the resource id feed_editView, while the field is named feedEditView. The
      // edit box is checked first, so if both children are absent the message names feed_editView.
      id = R.id.feed_editView;
      EditText feedEditView = (EditText) rootView.findViewById(id);
      if (feedEditView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemSettingFeedbackBinding((RelativeLayout) rootView, contentLayout, feedEditView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: the edit box is found but titleView is not. In that case id was last set to
    // titleView, and that resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
