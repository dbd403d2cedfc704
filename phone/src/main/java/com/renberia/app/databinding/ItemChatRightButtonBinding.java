/*
 * Binds the item_chat_right_button layout: a ConstraintLayout root with nine children, four
 * ImageView fields, a CircleImageView and four TextView fields. Callers obtain a binding by
 * inflating the layout or by passing an existing tree to bind. bind searches for the nine IDs one
 * after another and stops at the first one that returns null, so the binding either holds all nine
 * views or is never built.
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

import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;

public final class ItemChatRightButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDanmu;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final CircleImageView ivWorkIcon;

  @NonNull
  public final TextView tvDanmu;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvShare;

  private ItemChatRightButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDanmu,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivLike, @NonNull ImageView ivShare,
      @NonNull CircleImageView ivWorkIcon, @NonNull TextView tvDanmu, @NonNull TextView tvFavorite,
      @NonNull TextView tvLike, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivDanmu = ivDanmu;
    this.ivFavorite = ivFavorite;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivWorkIcon = ivWorkIcon;
    this.tvDanmu = tvDanmu;
    this.tvFavorite = tvFavorite;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRightButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; parent only supplies layout params, and attaching is left
    // to the addView call below so this method always gets the layout's own root back.
    View root = inflater.inflate(R.layout.item_chat_right_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Image views are searched before text views, each group in the order danmu, favorite, like,
      // share, so with ivShare and tvLike both absent the exception names ivShare.
      id = R.id.ivDanmu;
      ImageView ivDanmu = rootView.findViewById(id);
      if (ivDanmu == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      // The local is typed as CircleImageView, so the view found under this ID must be that class
      // or a subclass, or the assignment fails with a ClassCastException.
      id = R.id.ivWorkIcon;
      CircleImageView ivWorkIcon = rootView.findViewById(id);
      if (ivWorkIcon == null) {
        break missingId;
      }

      id = R.id.tvDanmu;
      TextView tvDanmu = rootView.findViewById(id);
      if (tvDanmu == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // All nine lookups succeeded, so the constructor receives no null; the root cast assumes the
      // layout's top element is a ConstraintLayout.
      return new ItemChatRightButtonBinding((ConstraintLayout) rootView, ivDanmu, ivFavorite,
          ivLike, ivShare, ivWorkIcon, tvDanmu, tvFavorite, tvLike, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
