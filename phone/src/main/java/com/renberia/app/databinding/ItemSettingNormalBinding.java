/*
 * Binds a settings row from item_setting_normal with a title, a content text, a round content
 * image and an action container, all under a RelativeLayout root that is also exposed as
 * contentLayout. inflate builds the row and calls bind. bind looks up four children in the order
 * actionLayout, contentImageView, contentView, titleView, and takes contentLayout from the root
 * with no lookup. It returns a binding only when all four lookups succeed, and otherwise throws
 * naming the first one that failed.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;

public final class ItemSettingNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout slot in the row; bind only finds it and adds nothing to it.
   */
  @NonNull
  public final FrameLayout actionLayout;

  @NonNull
  public final CircleImageView contentImageView;

  /**
   * contentLayout is rootView itself, cast in the middle of bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  private ItemSettingNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionLayout, @NonNull CircleImageView contentImageView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView contentView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.contentImageView = contentImageView;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only. The real attach happens in the
    // addView call, so a null parent must come with attachToParent false.
    View root = inflater.inflate(R.layout.item_setting_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionLayout;
      FrameLayout actionLayout = (FrameLayout) rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.contentImageView;
      CircleImageView contentImageView = (CircleImageView) rootView.findViewById(id);
      if (contentImageView == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id. A non-RelativeLayout root therefore
      // throws ClassCastException after the first two lookups, not the missing-id exception.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.contentView;
      TextView contentView = (TextView) rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // titleView is checked last, so it is named only when the three earlier children are all
      // present.
      id = R.id.titleView;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemSettingNormalBinding((RelativeLayout) rootView, actionLayout, contentImageView,
          contentLayout, contentView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: actionLayout and contentImageView are found but contentView is not. id then holds
    // contentView, and the message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
