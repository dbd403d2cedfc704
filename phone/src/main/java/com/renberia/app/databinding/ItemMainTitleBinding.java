/*
 * Binds item_main_title: a ConstraintLayout root with a FrameLayout and an ImageView. inflate
 * creates the tree and hands its root to bind. bind finds flWorkMore and then ivTitle, and builds
 * the holder only when both exist.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemMainTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flWorkMore;

  @NonNull
  public final ImageView ivTitle;

  private ItemMainTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flWorkMore, @NonNull ImageView ivTitle) {
    this.rootView = rootView;
    this.flWorkMore = flWorkMore;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the call return this layout's root. The parent still gives layout
    // params, and addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTitleBinding bind(@NonNull View rootView) {
    // Set before each lookup, id names the failed view when control leaves the block by break.
    int id;
    missingId: {
      id = R.id.flWorkMore;
      FrameLayout flWorkMore = rootView.findViewById(id);
      if (flWorkMore == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      return new ItemMainTitleBinding((ConstraintLayout) rootView, flWorkMore, ivTitle);
    }
    // Reached only by break. getResourceName converts the held ID to its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
