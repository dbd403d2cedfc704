/*
 * Binds the user_item_invite_friend layout. inflate creates the views, and bind gathers three
 * TextViews under a LinearLayout root into final fields. If bind cannot find an id, it throws an
 * exception naming the first such id.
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

import com.renberia.app.R;

public final class UserItemInviteFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view with this id must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivInviteFriend;

  @NonNull
  public final TextView tvGetInviteFriendVIP;

  @NonNull
  public final TextView tvInviteFriendVIP;

  private UserItemInviteFriendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivInviteFriend, @NonNull TextView tvGetInviteFriendVIP,
      @NonNull TextView tvInviteFriendVIP) {
    this.rootView = rootView;
    this.ivInviteFriend = ivInviteFriend;
    this.tvGetInviteFriendVIP = tvGetInviteFriendVIP;
    this.tvInviteFriendVIP = tvInviteFriendVIP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; when attachToParent is true the view is added afterwards, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_item_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemInviteFriendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivInviteFriend, tvGetInviteFriendVIP, tvInviteFriendVIP. If only
    // the last is absent, the first two succeed and the break leaves id set to tvInviteFriendVIP.
    // getResourceName then turns it into the package:type/entry name used in the message.
    missingId: {
      id = R.id.ivInviteFriend;
      TextView ivInviteFriend = rootView.findViewById(id);
      if (ivInviteFriend == null) {
        break missingId;
      }

      id = R.id.tvGetInviteFriendVIP;
      TextView tvGetInviteFriendVIP = rootView.findViewById(id);
      if (tvGetInviteFriendVIP == null) {
        break missingId;
      }

      id = R.id.tvInviteFriendVIP;
      TextView tvInviteFriendVIP = rootView.findViewById(id);
      if (tvInviteFriendVIP == null) {
        break missingId;
      }

      return new UserItemInviteFriendBinding((LinearLayout) rootView, ivInviteFriend,
          tvGetInviteFriendVIP, tvInviteFriendVIP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
