/*
 * Holds typed references into an inflated dialog_pay_vitality tree: a ConstraintLayout root, a
 * Button, three nested ConstraintLayouts and a TextView. The inflate overloads delegate to bind.
 * bind resolves the five children in order and throws on the first missing one, so a binding
 * exists only for a complete tree. After construction the public final fields are the only access
 * path, and no lookups repeat.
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

public final class DialogPayVitalityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clVIPPay;

  @NonNull
  public final ConstraintLayout clVitalityPay;

  @NonNull
  public final TextView tvNeedVitality;

  private DialogPayVitalityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clVIPPay,
      @NonNull ConstraintLayout clVitalityPay, @NonNull TextView tvNeedVitality) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.clContent = clContent;
    this.clVIPPay = clVIPPay;
    this.clVitalityPay = clVitalityPay;
    this.tvNeedVitality = tvNeedVitality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayVitalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayVitalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the explicit addView does, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_pay_vitality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayVitalityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // btCancel is checked first, so its absence is reported ahead of any other missing ID.
      id = R.id.btCancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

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

      // clVitalityPay and clVIPPay are separate views with separate IDs; swapping the IDs in the
      // layout would swap which field holds which view without any error here.
      id = R.id.clVitalityPay;
      ConstraintLayout clVitalityPay = rootView.findViewById(id);
      if (clVitalityPay == null) {
        break missingId;
      }

      id = R.id.tvNeedVitality;
      TextView tvNeedVitality = rootView.findViewById(id);
      if (tvNeedVitality == null) {
        break missingId;
      }

      // Every argument was null-checked above; the cast still requires a ConstraintLayout root.
      return new DialogPayVitalityBinding((ConstraintLayout) rootView, btCancel, clContent,
          clVIPPay, clVitalityPay, tvNeedVitality);
    }
    // id still holds the ID of the lookup that broke out of the block, and getResourceName turns
    // it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
