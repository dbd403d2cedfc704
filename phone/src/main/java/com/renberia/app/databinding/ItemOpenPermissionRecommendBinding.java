/*
 * Holds the close icon and text of the item_open_permission_recommend layout. inflate creates the
 * tree, and bind looks up both views by ID in order, throwing a NullPointerException that names
 * the first absent one. Only when both exist does it cast the root to LinearLayout and build the
 * holder.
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

public final class ItemOpenPermissionRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPermissionRecommendClose;

  @NonNull
  public final TextView tvPermissionRecommend;

  private ItemOpenPermissionRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPermissionRecommendClose,
      @NonNull TextView tvPermissionRecommend) {
    this.rootView = rootView;
    this.ivPermissionRecommendClose = ivPermissionRecommendClose;
    this.tvPermissionRecommend = tvPermissionRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenPermissionRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenPermissionRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned root is the layout's own view that bind
    // expects. attachToParent true then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_open_permission_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenPermissionRecommendBinding bind(@NonNull View rootView) {
    // If the close icon is missing, the text view is never searched and id stays
    // R.id.ivPermissionRecommendClose; if only the text is missing, id has moved on to
    // R.id.tvPermissionRecommend.
    int id;
    missingId: {
      id = R.id.ivPermissionRecommendClose;
      ImageView ivPermissionRecommendClose = (ImageView) rootView.findViewById(id);
      if (ivPermissionRecommendClose == null) {
        break missingId;
      }

      id = R.id.tvPermissionRecommend;
      TextView tvPermissionRecommend = (TextView) rootView.findViewById(id);
      if (tvPermissionRecommend == null) {
        break missingId;
      }

      return new ItemOpenPermissionRecommendBinding((LinearLayout) rootView,
          ivPermissionRecommendClose, tvPermissionRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
