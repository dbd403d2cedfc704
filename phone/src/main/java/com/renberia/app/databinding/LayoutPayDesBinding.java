/*
 * Holds typed references to the views of the layout_pay_des resource: a cancel icon, a title,
 * negative and positive text views, a card, a recycler view, a RatioImageView and two text views
 * for a work's name and description. inflate parses the layout and delegates to bind, which
 * resolves the nine child ids in a fixed order. bind either returns a fully populated, immutable
 * binding or throws. Callers reach the views through the public final fields, and getRoot() gives
 * the outer LinearLayout to install.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.ratioview.RatioImageView;
import com.renberia.app.R;

public final class LayoutPayDesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelView;

  @NonNull
  public final TextView negativeView;

  @NonNull
  public final TextView payWorkDes;

  @NonNull
  public final TextView payWorkName;

  @NonNull
  public final CardView paycard;

  @NonNull
  public final TextView positiveView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RatioImageView workImageRiv;

  private LayoutPayDesBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelView,
      @NonNull TextView negativeView, @NonNull TextView payWorkDes,
      @NonNull TextView payWorkName, @NonNull CardView paycard,
      @NonNull TextView positiveView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull RatioImageView workImageRiv) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.negativeView = negativeView;
    this.payWorkDes = payWorkDes;
    this.payWorkName = payWorkName;
    this.paycard = paycard;
    this.positiveView = positiveView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.workImageRiv = workImageRiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayDesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attaching is decided by attachToParent
    // below, so both paths end in the same bind call, and a true flag therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_pay_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayDesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup being tried, so after a break it names the first view
    // not found. For example, if pay_work_name is absent, cancelView, negativeView and
    // pay_work_des succeed, id becomes R.id.pay_work_name and the block exits there, leaving the
    // later ids unchecked.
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

      id = R.id.pay_work_des;
      TextView payWorkDes = rootView.findViewById(id);
      if (payWorkDes == null) {
        break missingId;
      }

      id = R.id.pay_work_name;
      TextView payWorkName = rootView.findViewById(id);
      if (payWorkName == null) {
        break missingId;
      }

      id = R.id.paycard;
      CardView paycard = rootView.findViewById(id);
      if (paycard == null) {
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

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.work_image_riv;
      RatioImageView workImageRiv = rootView.findViewById(id);
      if (workImageRiv == null) {
        break missingId;
      }

      return new LayoutPayDesBinding((LinearLayout) rootView, cancelView, negativeView, payWorkDes,
          payWorkName, paycard, positiveView, recyclerView, titleView, workImageRiv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the
    // NullPointerException message names the absent view, for example ending in id/pay_work_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
