/*
 * Binds item_main_history: a FrameLayout root with an icon ImageView, a RoundedImageView
 * background and a name TextView. The root is exposed twice, as rootView and as flMainHistory, and
 * both refer to the same object. inflate builds the tree and passes its root to bind, which
 * resolves the three children in order and throws with the first missing ID.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ItemMainHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMainHistory;

  @NonNull
  public final ImageView ivHistoryIcon;

  @NonNull
  public final RoundedImageView ivMainHistoryBackground;

  @NonNull
  public final TextView tvHistoryName;

  private ItemMainHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMainHistory,
      @NonNull ImageView ivHistoryIcon,
      @NonNull RoundedImageView ivMainHistoryBackground,
      @NonNull TextView tvHistoryName) {
    this.rootView = rootView;
    this.flMainHistory = flMainHistory;
    this.ivHistoryIcon = ivHistoryIcon;
    this.ivMainHistoryBackground = ivMainHistoryBackground;
    this.tvHistoryName = tvHistoryName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, which bind needs. The parent supplies layout
    // params, and attaching when asked requires it to be non-null.
    View root = inflater.inflate(R.layout.item_main_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself fills flMainHistory, so no lookup is done and no missing-view failure can
      // happen here. Only a root that is not a FrameLayout breaks it, with ClassCastException.
      FrameLayout flMainHistory = (FrameLayout) rootView;

      // ivHistoryIcon is checked before ivMainHistoryBackground and tvHistoryName, so when several
      // are absent the exception names this one.
      id = R.id.ivHistoryIcon;
      ImageView ivHistoryIcon = rootView.findViewById(id);
      if (ivHistoryIcon == null) {
        break missingId;
      }

      id = R.id.ivMainHistoryBackground;
      RoundedImageView ivMainHistoryBackground = rootView.findViewById(id);
      if (ivMainHistoryBackground == null) {
        break missingId;
      }

      id = R.id.tvHistoryName;
      TextView tvHistoryName = rootView.findViewById(id);
      if (tvHistoryName == null) {
        break missingId;
      }

      return new ItemMainHistoryBinding((FrameLayout) rootView, flMainHistory, ivHistoryIcon,
          ivMainHistoryBackground, tvHistoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
