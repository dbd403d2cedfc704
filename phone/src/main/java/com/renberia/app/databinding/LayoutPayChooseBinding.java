/*
 * Binds the payment choice layout to typed references: a cancel image, two action TextViews, price
 * and work-name labels, and a RecyclerView for the options. inflate builds the tree from
 * R.layout.layout_pay_choose, and bind resolves six ids in a fixed order. bind throws on the first
 * missing id, or else wraps them with the LinearLayout root. The recyclerView is only referenced
 * here; its adapter and layout manager are up to the caller.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutPayChooseBinding implements ViewBinding {
  /**
   * A LinearLayout root, so getRoot() is typed as LinearLayout and the cast in bind depends on it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelView;

  @NonNull
  public final TextView negativeView;

  @NonNull
  public final TextView payChoosePrice;

  @NonNull
  public final TextView payChooseWorkname;

  @NonNull
  public final TextView positiveView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutPayChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelView,
      @NonNull TextView negativeView, @NonNull TextView payChoosePrice,
      @NonNull TextView payChooseWorkname, @NonNull TextView positiveView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.negativeView = negativeView;
    this.payChoosePrice = payChoosePrice;
    this.payChooseWorkname = payChooseWorkname;
    this.positiveView = positiveView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent LayoutParams applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies LayoutParams only, because attachToRoot is false.
    View root = inflater.inflate(R.layout.layout_pay_choose, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
     int id;
    missingId: {
      id = R.id.cancelView;
      ImageView cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.negativeView;
      TextView negativeView = rootView.findViewById(id);
      if (negativeView == null) {
        break missingId;
      }

      // This id and pay_choose_workname use underscores while the fields are camelCase; the lookup
      // uses the resource id, not the field name.
      id = R.id.pay_choose_price;
      TextView payChoosePrice = rootView.findViewById(id);
      if (payChoosePrice == null) {
        break missingId;
      }

      id = R.id.pay_choose_workname;
      TextView payChooseWorkname = rootView.findViewById(id);
      if (payChooseWorkname == null) {
        break missingId;
      }

      id = R.id.positiveView;
      TextView positiveView = rootView.findViewById(id);
      if (positiveView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutPayChooseBinding((LinearLayout) rootView, cancelView, negativeView,
          payChoosePrice, payChooseWorkname, positiveView, recyclerView);
    }
    // Only the first missing view is named. If positiveView and recyclerView were both absent, the
    // block breaks at positiveView and the message names it alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
