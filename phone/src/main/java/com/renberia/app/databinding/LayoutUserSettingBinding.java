/*
 * Gives typed access to seven SettingView rows inside the LinearLayout root of
 * layout_user_setting. A holder is created either through inflate, which may attach the root to a
 * parent and then calls bind, or through bind alone for a root inflated elsewhere. bind resolves
 * the rows one by one and throws NullPointerException with the resource name of the first row id
 * it cannot find, so a returned holder never has a null field. Each field name is the camel-cased
 * form of its snake_case id.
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

public final class LayoutUserSettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind's cast throws ClassCastException if the layout's root element
   * is any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.Privacy_agreement; the field name keeps the leading capital of that id.
   */
  @NonNull
  public final SettingView PrivacyAgreement;

  @NonNull
  public final SettingView aboutApp;

  @NonNull
  public final SettingView accountsAndSecurity;

  @NonNull
  public final SettingView commentsAndFeedback;

  @NonNull
  public final SettingView logOut;

  @NonNull
  public final SettingView systemPermissionSetting;

  @NonNull
  public final SettingView userAgreement;

  /**
   * Parameters arrive in the same order in which bind looks the rows up, and all of them have
   * already passed its null checks.
   */
  private LayoutUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingView PrivacyAgreement, @NonNull SettingView aboutApp,
      @NonNull SettingView accountsAndSecurity, @NonNull SettingView commentsAndFeedback,
      @NonNull SettingView logOut, @NonNull SettingView systemPermissionSetting,
      @NonNull SettingView userAgreement) {
    this.rootView = rootView;
    this.PrivacyAgreement = PrivacyAgreement;
    this.aboutApp = aboutApp;
    this.accountsAndSecurity = accountsAndSecurity;
    this.commentsAndFeedback = commentsAndFeedback;
    this.logOut = logOut;
    this.systemPermissionSetting = systemPermissionSetting;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is created without parent
    // layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attachToParent is true. Otherwise the inflater would
    // return the parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.layout_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup so that, after a break, it identifies the row that
    // failed. Of several missing rows, only the first in this order is reported.
    missingId: {
      id = R.id.Privacy_agreement;
      SettingView PrivacyAgreement = rootView.findViewById(id);
      if (PrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.about_app;
      SettingView aboutApp = rootView.findViewById(id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.accounts_and_security;
      SettingView accountsAndSecurity = rootView.findViewById(id);
      if (accountsAndSecurity == null) {
        break missingId;
      }

      id = R.id.comments_and_feedback;
      SettingView commentsAndFeedback = rootView.findViewById(id);
      if (commentsAndFeedback == null) {
        break missingId;
      }

      id = R.id.log_out;
      SettingView logOut = rootView.findViewById(id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.system_permission_setting;
      SettingView systemPermissionSetting = rootView.findViewById(id);
      if (systemPermissionSetting == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      SettingView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeed.
      return new LayoutUserSettingBinding((LinearLayout) rootView, PrivacyAgreement, aboutApp,
          accountsAndSecurity, commentsAndFeedback, logOut, systemPermissionSetting, userAgreement);
    }
    // getResourceName gives a string of the form package:id/log_out when, for instance, log_out
    // was the first missing row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
