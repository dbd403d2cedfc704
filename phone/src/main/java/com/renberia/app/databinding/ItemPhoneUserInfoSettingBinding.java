/*
 * Wraps the item_phone_user_info_setting layout: a RelativeLayout row with an ImageView, two
 * TextViews and a FrameLayout named actionLayout. inflate builds the row, and bind resolves the
 * four children by ID in a fixed order, stopping with a NullPointerException at the first one
 * missing. The resulting holder exposes them as final fields next to getRoot.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemPhoneUserInfoSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FrameLayout, so bind only accepts a view of that class or a subclass under this ID;
   * nothing here adds children to it.
   */
  @NonNull
  public final FrameLayout actionLayout;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final TextView titleView;

  private ItemPhoneUserInfoSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionLayout, @NonNull TextView contentView,
      @NonNull ImageView titleImageView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.contentView = contentView;
    this.titleImageView = titleImageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation; addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_phone_user_info_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneUserInfoSettingBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched. For instance, if titleImageView is absent, actionLayout and
    // contentView are found, id stays R.id.titleImageView, and titleView is never checked.
    int id;
    missingId: {
      id = R.id.actionLayout;
      FrameLayout actionLayout = (FrameLayout) rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = (TextView) rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.titleImageView;
      ImageView titleImageView = (ImageView) rootView.findViewById(id);
      if (titleImageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemPhoneUserInfoSettingBinding((RelativeLayout) rootView, actionLayout,
          contentView, titleImageView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
