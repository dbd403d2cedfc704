/*
 * Gives typed access to the activity_ksadtest layout: three Buttons and a FrameLayout container
 * beneath a LinearLayout root. inflate builds the hierarchy, adds it to the parent only when
 * asked, and delegates to bind. bind looks up each child in declaration order and stops at the
 * first one not found.
 */
package com.renberia.moduletest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.moduletest.R;

public final class ActivityKsadtestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btTestAdInfo;

  @NonNull
  public final Button btTestAdLaunch;

  @NonNull
  public final Button btTestAdReward;

  @NonNull
  public final FrameLayout feedContainer;

  /**
   * Only bind constructs this, after every argument has been checked non-null.
   */
  private ActivityKsadtestBinding(@NonNull LinearLayout rootView, @NonNull Button btTestAdInfo,
      @NonNull Button btTestAdLaunch, @NonNull Button btTestAdReward,
      @NonNull FrameLayout feedContainer) {
    this.rootView = rootView;
    this.btTestAdInfo = btTestAdInfo;
    this.btTestAdLaunch = btTestAdLaunch;
    this.btTestAdReward = btTestAdReward;
    this.feedContainer = feedContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKsadtestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKsadtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ksadtest, parent, false);
    // Adds the root to parent after inflation rather than through the inflater; a null parent with
    // attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKsadtestBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btTestAdInfo;
      Button btTestAdInfo = rootView.findViewById(id);
      if (btTestAdInfo == null) {
        break missingId;
      }

      id = R.id.btTestAdLaunch;
      Button btTestAdLaunch = rootView.findViewById(id);
      if (btTestAdLaunch == null) {
        break missingId;
      }

      id = R.id.btTestAdReward;
      Button btTestAdReward = rootView.findViewById(id);
      if (btTestAdReward == null) {
        break missingId;
      }

      // The id is feed_container while the field is feedContainer, so a missing container is
      // reported by its resource name, which ends in id/feed_container, not by the field name.
      id = R.id.feed_container;
      FrameLayout feedContainer = rootView.findViewById(id);
      if (feedContainer == null) {
        break missingId;
      }

      return new ActivityKsadtestBinding((LinearLayout) rootView, btTestAdInfo, btTestAdLaunch,
          btTestAdReward, feedContainer);
    }
    // getResourceName converts the saved int id into its package:type/entry name so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
