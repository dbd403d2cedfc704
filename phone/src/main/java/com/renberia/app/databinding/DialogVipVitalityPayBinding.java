/*
 * Binds the VIP vitality pay dialog layout to a typed object holding a cancel button, two content
 * containers, a needed-vitality text view, and the month and year card containers. inflate
 * inflates the layout and passes the root to bind, which can also wrap an existing root. bind
 * looks up the six views in a fixed order and throws at the first one missing, so a returned
 * instance has every field set.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogVipVitalityPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clVitalityPay;

  @NonNull
  public final TextView tvNeedVitality;

  /**
   * The month and year card fields come from the snake_case ids vip_month_card_cl and
   * vip_year_card_cl, not from ids that match the field names.
   */
  @NonNull
  public final ConstraintLayout vipMonthCardCl;

  @NonNull
  public final ConstraintLayout vipYearCardCl;

  /**
   * Private, so only a fully checked bind produces an instance.
   */
  private DialogVipVitalityPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancel, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clVitalityPay, @NonNull TextView tvNeedVitality,
      @NonNull ConstraintLayout vipMonthCardCl, @NonNull ConstraintLayout vipYearCardCl) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.clContent = clContent;
    this.clVitalityPay = clVitalityPay;
    this.tvNeedVitality = tvNeedVitality;
    this.vipMonthCardCl = vipMonthCardCl;
    this.vipYearCardCl = vipYearCardCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipVitalityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipVitalityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. Attaching by hand below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_vitality_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipVitalityPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The six checks run in field order. For example, if tvNeedVitality is missing, the first
    // three views are found, id becomes R.id.tvNeedVitality, and the two card containers are never
    // searched for.
    missingId: {
      Button btCancel = rootView.findViewById(R.id.btCancel);
      if (btCancel == null) {
        id = R.id.btCancel;
        break missingId;
      }
      ConstraintLayout clContent = rootView.findViewById(R.id.clContent);
      if (clContent == null) {
        id = R.id.clContent;
        break missingId;
      }
      ConstraintLayout clVitalityPay = rootView.findViewById(R.id.clVitalityPay);
      if (clVitalityPay == null) {
        id = R.id.clVitalityPay;
        break missingId;
      }
      TextView tvNeedVitality = rootView.findViewById(R.id.tvNeedVitality);
      if (tvNeedVitality == null) {
        id = R.id.tvNeedVitality;
        break missingId;
      }
      // Each of these two card lookups must find a ConstraintLayout; a view of another type at
      // this id fails the cast.
      ConstraintLayout vipMonthCardCl = rootView.findViewById(R.id.vip_month_card_cl);
      if (vipMonthCardCl == null) {
        id = R.id.vip_month_card_cl;
        break missingId;
      }
      ConstraintLayout vipYearCardCl = rootView.findViewById(R.id.vip_year_card_cl);
      if (vipYearCardCl == null) {
        id = R.id.vip_year_card_cl;
        break missingId;
      }
      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogVipVitalityPayBinding((ConstraintLayout) rootView, btCancel, clContent,
          clVitalityPay, tvNeedVitality, vipMonthCardCl, vipYearCardCl);
    }
    // The message gives the resource name, so a missing month card is reported as
    // vip_month_card_cl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
