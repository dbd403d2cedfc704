/*
 * Holds typed references into an inflated dialog_load_progress tree: a FrameLayout root, one
 * ImageView and three included sub-layouts, each wrapped in its own binding class. Both inflate
 * overloads end in bind, which looks each child up in a fixed order, stops at the first absent ID
 * and otherwise passes everything to the private constructor. An instance therefore exists only
 * when all four children were found, and its final fields keep pointing at that one tree.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogLoadProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoadingBackground;

  /**
   * Holds the binding built from the view with ID loading, not the raw view; that sub-layout's own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutChatLoadingBinding loading;

  @NonNull
  public final DialogLoadErrorFairyImageBinding loadingError;

  @NonNull
  public final DialogLoadErrorChatBinding loadingErrorInChat;

  private DialogLoadProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivLoadingBackground, @NonNull LayoutChatLoadingBinding loading,
      @NonNull DialogLoadErrorFairyImageBinding loadingError,
      @NonNull DialogLoadErrorChatBinding loadingErrorInChat) {
    this.rootView = rootView;
    this.ivLoadingBackground = ivLoadingBackground;
    this.loading = loading;
    this.loadingError = loadingError;
    this.loadingErrorInChat = loadingErrorInChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given: the parent then only supplies layout params, and
    // attaching is done by the explicit addView below. A caller passing true for attachToParent
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.dialog_load_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivLoadingBackground;
      ImageView ivLoadingBackground = rootView.findViewById(id);
      if (ivLoadingBackground == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // The included view itself is handed to the nested binding, so that binding works on the
      // subtree rooted at this view.
      LayoutChatLoadingBinding binding_loading = LayoutChatLoadingBinding.bind(loading);

      id = R.id.loadingError;
      View loadingError = rootView.findViewById(id);
      if (loadingError == null) {
        break missingId;
      }
      DialogLoadErrorFairyImageBinding binding_loadingError = DialogLoadErrorFairyImageBinding.bind(loadingError);

      id = R.id.loadingErrorInChat;
      View loadingErrorInChat = rootView.findViewById(id);
      if (loadingErrorInChat == null) {
        break missingId;
      }
      DialogLoadErrorChatBinding binding_loadingErrorInChat = DialogLoadErrorChatBinding.bind(loadingErrorInChat);

      // The cast requires the layout's root to be a FrameLayout; any other root type raises
      // ClassCastException here.
      return new DialogLoadProgressBinding((FrameLayout) rootView, ivLoadingBackground, binding_loading,
          binding_loadingError, binding_loadingErrorInChat);
    }
    // Reached only through a break, so id still holds the first absent ID in lookup order. For
    // example, if both loading and loadingError are absent, the message names loading.
    // getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
