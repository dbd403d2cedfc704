/*
 * Binds the LinearLayout-rooted layout_version_upgrade, with two TextViews and two Buttons, to
 * final fields. Both inflate overloads end in bind, which looks up contentView, negativeView,
 * positiveView and titleView in that order. If any of them is missing, binding stops at it and
 * throws NullPointerException naming its resource; otherwise every field of the returned holder is
 * set.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutVersionUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final Button negativeView;

  @NonNull
  public final Button positiveView;

  @NonNull
  public final TextView titleView;

  /**
   * Private; bind is the only caller, and it passes views it has already confirmed exist.
   */
  private LayoutVersionUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentView, @NonNull Button negativeView, @NonNull Button positiveView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.negativeView = negativeView;
    this.positiveView = positiveView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done separately so that the value
    // passed to bind is always the layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_version_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVersionUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each search, the code after the block knows which view failed.
    // For example, a missing positiveView leaves id at R.id.positiveView, and titleView is then
    // never searched.
    missingId: {
      id = R.id.contentView;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.negativeView;
      Button negativeView = rootView.findViewById(id);
      if (negativeView == null) {
        break missingId;
      }

      id = R.id.positiveView;
      Button positiveView = rootView.findViewById(id);
      if (positiveView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Requires the top element of the layout to be a LinearLayout; otherwise this throws
      // ClassCastException.
      return new LayoutVersionUpgradeBinding((LinearLayout) rootView, contentView, negativeView,
          positiveView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
