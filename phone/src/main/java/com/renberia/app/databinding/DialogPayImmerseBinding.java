/*
 * Holds typed references into an inflated dialog_pay_immerse tree: a ConstraintLayout root, three
 * nested ConstraintLayouts and two TextViews. Both inflate overloads end in bind, which finds the
 * five children in a fixed order. bind throws as soon as one is absent, so the constructor only
 * ever receives non-null views. Instances are immutable holders for a single tree.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogPayImmerseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clVIPPay;

  @NonNull
  public final ConstraintLayout clVitalityPay;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogPayImmerseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clVIPPay,
      @NonNull ConstraintLayout clVitalityPay, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clVIPPay = clVIPPay;
    this.clVitalityPay = clVitalityPay;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayImmerseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayImmerseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to inflate on purpose: attaching, when asked for, happens through addView,
    // so the same path serves both cases. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_pay_immerse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayImmerseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order matches the constructor's argument order, and the first ID not found ends the
      // block with id set to that ID.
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

      id = R.id.clVitalityPay;
      ConstraintLayout clVitalityPay = rootView.findViewById(id);
      if (clVitalityPay == null) {
        break missingId;
      }

      // A view whose ID matches but whose class is not TextView would fail at this assignment with
      // ClassCastException, not through the missing-ID message.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogPayImmerseBinding((ConstraintLayout) rootView, clContent, clVIPPay,
          clVitalityPay, tvContent, tvTitle);
    }
    // Converts the failing ID to its package:type/entry name so the exception names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
