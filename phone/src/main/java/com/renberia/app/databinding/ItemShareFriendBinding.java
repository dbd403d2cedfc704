/*
 * Binds a friend row from item_share_friend under a FrameLayout root. The row carries a rounded
 * icon, two LinearLayout groups and five TextViews for the name, the invite time, the award time,
 * the award type and the received state. inflate builds the tree and calls bind. bind looks up all
 * eight children in declaration order and keeps the id of each in turn. It returns a binding only
 * when all eight are found, and otherwise throws naming the first that failed. Callers get every
 * field non-null or no binding at all.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ItemShareFriendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The icon uses the app's own RoundedImageView type, and bind's cast requires the view in the
   * layout to be that type or a subclass.
   */
  @NonNull
  public final RoundedImageView ivFriendIcon;

  @NonNull
  public final LinearLayout llInviterFriendAward;

  @NonNull
  public final LinearLayout llShareFriend;

  @NonNull
  public final TextView tvAwardReceived;

  @NonNull
  public final TextView tvFriendInviterTime;

  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvInviterFriendAwardTime;

  @NonNull
  public final TextView tvInviterFriendAwardType;

  /**
   * The constructor is private, so bind is the only way to obtain an instance. That keeps the
   * non-null guarantee on every public field.
   */
  private ItemShareFriendBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivFriendIcon, @NonNull LinearLayout llInviterFriendAward,
      @NonNull LinearLayout llShareFriend, @NonNull TextView tvAwardReceived,
      @NonNull TextView tvFriendInviterTime, @NonNull TextView tvFriendName,
      @NonNull TextView tvInviterFriendAwardTime, @NonNull TextView tvInviterFriendAwardType) {
    this.rootView = rootView;
    this.ivFriendIcon = ivFriendIcon;
    this.llInviterFriendAward = llInviterFriendAward;
    this.llShareFriend = llShareFriend;
    this.tvAwardReceived = tvAwardReceived;
    this.tvFriendInviterTime = tvFriendInviterTime;
    this.tvFriendName = tvFriendName;
    this.tvInviterFriendAwardTime = tvInviterFriendAwardTime;
    this.tvInviterFriendAwardType = tvInviterFriendAwardType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout params. The addView below does the attaching, and
    // a null parent is valid only with attachToParent false.
    View root = inflater.inflate(R.layout.item_share_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareFriendBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores the id it is about to seek, so the throw after the block can report
    // exactly which lookup returned null.
    missingId: {
      id = R.id.ivFriendIcon;
      RoundedImageView ivFriendIcon = (RoundedImageView) rootView.findViewById(id);
      if (ivFriendIcon == null) {
        break missingId;
      }

      id = R.id.llInviterFriendAward;
      LinearLayout llInviterFriendAward = (LinearLayout) rootView.findViewById(id);
      if (llInviterFriendAward == null) {
        break missingId;
      }

      id = R.id.llShareFriend;
      LinearLayout llShareFriend = (LinearLayout) rootView.findViewById(id);
      if (llShareFriend == null) {
        break missingId;
      }

      // Each of the remaining five lookups returns null when no descendant of rootView carries
      // that id, which ends the block.
      id = R.id.tvAwardReceived;
      TextView tvAwardReceived = (TextView) rootView.findViewById(id);
      if (tvAwardReceived == null) {
        break missingId;
      }

      id = R.id.tvFriendInviterTime;
      TextView tvFriendInviterTime = (TextView) rootView.findViewById(id);
      if (tvFriendInviterTime == null) {
        break missingId;
      }

      id = R.id.tvFriendName;
      TextView tvFriendName = (TextView) rootView.findViewById(id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tvInviterFriendAwardTime;
      TextView tvInviterFriendAwardTime = (TextView) rootView.findViewById(id);
      if (tvInviterFriendAwardTime == null) {
        break missingId;
      }

      id = R.id.tvInviterFriendAwardType;
      TextView tvInviterFriendAwardType = (TextView) rootView.findViewById(id);
      if (tvInviterFriendAwardType == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups succeed. A root that is not a
      // FrameLayout fails with ClassCastException at this point.
      return new ItemShareFriendBinding((FrameLayout) rootView, ivFriendIcon, llInviterFriendAward,
          llShareFriend, tvAwardReceived, tvFriendInviterTime, tvFriendName,
          tvInviterFriendAwardTime, tvInviterFriendAwardType);
    }
    // Example: the first six lookups succeed but tvInviterFriendAwardTime returns null. id then
    // holds that id, and tvInviterFriendAwardType is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
