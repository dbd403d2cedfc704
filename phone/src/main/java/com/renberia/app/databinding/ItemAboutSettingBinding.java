/*
 * Gives typed access to the views of one about-setting item layout: an action container, two
 * TextViews and an ImageView under a RelativeLayout root. inflate builds
 * R.layout.item_about_setting and passes its root to bind. bind resolves the four IDs in order and
 * throws on the first one missing, so a returned binding always has every field set.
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

public final class ItemAboutSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionLayout;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final TextView titleView;

  /**
   * contentView and titleView are both TextViews, so bind must pass them in this order; a swap
   * compiles but binds each field to the other view.
   */
  private ItemAboutSettingBinding(@NonNull RelativeLayout rootView,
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
  public static ItemAboutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the root stays detached, so inflate returns
    // the RelativeLayout root that bind expects.
    View root = inflater.inflate(R.layout.item_about_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break reports the right view. For example, if
    // actionLayout and contentView exist but titleImageView does not, the message names
    // titleImageView, and titleView is never searched.
    missingId: {
      id = R.id.actionLayout;
      FrameLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.titleImageView;
      ImageView titleImageView = rootView.findViewById(id);
      if (titleImageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemAboutSettingBinding((RelativeLayout) rootView, actionLayout, contentView,
          titleImageView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
