/*
 * Binds the layout_story_list layout to typed fields: a RefreshLoadView, a StateLayout and the
 * story RecyclerView under a FrameLayout root. Both inflate overloads go through bind. bind looks
 * the three views up in that order and throws on the first one absent; otherwise it builds the
 * binding through the private constructor.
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

public final class LayoutStoryListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final RecyclerView storyRecyclerView;

  private LayoutStoryListBinding(@NonNull FrameLayout rootView,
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
  public static LayoutStoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent still provides layout params. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_story_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the message below names the missing view. For example, if
    // only the list is absent, the name ends in id/storyRecyclerView.
    missingId: {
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

      id = R.id.storyRecyclerView;
      RecyclerView storyRecyclerView = rootView.findViewById(id);
      if (storyRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutStoryListBinding((FrameLayout) rootView, refreshLoadView, stateLayout,
          storyRecyclerView);
    }
    // A missing view fails the bind as a NullPointerException carrying the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
