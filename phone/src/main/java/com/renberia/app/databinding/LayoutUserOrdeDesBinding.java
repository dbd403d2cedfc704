/*
 * Binds the views of the layout_user_orde_des layout to typed public fields under the androidx
 * ViewBinding contract. Both inflate overloads pass the inflated root to bind, which looks up
 * twenty child ids in a fixed order and breaks out at the first one missing. When that happens it
 * throws a NullPointerException naming that id; otherwise it casts the root to FrameLayout and
 * calls the private constructor. Every field of a constructed binding is therefore non-null, and
 * getRoot returns the same root that bind received.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.ratioview.RatioImageView;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class LayoutUserOrdeDesBinding implements ViewBinding {
  /**
   * FrameLayout root, the same object passed to bind and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView copyOrder;

  /**
   * R.id.errorView and R.id.stateLayout are the same constants LayoutUserMyFeedbackBinding looks
   * up. Both bindings find the right views because each search runs only under its own rootView.
   */
  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final TextView orderCreateTime;

  @NonNull
  public final TextView orderCreateTimeDes;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderIdDes;

  @NonNull
  public final TextView orderPayCountDownTime;

  @NonNull
  public final TextView orderPayCountDownTimeDes;

  @NonNull
  public final TextView orderPayTime;

  @NonNull
  public final TextView orderPayTimeDes;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final ImageView payStateIcon;

  @NonNull
  public final TextView payStateText;

  @NonNull
  public final CardView payWorkCard;

  @NonNull
  public final TextView payWorkDes;

  /**
   * Must be a RatioImageView; a plain ImageView under pay_work_icon fails with a
   * ClassCastException at lookup.
   */
  @NonNull
  public final RatioImageView payWorkIcon;

  @NonNull
  public final TextView payWorkName;

  @NonNull
  public final TextView payWorkPrice;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView waitPayBtn;

  /**
   * Private and reached only from bind, so the twenty views arrive already checked for null and
   * are stored as given.
   */
  private LayoutUserOrdeDesBinding(@NonNull FrameLayout rootView, @NonNull TextView copyOrder,
      @NonNull UniverseView errorView, @NonNull TextView orderCreateTime,
      @NonNull TextView orderCreateTimeDes, @NonNull TextView orderId,
      @NonNull TextView orderIdDes, @NonNull TextView orderPayCountDownTime,
      @NonNull TextView orderPayCountDownTimeDes, @NonNull TextView orderPayTime,
      @NonNull TextView orderPayTimeDes, @NonNull TextView payPrice,
      @NonNull ImageView payStateIcon, @NonNull TextView payStateText,
      @NonNull CardView payWorkCard, @NonNull TextView payWorkDes,
      @NonNull RatioImageView payWorkIcon, @NonNull TextView payWorkName,
      @NonNull TextView payWorkPrice, @NonNull StateLayout stateLayout,
      @NonNull TextView waitPayBtn) {
    this.rootView = rootView;
    this.copyOrder = copyOrder;
    this.errorView = errorView;
    this.orderCreateTime = orderCreateTime;
    this.orderCreateTimeDes = orderCreateTimeDes;
    this.orderId = orderId;
    this.orderIdDes = orderIdDes;
    this.orderPayCountDownTime = orderPayCountDownTime;
    this.orderPayCountDownTimeDes = orderPayCountDownTimeDes;
    this.orderPayTime = orderPayTime;
    this.orderPayTimeDes = orderPayTimeDes;
    this.payPrice = payPrice;
    this.payStateIcon = payStateIcon;
    this.payStateText = payStateText;
    this.payWorkCard = payWorkCard;
    this.payWorkDes = payWorkDes;
    this.payWorkIcon = payWorkIcon;
    this.payWorkName = payWorkName;
    this.payWorkPrice = payWorkPrice;
    this.stateLayout = stateLayout;
    this.waitPayBtn = waitPayBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserOrdeDesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes; callers that
    // attach it later must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserOrdeDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the layout root; attaching is done separately, and a
    // true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_user_orde_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserOrdeDesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The lookup order matches the constructor's parameter order, so adding a view to the layout
      // means adding a lookup here, a parameter, and a field, all in the same position.
      id = R.id.copy_order;
      // findViewById searches rootView and every descendant, and the result is cast to the
      // declared type at this assignment.
      TextView copyOrder = rootView.findViewById(id);
      if (copyOrder == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      // Resource ids are written with underscores and fields in camel case, so order_create_time
      // binds to orderCreateTime; a renamed id changes only this constant.
      id = R.id.order_create_time;
      TextView orderCreateTime = rootView.findViewById(id);
      if (orderCreateTime == null) {
        break missingId;
      }

      id = R.id.order_create_time_des;
      TextView orderCreateTimeDes = rootView.findViewById(id);
      if (orderCreateTimeDes == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = rootView.findViewById(id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_id_des;
      TextView orderIdDes = rootView.findViewById(id);
      if (orderIdDes == null) {
        break missingId;
      }

      // The countdown text and its description label are separate required views, so removing
      // either from the layout makes bind throw.
      id = R.id.order_pay_count_down_time;
      TextView orderPayCountDownTime = rootView.findViewById(id);
      if (orderPayCountDownTime == null) {
        break missingId;
      }

      id = R.id.order_pay_count_down_time_des;
      TextView orderPayCountDownTimeDes = rootView.findViewById(id);
      if (orderPayCountDownTimeDes == null) {
        break missingId;
      }

      id = R.id.order_pay_time;
      TextView orderPayTime = rootView.findViewById(id);
      if (orderPayTime == null) {
        break missingId;
      }

      id = R.id.order_pay_time_des;
      TextView orderPayTimeDes = rootView.findViewById(id);
      if (orderPayTimeDes == null) {
        break missingId;
      }

      id = R.id.pay_price;
      TextView payPrice = rootView.findViewById(id);
      if (payPrice == null) {
        break missingId;
      }

      id = R.id.pay_state_icon;
      ImageView payStateIcon = rootView.findViewById(id);
      if (payStateIcon == null) {
        break missingId;
      }

      id = R.id.pay_state_text;
      TextView payStateText = rootView.findViewById(id);
      if (payStateText == null) {
        break missingId;
      }

      id = R.id.pay_work_card;
      CardView payWorkCard = rootView.findViewById(id);
      if (payWorkCard == null) {
        break missingId;
      }

      id = R.id.pay_work_des;
      TextView payWorkDes = rootView.findViewById(id);
      if (payWorkDes == null) {
        break missingId;
      }

      id = R.id.pay_work_icon;
      RatioImageView payWorkIcon = rootView.findViewById(id);
      if (payWorkIcon == null) {
        break missingId;
      }

      id = R.id.pay_work_name;
      TextView payWorkName = rootView.findViewById(id);
      if (payWorkName == null) {
        break missingId;
      }

      id = R.id.pay_work_price;
      TextView payWorkPrice = rootView.findViewById(id);
      if (payWorkPrice == null) {
        break missingId;
      }

      // Same shared id as errorView: it is resolved inside this layout's own tree, not anywhere
      // else.
      id = R.id.stateLayout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.wait_pay_btn;
      TextView waitPayBtn = rootView.findViewById(id);
      if (waitPayBtn == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeed; the FrameLayout cast then throws a
      // ClassCastException if the root is another type.
      return new LayoutUserOrdeDesBinding((FrameLayout) rootView, copyOrder, errorView,
          orderCreateTime, orderCreateTimeDes, orderId, orderIdDes, orderPayCountDownTime,
          orderPayCountDownTimeDes, orderPayTime, orderPayTimeDes, payPrice, payStateIcon,
          payStateText, payWorkCard, payWorkDes, payWorkIcon, payWorkName, payWorkPrice, stateLayout,
          waitPayBtn);
    }
    // Only the first missing id is reported. For example, if order_id and pay_price are both
    // absent, the message ends in id/order_id and pay_price is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
