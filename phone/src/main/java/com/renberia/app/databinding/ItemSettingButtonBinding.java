/*
 * Binds a settings row from item_setting_button, holding a title TextView and exposing the
 * RelativeLayout root again as contentLayout. inflate builds the row and calls bind. bind takes
 * contentLayout straight from the root, looks up titleView by id, and returns the binding or
 * throws with that id's name.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemSettingButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * contentLayout is the same object as rootView, because bind assigns it by casting the root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleView;

  private ItemSettingButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The row is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingButtonBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup. A root that is not a RelativeLayout raises
    // ClassCastException here, ahead of any missing-id check.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemSettingButtonBinding((RelativeLayout) rootView, contentLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only titleView is looked up, so a failure here always reports the titleView id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
