/*
 * Gives typed access to the views of the dialog_watch_short_video layout. The inflate overloads
 * build the view tree, and bind looks up five required child views by id and wraps them, with the
 * LinearLayout root, in one immutable binding. bind is the only way to create an instance, and it
 * throws if any child view is absent, so a binding is never partly filled.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogWatchShortVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton aibWatchMiniVideo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContinueStory;

  @NonNull
  public final TextView tvVipAdFree;

  @NonNull
  public final TextView tvWatchMiniVideo;

  /**
   * Private, so it runs only after bind has found every view, which is why every field can be
   * marked non-null.
   */
  private DialogWatchShortVideoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton aibWatchMiniVideo, @NonNull ImageView ivClose,
      @NonNull TextView tvContinueStory, @NonNull TextView tvVipAdFree,
      @NonNull TextView tvWatchMiniVideo) {
    this.rootView = rootView;
    this.aibWatchMiniVideo = aibWatchMiniVideo;
    this.ivClose = ivClose;
    this.tvContinueStory = tvContinueStory;
    this.tvVipAdFree = tvVipAdFree;
    this.tvWatchMiniVideo = tvWatchMiniVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // rather than the layout root that bind needs. Attaching is done by hand below instead, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_watch_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchShortVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The id is stored before each lookup, so after a break the variable still holds the id that
      // was not found. Only the first missing view, in this order, is reported.
      id = R.id.aibWatchMiniVideo;
      AppCompatImageButton aibWatchMiniVideo = rootView.findViewById(id);
      if (aibWatchMiniVideo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContinueStory;
      TextView tvContinueStory = rootView.findViewById(id);
      if (tvContinueStory == null) {
        break missingId;
      }

      id = R.id.tvVipAdFree;
      TextView tvVipAdFree = rootView.findViewById(id);
      if (tvVipAdFree == null) {
        break missingId;
      }

      id = R.id.tvWatchMiniVideo;
      TextView tvWatchMiniVideo = rootView.findViewById(id);
      if (tvWatchMiniVideo == null) {
        break missingId;
      }

      return new DialogWatchShortVideoBinding((LinearLayout) rootView, aibWatchMiniVideo, ivClose,
          tvContinueStory, tvVipAdFree, tvWatchMiniVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
