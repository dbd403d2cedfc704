/*
 * Binds the VIP card item layout: a card name, a price row, an original-price row, and text views
 * for the average and the discount. inflate loads item_vip_card and passes its root to bind. bind
 * finds seven required children in field order and returns the holder with the root cast to
 * ConstraintLayout. The first absent child instead produces a NullPointerException with that id's
 * resource name.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * The private root plus seven public child views, all final and all checked non-null before the
 * private constructor runs.
 */
public final class ItemVipCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and llPriceContent are LinearLayout containers; the matching layout views must be
   * LinearLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llOriginalPriceContent;

  @NonNull
  public final LinearLayout llPriceContent;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  private ItemVipCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llOriginalPriceContent, @NonNull LinearLayout llPriceContent,
      @NonNull TextView tvAverage, @NonNull TextView tvCardName, @NonNull TextView tvDiscount,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.llOriginalPriceContent = llOriginalPriceContent;
    this.llPriceContent = llPriceContent;
    this.tvAverage = tvAverage;
    this.tvCardName = tvCardName;
    this.tvDiscount = tvDiscount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds root to parent only when attachToParent is true, so a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCardBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow field order, llOriginalPriceContent through tvPrice, and the first null
      // ends the block with id still set to that view's id.
      id = R.id.llOriginalPriceContent;
      LinearLayout llOriginalPriceContent = rootView.findViewById(id);
      if (llOriginalPriceContent == null) {
        break missingId;
      }

      id = R.id.llPriceContent;
      LinearLayout llPriceContent = rootView.findViewById(id);
      if (llPriceContent == null) {
        break missingId;
      }

      id = R.id.tvAverage;
      TextView tvAverage = rootView.findViewById(id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of item_vip_card. The arguments are in
      // the same order as the lookups.
      return new ItemVipCardBinding((ConstraintLayout) rootView, llOriginalPriceContent,
          llPriceContent, tvAverage, tvCardName, tvDiscount, tvOriginalPrice, tvPrice);
    }
    // Example: if only tvPrice is missing, the six earlier lookups succeed, the seventh breaks out
    // with id set to R.id.tvPrice, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
