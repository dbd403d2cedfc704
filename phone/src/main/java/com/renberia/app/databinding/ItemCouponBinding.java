/*
 * Wraps an inflated item_coupon view tree and keeps its eleven child views as final fields, so
 * callers reach them without repeated lookups. The inflate overloads build a fresh tree and hand
 * it to bind. Callers can also pass an existing tree straight to bind. bind looks up each child by
 * id in a fixed order and creates the instance only when every lookup succeeds; otherwise it
 * throws, naming the first absent id. Because every field is final, an instance keeps the same
 * view references for its whole life.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemCouponBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnGoUse;

  @NonNull
  public final ImageView ivRuleIcon;

  @NonNull
  public final LinearLayout llCouponInfo;

  @NonNull
  public final LinearLayout llCouponRoot;

  @NonNull
  public final LinearLayout llUserRule;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvCouponExpireTime;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvUseRule;

  @NonNull
  public final TextView tvUseRuleDetail;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ItemCouponBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnGoUse,
      @NonNull ImageView ivRuleIcon, @NonNull LinearLayout llCouponInfo,
      @NonNull LinearLayout llCouponRoot, @NonNull LinearLayout llUserRule,
      @NonNull TextView tvCouponAmount, @NonNull TextView tvCouponExpireTime,
      @NonNull TextView tvCouponName, @NonNull TextView tvSymbol, @NonNull TextView tvUseRule,
      @NonNull TextView tvUseRuleDetail) {
    this.rootView = rootView;
    this.btnGoUse = btnGoUse;
    this.ivRuleIcon = ivRuleIcon;
    this.llCouponInfo = llCouponInfo;
    this.llCouponRoot = llCouponRoot;
    this.llUserRule = llUserRule;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponExpireTime = tvCouponExpireTime;
    this.tvCouponName = tvCouponName;
    this.tvSymbol = tvSymbol;
    this.tvUseRule = tvUseRule;
    this.tvUseRuleDetail = tvUseRuleDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from
    // parent without adding the view. Attaching separately keeps the returned root the item itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new tree still goes through the checks in bind, so a layout lacking a required id fails
    // here too.
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      // The id is recorded before each lookup so that a null result leaves id naming the missing
      // view. For example, if only tvCouponName is absent, the seven lookups before it succeed and
      // the exception names tvCouponName.
      id = R.id.btnGoUse;
      // findViewById is generic, so a view found under this id that is not an AppCompatButton
      // throws ClassCastException at this assignment.
      AppCompatButton btnGoUse = rootView.findViewById(id);
      if (btnGoUse == null) {
        break missingId;
      }

      id = R.id.ivRuleIcon;
      ImageView ivRuleIcon = rootView.findViewById(id);
      if (ivRuleIcon == null) {
        break missingId;
      }

      id = R.id.llCouponInfo;
      LinearLayout llCouponInfo = rootView.findViewById(id);
      if (llCouponInfo == null) {
        break missingId;
      }

      id = R.id.llCouponRoot;
      LinearLayout llCouponRoot = rootView.findViewById(id);
      if (llCouponRoot == null) {
        break missingId;
      }

      id = R.id.llUserRule;
      LinearLayout llUserRule = rootView.findViewById(id);
      if (llUserRule == null) {
        break missingId;
      }

      id = R.id.tvCouponAmount;
      TextView tvCouponAmount = rootView.findViewById(id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tvCouponExpireTime;
      TextView tvCouponExpireTime = rootView.findViewById(id);
      if (tvCouponExpireTime == null) {
        break missingId;
      }

      id = R.id.tvCouponName;
      TextView tvCouponName = rootView.findViewById(id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvUseRule;
      TextView tvUseRule = rootView.findViewById(id);
      if (tvUseRule == null) {
        break missingId;
      }

      id = R.id.tvUseRuleDetail;
      TextView tvUseRuleDetail = rootView.findViewById(id);
      if (tvUseRuleDetail == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new ItemCouponBinding((FrameLayout) rootView, btnGoUse, ivRuleIcon, llCouponInfo,
          llCouponRoot, llUserRule, tvCouponAmount, tvCouponExpireTime, tvCouponName, tvSymbol,
          tvUseRule, tvUseRuleDetail);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // that id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
