/*
 * Binds the activity_base_crystal layout, a LinearLayout root holding a FrameLayout content area
 * and an included user info section. bind checks both ids and wraps the included section in its
 * own ItemUserInfoBinding. It returns them together with the root, and a missing id throws with
 * its resource name.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ActivityBaseCrystalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * A nested binding for the included section, so callers reach that section's views through this
   * object rather than through fields on this class.
   */
  @NonNull
  public final ItemUserInfoBinding userInfo;

  private ActivityBaseCrystalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ItemUserInfoBinding userInfo) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseCrystalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseCrystalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_crystal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseCrystalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.userInfo;
      // Fetched as a plain View because only its presence is checked here. The views inside it are
      // left to ItemUserInfoBinding.bind below.
      View userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }
      // Runs only after both ids were found, and before the instance is built.
      ItemUserInfoBinding binding_userInfo = ItemUserInfoBinding.bind(userInfo);

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityBaseCrystalBinding((LinearLayout) rootView, flContent, binding_userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
