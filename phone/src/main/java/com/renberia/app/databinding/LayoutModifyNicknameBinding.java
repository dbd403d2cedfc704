/*
 * Binds the nickname editing layout to references for its confirm TextView and its nickname
 * EditText. The inflate overloads build the tree from R.layout.layout_modify_nickname, and bind
 * checks for both children before building the immutable holder. A missing child makes bind throw
 * instead of returning a partial binding.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutModifyNicknameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final EditText inputNickNameView;

  private LayoutModifyNicknameBinding(@NonNull FrameLayout rootView,
      @NonNull TextView confirmView, @NonNull EditText inputNickNameView) {
    this.rootView = rootView;
    this.confirmView = confirmView;
    this.inputNickNameView = inputNickNameView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached and without LayoutParams for the root, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attachment, if asked for, happens below so bind
    // still gets this layout's root.
    View root = inflater.inflate(R.layout.layout_modify_nickname, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModifyNicknameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
     int id;
    missingId: {
      // confirmView is checked first, so when both views are absent the exception names
      // confirmView.
      id = R.id.confirmView;
      TextView confirmView = rootView.findViewById(id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.inputNickNameView;
      EditText inputNickNameView = rootView.findViewById(id);
      if (inputNickNameView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutModifyNicknameBinding((FrameLayout) rootView, confirmView,
          inputNickNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
