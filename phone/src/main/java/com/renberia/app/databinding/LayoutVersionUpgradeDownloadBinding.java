/*
 * Holds the LinearLayout root of layout_version_upgrade_download and its three children: two
 * TextViews and a ProgressBar. inflate creates the tree, attaches it to a parent only when asked,
 * and passes the root to bind. bind finds download_progress_tv, progressBar and titleView in turn.
 * The first one not found stops binding with a NullPointerException whose message carries that
 * id's resource name.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutVersionUpgradeDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the snake_case id download_progress_tv; only the field name is camelCase.
   */
  @NonNull
  public final TextView downloadProgressTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  private LayoutVersionUpgradeDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadProgressTv, @NonNull ProgressBar progressBar,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.downloadProgressTv = downloadProgressTv;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVersionUpgradeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVersionUpgradeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return the parent; the explicit
    // addView below keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.layout_version_upgrade_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVersionUpgradeDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so that, after a break, the error message can name it. Lookups
    // stop at the first null.
    missingId: {
      id = R.id.download_progress_tv;
      TextView downloadProgressTv = rootView.findViewById(id);
      if (downloadProgressTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new LayoutVersionUpgradeDownloadBinding((LinearLayout) rootView, downloadProgressTv,
          progressBar, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
