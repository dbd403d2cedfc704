/*
 * Binds the layout_app_detail layout, a LinearLayout root containing an ImageView and a TextView,
 * to typed fields. The inflate overloads create the tree and bind resolves both views, so any
 * holder returned has each reference set.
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

public final class LayoutAppDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIconView;

  @NonNull
  public final TextView versionNameView;

  private LayoutAppDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIconView,
      @NonNull TextView versionNameView) {
    this.rootView = rootView;
    this.appIconView = appIconView;
    this.versionNameView = versionNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; passing true with a null parent would fail at
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppDetailBinding bind(@NonNull View rootView) {
    int id;
    // When a view is missing, id holds its ID and getResourceName converts it into readable text.
    // If appIconView exists but versionNameView does not, the exception names versionNameView.
    missingId: {
      id = R.id.appIconView;
      ImageView appIconView = rootView.findViewById(id);
      if (appIconView == null) {
        break missingId;
      }

      id = R.id.versionNameView;
      TextView versionNameView = rootView.findViewById(id);
      if (versionNameView == null) {
        break missingId;
      }

      return new LayoutAppDetailBinding((LinearLayout) rootView, appIconView, versionNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
