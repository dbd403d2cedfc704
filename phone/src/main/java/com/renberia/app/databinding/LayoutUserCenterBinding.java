/*
 * Gives typed access to the user center screen. Its FrameLayout root contains, among other views,
 * a ScrollView with id rootView, avatar, name and id texts, VIP and vitality controls, navigation
 * rows and a recycler view of unclaimed vitality. Both inflate overloads end in bind, which
 * resolves twenty-seven views and one included section in a fixed order. It hands that section's
 * view to UserItemInviteFriendBinding.bind and builds this binding only when every lookup
 * succeeds. The first missing id ends the search with a NullPointerException naming it.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.CircleImageView;
import com.dravavio.widget.settingview.SettingView;
import com.renberia.app.R;

public final class LayoutUserCenterBinding implements ViewBinding {
  /**
   * Named rootView_ because the public rootView field is taken by the ScrollView whose resource id
   * is rootView. getRoot returns this FrameLayout, not that ScrollView.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bindPhone;

  @NonNull
  public final Button btAdoptCurrentVitality;

  @NonNull
  public final Button btAdoptFreeVitality;

  @NonNull
  public final Button btAdoptVitalityMore;

  @NonNull
  public final Button btInviteFriend;

  @NonNull
  public final SettingView checkUpdate;

  @NonNull
  public final ConstraintLayout clAdoptAll;

  @NonNull
  public final ImageView ivVipBanner;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llExchangeVitality;

  @NonNull
  public final LinearLayout llFavorites;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final LinearLayout llVitalityRoot;

  @NonNull
  public final TextView nameView;

  /**
   * A child ScrollView found by the id rootView, distinct from the outer FrameLayout returned by
   * getRoot; adding this one to another container would detach it from the FrameLayout it sits in.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RecyclerView rvUnclaimedVitality;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAdWatchContent;

  @NonNull
  public final TextView tvFriendContent;

  @NonNull
  public final TextView tvVIPTime;

  @NonNull
  public final TextView tvVitalityScore;

  @NonNull
  public final TextView userId;

  @NonNull
  public final ImageView userSetting;

  /**
   * A nested binding rather than a view: its fields reach into the user_share subtree and are
   * built from that subtree by UserItemInviteFriendBinding.bind while this class binds.
   */
  @NonNull
  public final UserItemInviteFriendBinding userShare;

  /**
   * Arguments map to fields by position. Several parameters share a type (six LinearLayouts, five
   * ImageViews, four Buttons), so swapping two of the same type in the call from bind would still
   * compile and silently mislabel the views.
   */
  private LayoutUserCenterBinding(@NonNull FrameLayout rootView_,
      @NonNull CircleImageView avatarView, @NonNull ImageView back, @NonNull ImageView bindPhone,
      @NonNull Button btAdoptCurrentVitality, @NonNull Button btAdoptFreeVitality,
      @NonNull Button btAdoptVitalityMore, @NonNull Button btInviteFriend,
      @NonNull SettingView checkUpdate, @NonNull ConstraintLayout clAdoptAll,
      @NonNull ImageView ivVipBanner, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llExchangeVitality, @NonNull LinearLayout llFavorites,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llOrder, @NonNull LinearLayout llRank,
      @NonNull LinearLayout llVitalityRoot, @NonNull TextView nameView,
      @NonNull ScrollView rootView, @NonNull RecyclerView rvUnclaimedVitality,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvAdWatchContent,
      @NonNull TextView tvFriendContent, @NonNull TextView tvVIPTime,
      @NonNull TextView tvVitalityScore, @NonNull TextView userId, @NonNull ImageView userSetting,
      @NonNull UserItemInviteFriendBinding userShare) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.back = back;
    this.bindPhone = bindPhone;
    this.btAdoptCurrentVitality = btAdoptCurrentVitality;
    this.btAdoptFreeVitality = btAdoptFreeVitality;
    this.btAdoptVitalityMore = btAdoptVitalityMore;
    this.btInviteFriend = btInviteFriend;
    this.checkUpdate = checkUpdate;
    this.clAdoptAll = clAdoptAll;
    this.ivVipBanner = ivVipBanner;
    this.ivVipIcon = ivVipIcon;
    this.llExchangeVitality = llExchangeVitality;
    this.llFavorites = llFavorites;
    this.llHistory = llHistory;
    this.llOrder = llOrder;
    this.llRank = llRank;
    this.llVitalityRoot = llVitalityRoot;
    this.nameView = nameView;
    this.rootView = rootView;
    this.rvUnclaimedVitality = rvUnclaimedVitality;
    this.titleLayout = titleLayout;
    this.tvAdWatchContent = tvAdWatchContent;
    this.tvFriendContent = tvFriendContent;
    this.tvVIPTime = tvVIPTime;
    this.tvVitalityScore = tvVitalityScore;
    this.userId = userId;
    this.userSetting = userSetting;
    this.userShare = userShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the outer FrameLayout held in rootView_, which is the view to place in a container;
    // the ScrollView in the public rootView field is only a child of it.
    return rootView_;
  }

  @NonNull
  public static LayoutUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the FrameLayout root itself rather than the parent;
    // attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.layout_user_center, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException, so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // findViewById searches rootView and every descendant, including the user_share section, so
      // each id used here must lead to the intended view first.
      CircleImageView avatarView = rootView.findViewById(R.id.avatarView);
      if (avatarView == null) {
        id = R.id.avatarView;
        break missingId;
      }
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }
      // Snake-case ids (bind_phone, check_update, user_id, user_setting, user_share) map to
      // camel-case fields; the lookup must keep the resource spelling.
      ImageView bindPhone = rootView.findViewById(R.id.bind_phone);
      if (bindPhone == null) {
        id = R.id.bind_phone;
        break missingId;
      }
      Button btAdoptCurrentVitality = rootView.findViewById(R.id.btAdoptCurrentVitality);
      if (btAdoptCurrentVitality == null) {
        id = R.id.btAdoptCurrentVitality;
        break missingId;
      }
      Button btAdoptFreeVitality = rootView.findViewById(R.id.btAdoptFreeVitality);
      if (btAdoptFreeVitality == null) {
        id = R.id.btAdoptFreeVitality;
        break missingId;
      }
      Button btAdoptVitalityMore = rootView.findViewById(R.id.btAdoptVitalityMore);
      if (btAdoptVitalityMore == null) {
        id = R.id.btAdoptVitalityMore;
        break missingId;
      }
      Button btInviteFriend = rootView.findViewById(R.id.btInviteFriend);
      if (btInviteFriend == null) {
        id = R.id.btInviteFriend;
        break missingId;
      }
      SettingView checkUpdate = rootView.findViewById(R.id.check_update);
      if (checkUpdate == null) {
        id = R.id.check_update;
        break missingId;
      }
      ConstraintLayout clAdoptAll = rootView.findViewById(R.id.clAdoptAll);
      if (clAdoptAll == null) {
        id = R.id.clAdoptAll;
        break missingId;
      }
      ImageView ivVipBanner = rootView.findViewById(R.id.ivVipBanner);
      if (ivVipBanner == null) {
        id = R.id.ivVipBanner;
        break missingId;
      }
      ImageView ivVipIcon = rootView.findViewById(R.id.ivVipIcon);
      if (ivVipIcon == null) {
        id = R.id.ivVipIcon;
        break missingId;
      }
      LinearLayout llExchangeVitality = rootView.findViewById(R.id.llExchangeVitality);
      if (llExchangeVitality == null) {
        id = R.id.llExchangeVitality;
        break missingId;
      }
      LinearLayout llFavorites = rootView.findViewById(R.id.llFavorites);
      if (llFavorites == null) {
        id = R.id.llFavorites;
        break missingId;
      }
      LinearLayout llHistory = rootView.findViewById(R.id.llHistory);
      if (llHistory == null) {
        id = R.id.llHistory;
        break missingId;
      }
      LinearLayout llOrder = rootView.findViewById(R.id.llOrder);
      if (llOrder == null) {
        id = R.id.llOrder;
        break missingId;
      }
      LinearLayout llRank = rootView.findViewById(R.id.llRank);
      if (llRank == null) {
        id = R.id.llRank;
        break missingId;
      }
      LinearLayout llVitalityRoot = rootView.findViewById(R.id.llVitalityRoot);
      if (llVitalityRoot == null) {
        id = R.id.llVitalityRoot;
        break missingId;
      }
      TextView nameView = rootView.findViewById(R.id.nameView);
      if (nameView == null) {
        id = R.id.nameView;
        break missingId;
      }
      // Inside bind the two names swap roles relative to the fields: the parameter rootView is the
      // whole tree and becomes the FrameLayout root, while this local rootView_ is the ScrollView
      // found inside it and fills the public rootView field.
      ScrollView rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        id = R.id.rootView;
        break missingId;
      }
      RecyclerView rvUnclaimedVitality = rootView.findViewById(R.id.rvUnclaimedVitality);
      if (rvUnclaimedVitality == null) {
        id = R.id.rvUnclaimedVitality;
        break missingId;
      }
      RelativeLayout titleLayout = rootView.findViewById(R.id.titleLayout);
      if (titleLayout == null) {
        id = R.id.titleLayout;
        break missingId;
      }
      TextView tvAdWatchContent = rootView.findViewById(R.id.tvAdWatchContent);
      if (tvAdWatchContent == null) {
        id = R.id.tvAdWatchContent;
        break missingId;
      }
      TextView tvFriendContent = rootView.findViewById(R.id.tvFriendContent);
      if (tvFriendContent == null) {
        id = R.id.tvFriendContent;
        break missingId;
      }
      TextView tvVIPTime = rootView.findViewById(R.id.tvVIPTime);
      if (tvVIPTime == null) {
        id = R.id.tvVIPTime;
        break missingId;
      }
      TextView tvVitalityScore = rootView.findViewById(R.id.tvVitalityScore);
      if (tvVitalityScore == null) {
        id = R.id.tvVitalityScore;
        break missingId;
      }
      TextView userId = rootView.findViewById(R.id.user_id);
      if (userId == null) {
        id = R.id.user_id;
        break missingId;
      }
      ImageView userSetting = rootView.findViewById(R.id.user_setting);
      if (userSetting == null) {
        id = R.id.user_setting;
        break missingId;
      }
      // Looked up as a plain View, since only its subtree is needed. This is the last lookup, so
      // the nested bind runs only after all other views have been found.
      View userShare = rootView.findViewById(R.id.user_share);
      if (userShare == null) {
        id = R.id.user_share;
        break missingId;
      }
      // The nested bind searches only within userShare, so the views it needs must lie under that
      // section. Any exception it raises propagates out of this bind before the outer binding is
      // constructed.
      UserItemInviteFriendBinding binding_userShare = UserItemInviteFriendBinding.bind(userShare);
      // The outer cast needs a FrameLayout at the top of the tree. The local rootView_ fills the
      // ScrollView field and binding_userShare fills userShare.
      return new LayoutUserCenterBinding((FrameLayout) rootView, avatarView, back, bindPhone,
          btAdoptCurrentVitality, btAdoptFreeVitality, btAdoptVitalityMore, btInviteFriend,
          checkUpdate, clAdoptAll, ivVipBanner, ivVipIcon, llExchangeVitality, llFavorites,
          llHistory, llOrder, llRank, llVitalityRoot, nameView, rootView_, rvUnclaimedVitality,
          titleLayout, tvAdWatchContent, tvFriendContent, tvVIPTime, tvVitalityScore, userId,
          userSetting, binding_userShare);
    }
    // Only the first missing id in lookup order is reported: if both back and nameView were
    // absent, the message would name back, checked second, and nameView's absence would appear
    // only after back is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
