/*
 * Holds typed references into an inflated dialog_payment_and_discount tree: a FrameLayout root and
 * thirteen children, namely an AppCompatButton, six ImageViews, a RelativeLayout and five
 * TextViews. Both inflate overloads end in bind. bind looks the thirteen IDs up in a fixed order
 * and stops at the first absent one with an exception naming it. When all are present, it hands
 * them to the private constructor in that same order. The fields are final, so an instance keeps
 * referring to the tree it was bound from.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogPaymentAndDiscountBinding implements ViewBinding {
  /**
   * The root is typed as FrameLayout, so getRoot returns it without a cast at call sites.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmPay;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivAlipaySelected;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  /**
   * The name ivWecaht is spelled as the layout ID is; renaming the field alone would break the
   * lookup only if the R.id reference changed too.
   */
  @NonNull
  public final ImageView ivWecaht;

  @NonNull
  public final ImageView ivWechatSelected;

  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountNumber;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  private DialogPaymentAndDiscountBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnConfirmPay, @NonNull ImageView ivAliPay,
      @NonNull ImageView ivAlipaySelected, @NonNull ImageView ivArrow, @NonNull ImageView ivClose,
      @NonNull ImageView ivWecaht, @NonNull ImageView ivWechatSelected,
      @NonNull RelativeLayout rlDiscount, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountNumber, @NonNull TextView tvFinalPrice,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnConfirmPay = btnConfirmPay;
    this.ivAliPay = ivAliPay;
    this.ivAlipaySelected = ivAlipaySelected;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivWecaht = ivWecaht;
    this.ivWechatSelected = ivWechatSelected;
    this.rlDiscount = rlDiscount;
    this.tvDiscount = tvDiscount;
    this.tvDiscountNumber = tvDiscountNumber;
    this.tvFinalPrice = tvFinalPrice;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentAndDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentAndDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only shapes the root's layout params, and
    // addView attaches when attachToParent is true. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_payment_and_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentAndDiscountBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // With thirteen lookups, order matters for diagnosis: if btnConfirmPay and tvTotalPrice are
      // both absent, only btnConfirmPay is named, and the second gap shows up only after the first
      // is fixed.
      id = R.id.btnConfirmPay;
      // findViewById is generic, so an ID bound to a view that is not an AppCompatButton fails
      // here with ClassCastException, outside the missing-ID path.
      AppCompatButton btnConfirmPay = rootView.findViewById(id);
      if (btnConfirmPay == null) {
        break missingId;
      }

      id = R.id.ivAliPay;
      ImageView ivAliPay = rootView.findViewById(id);
      if (ivAliPay == null) {
        break missingId;
      }

      id = R.id.ivAlipaySelected;
      ImageView ivAlipaySelected = rootView.findViewById(id);
      if (ivAlipaySelected == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The lookup uses R.id.ivWecaht exactly, so the layout ID must carry that spelling for bind
      // to succeed.
      id = R.id.ivWecaht;
      ImageView ivWecaht = rootView.findViewById(id);
      if (ivWecaht == null) {
        break missingId;
      }

      id = R.id.ivWechatSelected;
      ImageView ivWechatSelected = rootView.findViewById(id);
      if (ivWechatSelected == null) {
        break missingId;
      }

      // rlDiscount is a RelativeLayout; a layout change to another container type breaks this
      // assignment even though the ID still resolves.
      id = R.id.rlDiscount;
      RelativeLayout rlDiscount = rootView.findViewById(id);
      if (rlDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountNumber;
      TextView tvDiscountNumber = rootView.findViewById(id);
      if (tvDiscountNumber == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = rootView.findViewById(id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups passed. The arguments follow the constructor's
      // parameter order, and any reordering must keep the two in step, since several parameters
      // share the ImageView and TextView types and a swap would still compile.
      return new DialogPaymentAndDiscountBinding((FrameLayout) rootView, btnConfirmPay, ivAliPay,
          ivAlipaySelected, ivArrow, ivClose, ivWecaht, ivWechatSelected, rlDiscount, tvDiscount,
          tvDiscountNumber, tvFinalPrice, tvTitle, tvTotalPrice);
    }
    // id holds the last ID assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
