/*
 * Binds the item_pay_choose layout, a CardView root with two TextViews and a LinearLayout. bind
 * finds the three children by their underscore IDs, maps them to camel-case fields, and throws a
 * NullPointerException naming the first one missing. inflate builds the view tree and passes its
 * root to bind.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemPayChooseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardPrice;

  @NonNull
  public final LinearLayout payLayout;

  private ItemPayChooseBinding(@NonNull CardView rootView, @NonNull TextView cardName,
      @NonNull TextView cardPrice, @NonNull LinearLayout payLayout) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.cardPrice = cardPrice;
    this.payLayout = payLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; with attachToParent true and a null parent, addView
    // below throws.
    View root = inflater.inflate(R.layout.item_pay_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayChooseBinding bind(@NonNull View rootView) {
    int id;
    // For example, if card_price is absent, card_name is found, id is left at R.id.card_price, and
    // pay_layout is not searched.
    missingId: {
      id = R.id.card_name;
      TextView cardName = (TextView) rootView.findViewById(id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_price;
      TextView cardPrice = (TextView) rootView.findViewById(id);
      if (cardPrice == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      LinearLayout payLayout = (LinearLayout) rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }

      // The CardView cast comes last, so a missing child is reported before a root of the wrong
      // type.
      return new ItemPayChooseBinding((CardView) rootView, cardName, cardPrice, payLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
