/*
 * Binds a sign-in row from item_signin under a LinearLayout root. It holds two ImageViews for the
 * claim state and the sign-in state, plus TextViews for the claim label, the days and the title.
 * inflate builds the row and calls bind. bind resolves the five children in declaration order,
 * then either builds the binding or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClaimState;

  @NonNull
  public final ImageView ivSingInStateIcon;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after all five lookups have produced non-null views.
   */
  private ItemSigninBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClaimState,
      @NonNull ImageView ivSingInStateIcon, @NonNull TextView tvClaim, @NonNull TextView tvDays,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClaimState = ivClaimState;
    this.ivSingInStateIcon = ivSingInStateIcon;
    this.tvClaim = tvClaim;
    this.tvDays = tvDays;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater. When attachToParent is true, the row goes to
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSigninBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClaimState;
      ImageView ivClaimState = (ImageView) rootView.findViewById(id);
      if (ivClaimState == null) {
        break missingId;
      }

      // The id ivSingInStateIcon is spelled exactly as the field name, and it must match the
      // layout's id for this lookup to succeed.
      id = R.id.ivSingInStateIcon;
      ImageView ivSingInStateIcon = (ImageView) rootView.findViewById(id);
      if (ivSingInStateIcon == null) {
        break missingId;
      }

      id = R.id.tvClaim;
      TextView tvClaim = (TextView) rootView.findViewById(id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = (TextView) rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      // tvTitle is checked last, so it is reported only when the four earlier views exist.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups. A root of another type gives
      // ClassCastException here, not the missing-id exception.
      return new ItemSigninBinding((LinearLayout) rootView, ivClaimState, ivSingInStateIcon,
          tvClaim, tvDays, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tvClaim is absent, id was last set to tvClaim. The message names that id, and
    // tvDays and tvTitle are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
