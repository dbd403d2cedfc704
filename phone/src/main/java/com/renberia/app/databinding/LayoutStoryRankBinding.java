/*
 * Gives typed access to the story rank layout: a FrameLayout root with a refresh-load container, a
 * state layout and a RecyclerView of stories. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up the three views by id in a fixed order and either returns a
 * binding holding them or throws NullPointerException for the first one it cannot find.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.statelayout.StateLayout;
import com.renberia.app.R;

public final class LayoutStoryRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final RecyclerView storyRecyclerView;

  private LayoutStoryRankBinding(@NonNull FrameLayout rootView,
      @NonNull RefreshLoadView refreshLoadView, @NonNull StateLayout stateLayout,
      @NonNull RecyclerView storyRecyclerView) {
    this.rootView = rootView;
    this.refreshLoadView = refreshLoadView;
    this.stateLayout = stateLayout;
    this.storyRecyclerView = storyRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no container to take layout params from and the
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoryRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because inflating with attach true returns the parent instead
    // of the layout root that bind needs. A requested attach is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_story_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      RefreshLoadView refreshLoadView = rootView.findViewById(R.id.refreshLoadView);
      if (refreshLoadView == null) {
        id = R.id.refreshLoadView;
        break missingId;
      }
      StateLayout stateLayout = rootView.findViewById(R.id.stateLayout);
      if (stateLayout == null) {
        id = R.id.stateLayout;
        break missingId;
      }
      RecyclerView storyRecyclerView = rootView.findViewById(R.id.storyRecyclerView);
      if (storyRecyclerView == null) {
        id = R.id.storyRecyclerView;
        break missingId;
      }
      // The cast means bind accepts only a tree whose top view is a FrameLayout; any other type
      // throws ClassCastException.
      return new LayoutStoryRankBinding((FrameLayout) rootView, refreshLoadView, stateLayout,
          storyRecyclerView);
    }
    // Reached only through a break, with id holding the first missing view in lookup order: if
    // refreshLoadView and storyRecyclerView are both absent, the message names only
    // refreshLoadView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
