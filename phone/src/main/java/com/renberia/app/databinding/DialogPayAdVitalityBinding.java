/*
 * Holds typed references into an inflated dialog_pay_ad_vitality tree: a ConstraintLayout root,
 * four nested ConstraintLayouts, an ImageView and a TextView. The inflate overloads funnel into
 * bind. bind checks the six IDs one after another and either builds the binding through the
 * private constructor or throws naming the first missing ID. Callers read the public final fields
 * directly; nothing is looked up again after bind.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogPayAdVitalityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Each of these ConstraintLayout fields is a distinct view found by its own ID, even though they
   * share a type; they are told apart only by ID.
   */
  @NonNull
  public final ConstraintLayout clVIPPay;

  @NonNull
  public final ConstraintLayout clVitalityAD;

  @NonNull
  public final ConstraintLayout clVitalityPay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNeedVitality;

  private DialogPayAdVitalityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clVIPPay,
      @NonNull ConstraintLayout clVitalityAD, @NonNull ConstraintLayout clVitalityPay,
      @NonNull ImageView ivClose, @NonNull TextView tvNeedVitality) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clVIPPay = clVIPPay;
    this.clVitalityAD = clVitalityAD;
    this.clVitalityPay = clVitalityPay;
    this.ivClose = ivClose;
    this.tvNeedVitality = tvNeedVitality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayAdVitalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the detached case: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayAdVitalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; attaching is left to the
    // explicit addView so it happens only on request. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_pay_ad_vitality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayAdVitalityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order fixes which ID is reported: with clContent and ivClose both absent, the
      // exception names clContent.
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clVIPPay;
      ConstraintLayout clVIPPay = rootView.findViewById(id);
      if (clVIPPay == null) {
        break missingId;
      }

      id = R.id.clVitalityAD;
      ConstraintLayout clVitalityAD = rootView.findViewById(id);
      if (clVitalityAD == null) {
        break missingId;
      }

      id = R.id.clVitalityPay;
      ConstraintLayout clVitalityPay = rootView.findViewById(id);
      if (clVitalityPay == null) {
        break missingId;
      }

      // The lookups of ivClose and tvNeedVitality use different widget types, so an ID bound to an
      // incompatible view class fails at the assignment with ClassCastException rather than
      // through the missing-ID path.
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvNeedVitality;
      TextView tvNeedVitality = rootView.findViewById(id);
      if (tvNeedVitality == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so each constructor argument meets
      // its @NonNull contract.
      return new DialogPayAdVitalityBinding((ConstraintLayout) rootView, clContent, clVIPPay,
          clVitalityAD, clVitalityPay, ivClose, tvNeedVitality);
    }
    // getResourceName resolves the stored ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
