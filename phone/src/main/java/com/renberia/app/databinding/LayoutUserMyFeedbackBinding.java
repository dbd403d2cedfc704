/*
 * Binds the views of the layout_user_my_feedback layout to typed public fields under the androidx
 * ViewBinding contract. inflate produces the root, and bind checks five child ids in a fixed
 * order, breaking out to throw a NullPointerException with the first missing resource name. Only
 * when every lookup succeeds does it call the private constructor, so each field is non-null. The
 * root must be a FrameLayout since bind casts it, and getRoot returns that object.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class LayoutUserMyFeedbackBinding implements ViewBinding {
  /**
   * The layout root as passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyDataLayout;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final RecyclerView feedbackRecyclerView;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Private so that bind, after checking every view, is the only caller; arguments are stored as
   * given.
   */
  private LayoutUserMyFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyDataLayout, @NonNull UniverseView errorView,
      @NonNull RecyclerView feedbackRecyclerView, @NonNull RefreshLoadView refreshLoadView,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.emptyDataLayout = emptyDataLayout;
    this.errorView = errorView;
    this.feedbackRecyclerView = feedbackRecyclerView;
    this.refreshLoadView = refreshLoadView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserMyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserMyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always this layout's
    // root; when it is true, the root is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_user_my_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserMyFeedbackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // findViewById covers rootView and its descendants, so these views can sit at any depth,
      // including inside one another.
      id = R.id.emptyDataLayout;
      LinearLayout emptyDataLayout = rootView.findViewById(id);
      if (emptyDataLayout == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.feedbackRecyclerView;
      RecyclerView feedbackRecyclerView = rootView.findViewById(id);
      if (feedbackRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLoadView;
      RefreshLoadView refreshLoadView = rootView.findViewById(id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups pass; the FrameLayout cast can still throw a
      // ClassCastException if the root is another type.
      return new LayoutUserMyFeedbackBinding((FrameLayout) rootView, emptyDataLayout, errorView,
          feedbackRecyclerView, refreshLoadView, stateLayout);
    }
    // id still holds the failing lookup; with refreshLoadView absent, errorView and the views
    // before it are found, and the message ends in id/refreshLoadView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
