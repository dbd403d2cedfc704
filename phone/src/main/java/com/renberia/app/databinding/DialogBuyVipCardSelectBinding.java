/*
 * Gives typed access to the views of the dialog_buy_vip_card_select layout: two check boxes, four
 * layout containers, several texts and a button. bind resolves eleven children by id in
 * declaration order and builds the binding only once all are found. The first missing one is
 * reported by resource name in a NullPointerException. The root must be a ConstraintLayout and is
 * exposed twice, through getRoot and through the root field.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogBuyVipCardSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelectAli;

  @NonNull
  public final CheckBox cbSelectWx;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llAliContent;

  @NonNull
  public final LinearLayout llPriceContent;

  @NonNull
  public final LinearLayout llWxContent;

  /**
   * A TextView here while positiveView is a Button. bind casts each to these types, so changing a
   * widget type in the layout must be mirrored in this field.
   */
  @NonNull
  public final TextView negativeView;

  @NonNull
  public final Button positiveView;

  /**
   * Same object as rootView: bind assigns the cast root, not the result of an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSymbol;

  private DialogBuyVipCardSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelectAli, @NonNull CheckBox cbSelectWx,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout llAliContent,
      @NonNull LinearLayout llPriceContent, @NonNull LinearLayout llWxContent,
      @NonNull TextView negativeView, @NonNull Button positiveView, @NonNull ConstraintLayout root,
      @NonNull TextView titleView, @NonNull TextView tvPrice, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.cbSelectAli = cbSelectAli;
    this.cbSelectWx = cbSelectWx;
    this.clContent = clContent;
    this.llAliContent = llAliContent;
    this.llPriceContent = llPriceContent;
    this.llWxContent = llWxContent;
    this.negativeView = negativeView;
    this.positiveView = positiveView;
    this.root = root;
    this.titleView = titleView;
    this.tvPrice = tvPrice;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyVipCardSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyVipCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. Attaching, when asked for,
    // happens through addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buy_vip_card_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyVipCardSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cbSelectAli;
      CheckBox cbSelectAli = rootView.findViewById(id);
      if (cbSelectAli == null) {
        break missingId;
      }

      id = R.id.cbSelectWx;
      CheckBox cbSelectWx = rootView.findViewById(id);
      if (cbSelectWx == null) {
        break missingId;
      }

      // Unlike clContent in the buy-card binding, this one is a separate child found by id, so it
      // is distinct from the root.
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.llAliContent;
      LinearLayout llAliContent = rootView.findViewById(id);
      if (llAliContent == null) {
        break missingId;
      }

      id = R.id.llPriceContent;
      LinearLayout llPriceContent = rootView.findViewById(id);
      if (llPriceContent == null) {
        break missingId;
      }

      id = R.id.llWxContent;
      LinearLayout llWxContent = rootView.findViewById(id);
      if (llWxContent == null) {
        break missingId;
      }

      id = R.id.negativeView;
      // A view with this id that is neither a TextView nor a subclass such as Button makes the
      // assignment throw ClassCastException.
      TextView negativeView = rootView.findViewById(id);
      if (negativeView == null) {
        break missingId;
      }

      id = R.id.positiveView;
      Button positiveView = rootView.findViewById(id);
      if (positiveView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first eight children were found. The last three are not
      // checked in that case.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      return new DialogBuyVipCardSelectBinding((ConstraintLayout) rootView, cbSelectAli, cbSelectWx,
          clContent, llAliContent, llPriceContent, llWxContent, negativeView, positiveView, root,
          titleView, tvPrice, tvSymbol);
    }
    // Reached only through a break, so id names the first absent view in lookup order. For
    // example, with tvPrice missing, the message carries tvPrice's resource name and tvSymbol is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
