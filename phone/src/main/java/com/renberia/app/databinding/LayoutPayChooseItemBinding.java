/*
 * Wraps the layout_pay_choose_item resource in a typed holder for its icon, radio button and title
 * views, so callers do not repeat lookups. Callers either inflate the layout through one of the
 * two inflate methods, both of which end in bind, or pass an already inflated view straight to
 * bind. bind checks each required child and only then builds the immutable instance, so a
 * constructed binding never holds a null view.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutPayChooseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkbox;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RadioButton payCheck;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so every instance comes through bind, which has already checked each argument.
   */
  private LayoutPayChooseItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkbox, @NonNull ImageView iconView,
      @NonNull RadioButton payCheck, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.iconView = iconView;
    this.payCheck = payCheck;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply parent's layout params to the root while
    // the attach is left to the next step; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_pay_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayChooseItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as checkbox, so checkbox and getRoot() return the same object; a
      // root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout checkbox = (LinearLayout) rootView;

      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.payCheck;
      RadioButton payCheck = rootView.findViewById(id);
      if (payCheck == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new LayoutPayChooseItemBinding((LinearLayout) rootView, checkbox, iconView, payCheck,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
