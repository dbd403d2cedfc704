/*
 * Binds the single SettingView of the account detail layout, id user_account_cancel, under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which checks that this view
 * exists before building the binding and otherwise throws NullPointerException naming the id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.settingview.SettingView;
import com.renberia.app.R;

public final class LayoutUserAccountDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingView userAccountCancel;

  private LayoutUserAccountDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SettingView userAccountCancel) {
    this.rootView = rootView;
    this.userAccountCancel = userAccountCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root; attaching is left to the addView
    // call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAccountDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The snake-case resource id user_account_cancel maps to the camel-case field
      // userAccountCancel; a lookup must use the id name.
      SettingView userAccountCancel = rootView.findViewById(R.id.user_account_cancel);
      if (userAccountCancel == null) {
        id = R.id.user_account_cancel;
        break missingId;
      }
      // Built only once the one lookup succeeds, and the root must be a LinearLayout or the cast
      // throws.
      return new LayoutUserAccountDetailBinding((LinearLayout) rootView, userAccountCancel);
    }
    // With a single lookup, this path always names user_account_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
