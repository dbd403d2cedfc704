/*
 * Binds the item_discount_coupon layout: a FrameLayout root with eleven views found by id. They
 * cover the coupon amount, symbol, name, expiry and usage-rule texts, a rule icon, a pay-selection
 * image and three LinearLayout containers. inflate creates the tree and passes it to bind, which
 * looks up each view in turn and calls the private constructor only when all are found. The first
 * id that is not found stops binding with a NullPointerException carrying its resource name, so
 * the layout must keep every id and view class listed here.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemDiscountCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRuleIcon;

  @NonNull
  public final ImageView ivSelectPay;

  @NonNull
  public final LinearLayout llCouponInfo;

  /**
   * Found by id under the root, so it is a separate view from the FrameLayout that getRoot
   * returns.
   */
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
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private ItemDiscountCouponBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRuleIcon,
      @NonNull ImageView ivSelectPay, @NonNull LinearLayout llCouponInfo,
      @NonNull LinearLayout llCouponRoot, @NonNull LinearLayout llUserRule,
      @NonNull TextView tvCouponAmount, @NonNull TextView tvCouponExpireTime,
      @NonNull TextView tvCouponName, @NonNull TextView tvSymbol, @NonNull TextView tvUseRule,
      @NonNull TextView tvUseRuleDetail) {
    this.rootView = rootView;
    this.ivRuleIcon = ivRuleIcon;
    this.ivSelectPay = ivSelectPay;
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
  public static ItemDiscountCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without a container's layout params; callers
    // placing the item in a ViewGroup should pass that parent to the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discount_coupon, parent, false);
    // Adding here, after the inflater has built the root with the parent's layout params, ends in
    // the same view tree as inflating with attach set to true, but still returns the item root;
    // LayoutInflater itself would return the parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that failed, which skips the return.
    missingId: {
      id = R.id.ivRuleIcon;
      ImageView ivRuleIcon = rootView.findViewById(id);
      if (ivRuleIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectPay;
      ImageView ivSelectPay = rootView.findViewById(id);
      if (ivSelectPay == null) {
        break missingId;
      }

      // The LinearLayout lookups rely on findViewById's generic return type, so a view of another
      // class under these ids throws ClassCastException at the assignment.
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

      return new ItemDiscountCouponBinding((FrameLayout) rootView, ivRuleIcon, ivSelectPay,
          llCouponInfo, llCouponRoot, llUserRule, tvCouponAmount, tvCouponExpireTime, tvCouponName,
          tvSymbol, tvUseRule, tvUseRuleDetail);
    }
    // Example: if only tvSymbol is missing, the eight earlier lookups succeed, id holds
    // R.id.tvSymbol, the two later lookups never run, and the message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
