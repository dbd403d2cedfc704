/*
 * Binds the activity_download_test layout to typed fields: a Button and an ImageView under a
 * LinearLayout root. inflate produces and optionally attaches the root. bind finds both children
 * by id, returning a binding only when both exist and otherwise throwing NullPointerException
 * naming the missing id.
 */
package com.renberia.moduletest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.moduletest.R;

public final class ActivityDownloadTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAddDownloadTask;

  @NonNull
  public final ImageView ivImage;

  private ActivityDownloadTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btAddDownloadTask, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.btAddDownloadTask = btAddDownloadTask;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given; the parent still supplies layout
    // params, and adding the root to it is done separately below.
    View root = inflater.inflate(R.layout.activity_download_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadTestBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btAddDownloadTask;
      Button btAddDownloadTask = rootView.findViewById(id);
      if (btAddDownloadTask == null) {
        break missingId;
      }

      // Reached only after btAddDownloadTask was found, so when ivImage alone is missing the
      // message names ivImage.
      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or the cast throws.
      return new ActivityDownloadTestBinding((LinearLayout) rootView, btAddDownloadTask, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
