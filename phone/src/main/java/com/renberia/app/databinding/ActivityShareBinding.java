/*
 * Binds the activity_share layout: either inflate overload inflates it and passes the root to
 * bind, which looks up nineteen child views by ID. If every lookup succeeds, bind builds the
 * binding around the FrameLayout root. Otherwise it throws NullPointerException naming the first
 * view it could not find. All fields are final, so a binding stays tied to one view tree.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * The outermost view, cast to FrameLayout in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btInviteFriend;

  @NonNull
  public final Button btWriteCode;

  @NonNull
  public final FrameLayout flInvite;

  @NonNull
  public final FrameLayout flTitleContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFriendList;

  /**
   * Only located here; this class sets no adapter or layout manager, so callers must attach them
   * before the list can show items.
   */
  @NonNull
  public final RecyclerView rvFriendList;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvFriendAwardDay;

  @NonNull
  public final TextView tvFriendCount;

  @NonNull
  public final TextView tvMeAwardDay;

  @NonNull
  public final TextView tvMyInvite;

  /**
   * Declared as LinearLayout, like tvMyInviteContainer below, so it must be treated as a container
   * rather than a TextView.
   */
  @NonNull
  public final LinearLayout tvMyInviteCodeContainer;

  @NonNull
  public final LinearLayout tvMyInviteContainer;

  @NonNull
  public final TextView tvMyInviteName;

  @NonNull
  public final TextView tvShareStopOne;

  @NonNull
  public final TextView tvShareStopThree;

  @NonNull
  public final TextView tvShareStopTwo;

  @NonNull
  public final TextView tvShareTile;

  /**
   * Private, so instances come only from bind with every argument already checked non-null; the
   * parameter order must match the call at the end of bind.
   */
  private ActivityShareBinding(@NonNull FrameLayout rootView, @NonNull Button btInviteFriend,
      @NonNull Button btWriteCode, @NonNull FrameLayout flInvite,
      @NonNull FrameLayout flTitleContainer, @NonNull ImageView ivBack,
      @NonNull LinearLayout llFriendList, @NonNull RecyclerView rvFriendList,
      @NonNull NestedScrollView scroll, @NonNull TextView tvFriendAwardDay,
      @NonNull TextView tvFriendCount, @NonNull TextView tvMeAwardDay,
      @NonNull TextView tvMyInvite, @NonNull LinearLayout tvMyInviteCodeContainer,
      @NonNull LinearLayout tvMyInviteContainer, @NonNull TextView tvMyInviteName,
      @NonNull TextView tvShareStopOne, @NonNull TextView tvShareStopThree,
      @NonNull TextView tvShareStopTwo, @NonNull TextView tvShareTile) {
    this.rootView = rootView;
    this.btInviteFriend = btInviteFriend;
    this.btWriteCode = btWriteCode;
    this.flInvite = flInvite;
    this.flTitleContainer = flTitleContainer;
    this.ivBack = ivBack;
    this.llFriendList = llFriendList;
    this.rvFriendList = rvFriendList;
    this.scroll = scroll;
    this.tvFriendAwardDay = tvFriendAwardDay;
    this.tvFriendCount = tvFriendCount;
    this.tvMeAwardDay = tvMeAwardDay;
    this.tvMyInvite = tvMyInvite;
    this.tvMyInviteCodeContainer = tvMyInviteCodeContainer;
    this.tvMyInviteContainer = tvMyInviteContainer;
    this.tvMyInviteName = tvMyInviteName;
    this.tvShareStopOne = tvShareStopOne;
    this.tvShareStopThree = tvShareStopThree;
    this.tvShareStopTwo = tvShareStopTwo;
    this.tvShareTile = tvShareTile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while attaching is left to addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported after the block.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the return, and id keeps the
    // ID that failed.
    missingId: {
      id = R.id.btInviteFriend;
      // findViewById searches the whole subtree under rootView and returns the first match; a
      // wrong view type under this ID throws ClassCastException on assignment.
      Button btInviteFriend = rootView.findViewById(id);
      if (btInviteFriend == null) {
        break missingId;
      }

      id = R.id.btWriteCode;
      Button btWriteCode = rootView.findViewById(id);
      if (btWriteCode == null) {
        break missingId;
      }

      id = R.id.flInvite;
      FrameLayout flInvite = rootView.findViewById(id);
      if (flInvite == null) {
        break missingId;
      }

      id = R.id.flTitleContainer;
      FrameLayout flTitleContainer = rootView.findViewById(id);
      if (flTitleContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llFriendList;
      LinearLayout llFriendList = rootView.findViewById(id);
      if (llFriendList == null) {
        break missingId;
      }

      id = R.id.rvFriendList;
      RecyclerView rvFriendList = rootView.findViewById(id);
      if (rvFriendList == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvFriendAwardDay;
      TextView tvFriendAwardDay = rootView.findViewById(id);
      if (tvFriendAwardDay == null) {
        break missingId;
      }

      id = R.id.tvFriendCount;
      TextView tvFriendCount = rootView.findViewById(id);
      if (tvFriendCount == null) {
        break missingId;
      }

      id = R.id.tvMeAwardDay;
      TextView tvMeAwardDay = rootView.findViewById(id);
      if (tvMeAwardDay == null) {
        break missingId;
      }

      id = R.id.tvMyInvite;
      TextView tvMyInvite = rootView.findViewById(id);
      if (tvMyInvite == null) {
        break missingId;
      }

      id = R.id.tvMyInviteCodeContainer;
      LinearLayout tvMyInviteCodeContainer = rootView.findViewById(id);
      if (tvMyInviteCodeContainer == null) {
        break missingId;
      }

      id = R.id.tvMyInviteContainer;
      LinearLayout tvMyInviteContainer = rootView.findViewById(id);
      if (tvMyInviteContainer == null) {
        break missingId;
      }

      id = R.id.tvMyInviteName;
      TextView tvMyInviteName = rootView.findViewById(id);
      if (tvMyInviteName == null) {
        break missingId;
      }

      id = R.id.tvShareStopOne;
      TextView tvShareStopOne = rootView.findViewById(id);
      if (tvShareStopOne == null) {
        break missingId;
      }

      // Checked before tvShareStopTwo, so if both are absent the error names tvShareStopThree,
      // since only the first failure in this order is reported.
      id = R.id.tvShareStopThree;
      TextView tvShareStopThree = rootView.findViewById(id);
      if (tvShareStopThree == null) {
        break missingId;
      }

      id = R.id.tvShareStopTwo;
      TextView tvShareStopTwo = rootView.findViewById(id);
      if (tvShareStopTwo == null) {
        break missingId;
      }

      id = R.id.tvShareTile;
      TextView tvShareTile = rootView.findViewById(id);
      if (tvShareTile == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityShareBinding((FrameLayout) rootView, btInviteFriend, btWriteCode, flInvite,
          flTitleContainer, ivBack, llFriendList, rvFriendList, scroll, tvFriendAwardDay,
          tvFriendCount, tvMeAwardDay, tvMyInvite, tvMyInviteCodeContainer, tvMyInviteContainer,
          tvMyInviteName, tvShareStopOne, tvShareStopThree, tvShareStopTwo, tvShareTile);
    }
    // Resolves the failed numeric ID to its resource name, such as one ending in id/scroll when
    // that lookup failed, so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
