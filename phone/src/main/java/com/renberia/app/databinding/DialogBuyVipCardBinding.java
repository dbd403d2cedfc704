/*
 * Holds typed references to the views of the dialog_buy_vip_card layout so callers reach them as
 * fields instead of repeated lookups. The inflate overloads turn the layout into a view tree and
 * pass it to bind. bind resolves each required child by id in a fixed order, stops at the first
 * one absent, and throws with that id's resource name, so the private constructor only ever
 * receives a complete set. The root must be a ConstraintLayout, and clContent is that same root
 * object rather than a separate child, so the two fields point at one view.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogBuyVipCardBinding implements ViewBinding {
  /**
   * The view returned by getRoot. bind sets it from the object it received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgDes;

  /**
   * Not looked up by id: bind assigns the root view itself here, so clContent and getRoot() are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Button negativeView;

  @NonNull
  public final Button positiveView;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TextView vipMonthCardAveragePriceTv;

  @NonNull
  public final LinearLayout vipMonthCardLl;

  @NonNull
  public final TextView vipMonthCardNameTv;

  @NonNull
  public final TextView vipMonthCardPriceTv;

  @NonNull
  public final TextView vipYearCardAveragePriceTv;

  @NonNull
  public final LinearLayout vipYearCardLl;

  @NonNull
  public final TextView vipYearCardNameTv;

  @NonNull
  public final TextView vipYearCardPriceTv;

  private DialogBuyVipCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgDes,
      @NonNull ConstraintLayout clContent, @NonNull Button negativeView,
      @NonNull Button positiveView, @NonNull RecyclerView rvVip,
      @NonNull TextView vipMonthCardAveragePriceTv, @NonNull LinearLayout vipMonthCardLl,
      @NonNull TextView vipMonthCardNameTv, @NonNull TextView vipMonthCardPriceTv,
      @NonNull TextView vipYearCardAveragePriceTv, @NonNull LinearLayout vipYearCardLl,
      @NonNull TextView vipYearCardNameTv, @NonNull TextView vipYearCardPriceTv) {
    this.rootView = rootView;
    this.bgDes = bgDes;
    this.clContent = clContent;
    this.negativeView = negativeView;
    this.positiveView = positiveView;
    this.rvVip = rvVip;
    this.vipMonthCardAveragePriceTv = vipMonthCardAveragePriceTv;
    this.vipMonthCardLl = vipMonthCardLl;
    this.vipMonthCardNameTv = vipMonthCardNameTv;
    this.vipMonthCardPriceTv = vipMonthCardPriceTv;
    this.vipYearCardAveragePriceTv = vipYearCardAveragePriceTv;
    this.vipYearCardLl = vipYearCardLl;
    this.vipYearCardNameTv = vipYearCardNameTv;
    this.vipYearCardPriceTv = vipYearCardPriceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root itself
    // rather than parent. A given parent only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_buy_vip_card, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyVipCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On the first absent view the break skips the return and falls through to the throw, with id
    // still holding that view's id. For example, if bg_des resolves but negativeView does not, id
    // equals R.id.negativeView when control leaves the block.
    missingId: {
      id = R.id.bg_des;
      // findViewById searches rootView and its descendants, and its generic result is cast to
      // ImageView on assignment. A view with this id but another type therefore fails with
      // ClassCastException rather than the missing-view error.
      ImageView bgDes = rootView.findViewById(id);
      if (bgDes == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException even when every child exists.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.negativeView;
      Button negativeView = rootView.findViewById(id);
      if (negativeView == null) {
        break missingId;
      }

      id = R.id.positiveView;
      Button positiveView = rootView.findViewById(id);
      if (positiveView == null) {
        break missingId;
      }

      id = R.id.rvVip;
      RecyclerView rvVip = rootView.findViewById(id);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.vip_month_card_average_price_tv;
      TextView vipMonthCardAveragePriceTv = rootView.findViewById(id);
      if (vipMonthCardAveragePriceTv == null) {
        break missingId;
      }

      id = R.id.vip_month_card_ll;
      LinearLayout vipMonthCardLl = rootView.findViewById(id);
      if (vipMonthCardLl == null) {
        break missingId;
      }

      id = R.id.vip_month_card_name_tv;
      TextView vipMonthCardNameTv = rootView.findViewById(id);
      if (vipMonthCardNameTv == null) {
        break missingId;
      }

      id = R.id.vip_month_card_price_tv;
      TextView vipMonthCardPriceTv = rootView.findViewById(id);
      if (vipMonthCardPriceTv == null) {
        break missingId;
      }

      id = R.id.vip_year_card_average_price_tv;
      TextView vipYearCardAveragePriceTv = rootView.findViewById(id);
      if (vipYearCardAveragePriceTv == null) {
        break missingId;
      }

      id = R.id.vip_year_card_ll;
      LinearLayout vipYearCardLl = rootView.findViewById(id);
      if (vipYearCardLl == null) {
        break missingId;
      }

      id = R.id.vip_year_card_name_tv;
      TextView vipYearCardNameTv = rootView.findViewById(id);
      if (vipYearCardNameTv == null) {
        break missingId;
      }

      id = R.id.vip_year_card_price_tv;
      TextView vipYearCardPriceTv = rootView.findViewById(id);
      if (vipYearCardPriceTv == null) {
        break missingId;
      }

      // Every local is non-null at this point, which is what lets the public fields carry
      // @NonNull.
      return new DialogBuyVipCardBinding((ConstraintLayout) rootView, bgDes, clContent,
          negativeView, positiveView, rvVip, vipMonthCardAveragePriceTv, vipMonthCardLl,
          vipMonthCardNameTv, vipMonthCardPriceTv, vipYearCardAveragePriceTv, vipYearCardLl,
          vipYearCardNameTv, vipYearCardPriceTv);
    }
    // getResourceName gives a package:type/entry name; for example, when the rvVip lookup failed
    // the message ends in id/rvVip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
