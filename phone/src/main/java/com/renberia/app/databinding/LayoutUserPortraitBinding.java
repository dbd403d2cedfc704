/*
 * Binds the layout_user_portrait layout to final fields: one TextView, two LinearLayouts and two
 * CheckBoxes under a FrameLayout root. Both inflate overloads funnel into bind. bind finds the
 * children by id in the order jumpView, manView, muteView, voiceView, womanView. It throws
 * NullPointerException naming the first one that is absent, and otherwise returns a holder whose
 * fields are all non-null.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutUserPortraitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView jumpView;

  @NonNull
  public final LinearLayout manView;

  @NonNull
  public final CheckBox muteView;

  @NonNull
  public final CheckBox voiceView;

  @NonNull
  public final LinearLayout womanView;

  /**
   * Private, so a holder can only come from bind, which supplies views it has already checked are
   * non-null.
   */
  private LayoutUserPortraitBinding(@NonNull FrameLayout rootView, @NonNull TextView jumpView,
      @NonNull LinearLayout manView, @NonNull CheckBox muteView, @NonNull CheckBox voiceView,
      @NonNull LinearLayout womanView) {
    this.rootView = rootView;
    this.jumpView = jumpView;
    this.manView = manView;
    this.muteView = muteView;
    this.voiceView = voiceView;
    this.womanView = womanView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The returned root is detached, and the caller must
    // add it to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built for the root. attachToParent is
    // handled by hand below so that bind always receives the layout root rather than the parent
    // the inflater would otherwise return.
    View root = inflater.inflate(R.layout.layout_user_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPortraitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches the root and its descendants. If, say, muteView is null, id still
    // holds R.id.muteView when the break lands below, and voiceView and womanView are never looked
    // up.
    missingId: {
      id = R.id.jumpView;
      TextView jumpView = rootView.findViewById(id);
      if (jumpView == null) {
        break missingId;
      }

      id = R.id.manView;
      LinearLayout manView = rootView.findViewById(id);
      if (manView == null) {
        break missingId;
      }

      id = R.id.muteView;
      CheckBox muteView = rootView.findViewById(id);
      if (muteView == null) {
        break missingId;
      }

      id = R.id.voiceView;
      CheckBox voiceView = rootView.findViewById(id);
      if (voiceView == null) {
        break missingId;
      }

      id = R.id.womanView;
      LinearLayout womanView = rootView.findViewById(id);
      if (womanView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a FrameLayout, matching the type
      // getRoot returns.
      return new LayoutUserPortraitBinding((FrameLayout) rootView, jumpView, manView, muteView,
          voiceView, womanView);
    }
    // Reached only through a break, with id holding the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
