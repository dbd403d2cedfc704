/*
 * Binds the user order item layout: a card, an order pay area, and ten fields for the order name,
 * id, times, prices, state, pay type and a wait-pay button. inflate loads item_user_order and
 * passes the root to bind. bind checks eleven ids in a fixed order that is not the constructor's
 * parameter order. It returns the holder with the root cast to ConstraintLayout, or throws naming
 * the first id it could not find.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Twelve references in all: the private root and eleven public children, each set once in the
 * private constructor.
 */
public final class ItemUserOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RelativeLayout orderPayLayout;

  @NonNull
  public final TextView orderPrice;

  /**
   * Filled from the id order_price_, with a trailing underscore, which is a different id from
   * order_price that fills orderPrice.
   */
  @NonNull
  public final TextView orderPrice1;

  @NonNull
  public final TextView orderState;

  @NonNull
  public final TextView waitPayBtn;

  @NonNull
  public final TextView workName;

  @NonNull
  public final TextView workOrderId;

  @NonNull
  public final TextView workOrderTime;

  @NonNull
  public final TextView workPayType;

  private ItemUserOrderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView endTime, @NonNull RelativeLayout orderPayLayout,
      @NonNull TextView orderPrice, @NonNull TextView orderPrice1, @NonNull TextView orderState,
      @NonNull TextView waitPayBtn, @NonNull TextView workName, @NonNull TextView workOrderId,
      @NonNull TextView workOrderTime, @NonNull TextView workPayType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.endTime = endTime;
    this.orderPayLayout = orderPayLayout;
    this.orderPrice = orderPrice;
    this.orderPrice1 = orderPrice1;
    this.orderState = orderState;
    this.waitPayBtn = waitPayBtn;
    this.workName = workName;
    this.workOrderId = workOrderId;
    this.workOrderTime = workOrderTime;
    this.workPayType = workPayType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; root is added to parent only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserOrderBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.order_payLayout;
      RelativeLayout orderPayLayout = rootView.findViewById(id);
      if (orderPayLayout == null) {
        break missingId;
      }

      // order_price_ is checked before order_price, so if both are missing the message names
      // order_price_. The constructor takes them the other way round, orderPrice then orderPrice1.
      id = R.id.order_price_;
      TextView orderPrice1 = rootView.findViewById(id);
      if (orderPrice1 == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = rootView.findViewById(id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_state;
      TextView orderState = rootView.findViewById(id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.wait_pay_btn;
      // waitPayBtn is typed TextView, so the layout view with id wait_pay_btn must be a TextView
      // or subclass, or the assignment throws ClassCastException.
      TextView waitPayBtn = rootView.findViewById(id);
      if (waitPayBtn == null) {
        break missingId;
      }

      id = R.id.work_name;
      TextView workName = rootView.findViewById(id);
      if (workName == null) {
        break missingId;
      }

      id = R.id.work_order_id;
      TextView workOrderId = rootView.findViewById(id);
      if (workOrderId == null) {
        break missingId;
      }

      id = R.id.work_order_time;
      TextView workOrderTime = rootView.findViewById(id);
      if (workOrderTime == null) {
        break missingId;
      }

      id = R.id.work_pay_type;
      TextView workPayType = rootView.findViewById(id);
      if (workPayType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above: orderPrice
      // comes before orderPrice1 here even though order_price_ was looked up first. The cast needs
      // a ConstraintLayout root.
      return new ItemUserOrderBinding((ConstraintLayout) rootView, cardView, endTime,
          orderPayLayout, orderPrice, orderPrice1, orderState, waitPayBtn, workName, workOrderId,
          workOrderTime, workPayType);
    }
    // Example: if every view except work_pay_type is present, all ten earlier checks pass, id ends
    // as R.id.work_pay_type, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
