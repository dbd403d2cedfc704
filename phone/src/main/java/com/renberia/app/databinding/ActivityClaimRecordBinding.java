/*
 * Connects the claim record layout to seven typed views under a LinearLayout root. These include
 * an EmptyView, a UniverseView, a RefreshLoadView and a RecyclerView. inflate builds the tree from
 * R.layout.activity_claim_record and passes it to bind. bind checks the ids in order and
 * constructs the binding only if all seven are present; otherwise it throws a NullPointerException
 * naming the first one it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.base.view.EmptyView;

public final class ActivityClaimRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * The app's own EmptyView type; the lookup in bind assigns to this type, so a view of another
   * class under the id fails with ClassCastException.
   */
  @NonNull
  public final EmptyView emptyView;

  /**
   * Bound from the id errorView as a UniverseView from the dravavio widget library.
   */
  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  @NonNull
  public final RecyclerView storyRecyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityClaimRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull EmptyView emptyView,
      @NonNull UniverseView errorView, @NonNull ImageView ivBack,
      @NonNull RefreshLoadView refreshLoadView, @NonNull RecyclerView storyRecyclerView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.ivBack = ivBack;
    this.refreshLoadView = refreshLoadView;
    this.storyRecyclerView = storyRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; attaching, if asked
    // for, is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_claim_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks stop at the first miss. For example, if clTitle is present but emptyView is not,
      // the message names emptyView and the remaining five ids are never searched.
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLoadView;
      RefreshLoadView refreshLoadView = rootView.findViewById(id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = R.id.storyRecyclerView;
      RecyclerView storyRecyclerView = rootView.findViewById(id);
      if (storyRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityClaimRecordBinding((LinearLayout) rootView, clTitle, emptyView, errorView,
          ivBack, refreshLoadView, storyRecyclerView, tvTitle);
    }
    // Runs only after a break and turns the failed numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
