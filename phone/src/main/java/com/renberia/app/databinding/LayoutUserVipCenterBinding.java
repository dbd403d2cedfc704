/*
 * Exposes sixteen public view fields from layout_user_vip_center, plus its private FrameLayout
 * root. inflate builds the view tree, optionally adds it to a parent, and hands the root to bind;
 * bind can also be called on a root inflated some other way. bind looks up fifteen children by id
 * in a fixed order and uses the root itself as llRootView, so that field and getRoot return the
 * same object. The first id that cannot be found aborts binding with a NullPointerException
 * carrying its resource name.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.CircleImageView;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class LayoutUserVipCenterBinding implements ViewBinding {
  /**
   * Same object as llRootView; kept private and reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * CircleImageView comes from an external widget library; bind only checks that a view with
   * R.id.avatarView exists and is of this type.
   */
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView btPayForVip;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBeVip;

  /**
   * Bound from R.id.iv_vip_center1. This field and ivVipCenter2 are the only ones here whose ids
   * are snake_case; the other ids match their field names.
   */
  @NonNull
  public final ImageView ivVipCenter1;

  @NonNull
  public final ImageView ivVipCenter2;

  @NonNull
  public final LinearLayout llPayContent;

  /**
   * Not a lookup result. bind assigns the root view itself, so this field and getRoot refer to the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout llRootView;

  @NonNull
  public final LinearLayout llUserCenter;

  @NonNull
  public final LinearLayout llVipCardContent;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TextView tvDiscountNumber;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipCenterName;

  @NonNull
  public final TextView tvVipContent;

  /**
   * Receives every view already null-checked by bind. The root arrives twice, as rootView and as
   * llRootView.
   */
  private LayoutUserVipCenterBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull TextView btPayForVip,
      @NonNull UniverseView errorView, @NonNull ImageView ivBack, @NonNull ImageView ivBeVip,
      @NonNull ImageView ivVipCenter1, @NonNull ImageView ivVipCenter2,
      @NonNull LinearLayout llPayContent, @NonNull FrameLayout llRootView,
      @NonNull LinearLayout llUserCenter, @NonNull LinearLayout llVipCardContent,
      @NonNull RecyclerView rvVip, @NonNull TextView tvDiscountNumber,
      @NonNull TextView tvUserName, @NonNull TextView tvVipCenterName,
      @NonNull TextView tvVipContent) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btPayForVip = btPayForVip;
    this.errorView = errorView;
    this.ivBack = ivBack;
    this.ivBeVip = ivBeVip;
    this.ivVipCenter1 = ivVipCenter1;
    this.ivVipCenter2 = ivVipCenter2;
    this.llPayContent = llPayContent;
    this.llRootView = llRootView;
    this.llUserCenter = llUserCenter;
    this.llVipCardContent = llVipCardContent;
    this.rvVip = rvVip;
    this.tvDiscountNumber = tvDiscountNumber;
    this.tvUserName = tvUserName;
    this.tvVipCenterName = tvVipCenterName;
    this.tvVipContent = tvVipContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent from which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps the inflater's return value as the layout root even when attaching; a
    // true value would make it return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_user_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserVipCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the id it is about to search for, so a break leaves id naming the missing
    // view. With fifteen lookups, only the first missing one in this order is reported.
    missingId: {
      id = R.id.avatarView;
      CircleImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btPayForVip;
      TextView btPayForVip = rootView.findViewById(id);
      if (btPayForVip == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBeVip;
      ImageView ivBeVip = rootView.findViewById(id);
      if (ivBeVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_center1;
      ImageView ivVipCenter1 = rootView.findViewById(id);
      if (ivVipCenter1 == null) {
        break missingId;
      }

      id = R.id.iv_vip_center2;
      ImageView ivVipCenter2 = rootView.findViewById(id);
      if (ivVipCenter2 == null) {
        break missingId;
      }

      id = R.id.llPayContent;
      LinearLayout llPayContent = rootView.findViewById(id);
      if (llPayContent == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, so this step never breaks out.
      // The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout llRootView = (FrameLayout) rootView;

      id = R.id.llUserCenter;
      LinearLayout llUserCenter = rootView.findViewById(id);
      if (llUserCenter == null) {
        break missingId;
      }

      id = R.id.llVipCardContent;
      LinearLayout llVipCardContent = rootView.findViewById(id);
      if (llVipCardContent == null) {
        break missingId;
      }

      id = R.id.rvVip;
      RecyclerView rvVip = rootView.findViewById(id);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.tvDiscountNumber;
      TextView tvDiscountNumber = rootView.findViewById(id);
      if (tvDiscountNumber == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVipCenterName;
      TextView tvVipCenterName = rootView.findViewById(id);
      if (tvVipCenterName == null) {
        break missingId;
      }

      id = R.id.tvVipContent;
      TextView tvVipContent = rootView.findViewById(id);
      if (tvVipContent == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, giving the same object as llRootView.
      return new LayoutUserVipCenterBinding((FrameLayout) rootView, avatarView, btPayForVip,
          errorView, ivBack, ivBeVip, ivVipCenter1, ivVipCenter2, llPayContent, llRootView,
          llUserCenter, llVipCardContent, rvVip, tvDiscountNumber, tvUserName, tvVipCenterName,
          tvVipContent);
    }
    // For example, if every lookup before tvUserName succeeds and tvUserName is absent, id is
    // R.id.tvUserName and the message ends in package:id/tvUserName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
