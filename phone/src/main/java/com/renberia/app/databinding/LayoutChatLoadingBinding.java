/*
 * Binds the layout_chat_loading layout. LayoutChatBinding also binds this layout in place through
 * its included view with the id loading. bind needs a FrameLayout root and four children, checked
 * in the order flLoading, flLoadingFlower, ivChatLoadingBackground, loadingProgress. Both inflate
 * overloads go through bind, so a standalone inflation and the include are checked by the same
 * rules.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutChatLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout flLoading;

  @NonNull
  public final FrameLayout flLoadingFlower;

  @NonNull
  public final ImageView ivChatLoadingBackground;

  @NonNull
  public final ProgressBar loadingProgress;

  private LayoutChatLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flLoading, @NonNull FrameLayout flLoadingFlower,
      @NonNull ImageView ivChatLoadingBackground, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.flLoadingFlower = flLoadingFlower;
    this.ivChatLoadingBackground = ivChatLoadingBackground;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_loading, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from LayoutChatBinding.bind, rootView is only the included view. These ids are
   * then searched only inside that subtree, never across the whole chat screen.
   */
  @NonNull
  public static LayoutChatLoadingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flLoading;
      ConstraintLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.flLoadingFlower;
      FrameLayout flLoadingFlower = rootView.findViewById(id);
      if (flLoadingFlower == null) {
        break missingId;
      }

      id = R.id.ivChatLoadingBackground;
      ImageView ivChatLoadingBackground = rootView.findViewById(id);
      if (ivChatLoadingBackground == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The cast requires the root, or the include's root when bound from the chat layout, to be a
      // FrameLayout.
      return new LayoutChatLoadingBinding((FrameLayout) rootView, flLoading, flLoadingFlower,
          ivChatLoadingBackground, loadingProgress);
    }
    // The reported id is one of this layout's four, so when it surfaces through
    // LayoutChatBinding.bind, the message names the inner view rather than loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
