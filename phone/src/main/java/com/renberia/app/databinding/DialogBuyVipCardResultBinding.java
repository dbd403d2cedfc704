/*
 * Binds the dialog_buy_vip_card_result layout, a LinearLayout root with an image, a text and a
 * button, to typed fields. inflate builds the tree and hands it to bind. bind resolves the three
 * children in the order image, button, title, and reports only the first absent one, by resource
 * name, in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogBuyVipCardResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayResult;

  @NonNull
  public final Button positiveView;

  @NonNull
  public final TextView titleView;

  private DialogBuyVipCardResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPayResult, @NonNull Button positiveView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.ivPayResult = ivPayResult;
    this.positiveView = positiveView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyVipCardResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyVipCardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The attachToParent flag is honoured by the explicit
    // addView, which needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_buy_vip_card_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyVipCardResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivPayResult;
      ImageView ivPayResult = rootView.findViewById(id);
      if (ivPayResult == null) {
        break missingId;
      }

      // Any view with this id that is not a Button makes the assignment throw ClassCastException
      // instead of reaching the missing-view path.
      id = R.id.positiveView;
      Button positiveView = rootView.findViewById(id);
      if (positiveView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root itself is never looked up. A root that is not a LinearLayout fails this cast with
      // ClassCastException, and only after all three children were found.
      return new DialogBuyVipCardResultBinding((LinearLayout) rootView, ivPayResult, positiveView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
