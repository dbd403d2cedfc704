/*
 * Binds the views of the layout_user_info_detail layout, whose root is a LinearLayout, to typed
 * public fields under the androidx ViewBinding contract. Both inflate overloads hand the inflated
 * root to bind, which requires four child ids and throws a NullPointerException naming the first
 * one missing. The constructor is private and runs only after all four are found, so the fields
 * are never null.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.settingview.SettingView;
import com.renberia.app.R;

public final class LayoutUserInfoDetailBinding implements ViewBinding {
  /**
   * LinearLayout root returned by getRoot; bind casts the supplied view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingView avatarView;

  @NonNull
  public final SettingView bindPhoneNum;

  @NonNull
  public final SettingView useNickName;

  @NonNull
  public final TextView userId;

  private LayoutUserInfoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SettingView avatarView, @NonNull SettingView bindPhoneNum,
      @NonNull SettingView useNickName, @NonNull TextView userId) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bindPhoneNum = bindPhoneNum;
    this.useNickName = useNickName;
    this.userId = userId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without LayoutParams derived from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout root; a true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_user_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.avatarView;
      SettingView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      // The id bind_phone_num binds to the field bindPhoneNum; each SettingView lookup fails with
      // a ClassCastException if the view under that id has another type.
      id = R.id.bind_phone_num;
      SettingView bindPhoneNum = rootView.findViewById(id);
      if (bindPhoneNum == null) {
        break missingId;
      }

      id = R.id.use_nick_name;
      SettingView useNickName = rootView.findViewById(id);
      if (useNickName == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout, even when all four children
      // exist.
      return new LayoutUserInfoDetailBinding((LinearLayout) rootView, avatarView, bindPhoneNum,
          useNickName, userId);
    }
    // Names the first missing id; if user_id alone is absent, the three lookups before it succeed
    // and the message ends in id/user_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
