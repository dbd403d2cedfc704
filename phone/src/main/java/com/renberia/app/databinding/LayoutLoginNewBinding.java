/*
 * Binds the new login layout to typed references for its thirteen required child views. The
 * inflate overloads build the tree from R.layout.layout_login_new and hand the root to bind. bind
 * resolves each child in a fixed order and stops at the first one it cannot find, or else builds
 * the holder. Callers read the views from the public final fields, and getRoot returns the
 * FrameLayout to attach or set as content.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;

/**
 * Instances are immutable and only built by bind, so every field refers to a view found in the
 * same tree as rootView.
 */
public final class LayoutLoginNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final CheckBox agreementView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final EditText inputCodeView;

  @NonNull
  public final EditText inputInviteCode;

  @NonNull
  public final EditText inputPhoneView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast of their own.
   */
  @NonNull
  public final View loginInputPos;

  @NonNull
  public final LinearLayout loginInputRoot;

  @NonNull
  public final TextView loginView;

  @NonNull
  public final TextView sendCodeView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvGuestLogin;

  /**
   * Field order follows the argument order of this constructor, which bind must match exactly when
   * it passes the found views.
   */
  private LayoutLoginNewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView agreementTextView, @NonNull CheckBox agreementView,
      @NonNull CircleImageView avatarView, @NonNull EditText inputCodeView,
      @NonNull EditText inputInviteCode, @NonNull EditText inputPhoneView,
      @NonNull ImageView ivBack, @NonNull View loginInputPos, @NonNull LinearLayout loginInputRoot,
      @NonNull TextView loginView, @NonNull TextView sendCodeView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvGuestLogin) {
    this.rootView = rootView;
    this.agreementTextView = agreementTextView;
    this.agreementView = agreementView;
    this.avatarView = avatarView;
    this.inputCodeView = inputCodeView;
    this.inputInviteCode = inputInviteCode;
    this.inputPhoneView = inputPhoneView;
    this.ivBack = ivBack;
    this.loginInputPos = loginInputPos;
    this.loginInputRoot = loginInputRoot;
    this.loginView = loginView;
    this.sendCodeView = sendCodeView;
    this.titleLayout = titleLayout;
    this.tvGuestLogin = tvGuestLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_width and layout_height on the root are not turned into LayoutParams,
    // and the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build LayoutParams because attachToRoot is false. That
    // keeps the returned view as this layout's own root and not the container.
    View root = inflater.inflate(R.layout.layout_login_new, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException on the next call; the @Nullable
      // parent is only safe when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
     int id;
    missingId: {
      id = R.id.agreementTextView;
      // findViewById searches the whole subtree under rootView, so a child nested inside
      // loginInputRoot or titleLayout is still found here.
      TextView agreementTextView = rootView.findViewById(id);
      if (agreementTextView == null) {
        break missingId;
      }

      id = R.id.agreementView;
      CheckBox agreementView = rootView.findViewById(id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.inputCodeView;
      EditText inputCodeView = rootView.findViewById(id);
      if (inputCodeView == null) {
        break missingId;
      }

      id = R.id.inputInviteCode;
      EditText inputInviteCode = rootView.findViewById(id);
      if (inputInviteCode == null) {
        break missingId;
      }

      id = R.id.inputPhoneView;
      EditText inputPhoneView = rootView.findViewById(id);
      if (inputPhoneView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loginInputPos;
      // Any view type matches here; only its presence is checked.
      View loginInputPos = rootView.findViewById(id);
      if (loginInputPos == null) {
        break missingId;
      }

      id = R.id.loginInputRoot;
      LinearLayout loginInputRoot = rootView.findViewById(id);
      if (loginInputRoot == null) {
        break missingId;
      }

      id = R.id.loginView;
      TextView loginView = rootView.findViewById(id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.sendCodeView;
      TextView sendCodeView = rootView.findViewById(id);
      if (sendCodeView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvGuestLogin;
      TextView tvGuestLogin = rootView.findViewById(id);
      if (tvGuestLogin == null) {
        break missingId;
      }

      // The casts assume the inflated root is a FrameLayout; a layout with another root throws
      // ClassCastException here.
      return new LayoutLoginNewBinding((FrameLayout) rootView, agreementTextView, agreementView,
          avatarView, inputCodeView, inputInviteCode, inputPhoneView, ivBack, loginInputPos,
          loginInputRoot, loginView, sendCodeView, titleLayout, tvGuestLogin);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. For example, if inputInviteCode and tvGuestLogin were both absent, only
    // inputInviteCode is reported, since the block exits there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
