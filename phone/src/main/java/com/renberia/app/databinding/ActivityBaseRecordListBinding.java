/*
 * Gives typed, final access to the views of the activity_base_record_list layout, whose root is a
 * LinearLayout. inflate builds the tree from that layout and hands its root to bind. bind fetches
 * each child by id in declared order and throws, naming the first id it cannot find. Otherwise it
 * returns a new instance holding every view with the root.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityBaseRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Here emptyView is a plain FrameLayout, unlike the EmptyView class used under the same id name
   * in the crystal list binding. Code shared between the two bindings must use the type declared
   * here.
   */
  @NonNull
  public final FrameLayout emptyView;

  /**
   * Declared as UniverseView. The lookup in bind casts the found view to that class.
   */
  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  @NonNull
  public final RecyclerView storyRecyclerView;

  @NonNull
  public final TextView tvChooseTime;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvNoMoreData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind. Every argument has been checked for null before the call.
   */
  private ActivityBaseRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout emptyView,
      @NonNull UniverseView errorView, @NonNull ImageView ivBack, @NonNull ImageView ivEmptyIcon,
      @NonNull RefreshLoadView refreshLoadView, @NonNull RecyclerView storyRecyclerView,
      @NonNull TextView tvChooseTime, @NonNull TextView tvData, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvNoMoreData, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.ivBack = ivBack;
    this.ivEmptyIcon = ivEmptyIcon;
    this.refreshLoadView = refreshLoadView;
    this.storyRecyclerView = storyRecyclerView;
    this.tvChooseTime = tvChooseTime;
    this.tvData = tvData;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvNoMoreData = tvNoMoreData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root stays detached and gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, then attached by hand only when attachToParent is true.
    // That case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseRecordListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order. With clTitle present but emptyView missing, id holds
    // R.id.emptyView at the break, so the message names that entry and nothing after it is
    // searched.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.emptyView;
      FrameLayout emptyView = rootView.findViewById(id);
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

      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = rootView.findViewById(id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.refreshLoadView;
      // A view with this id but not of class RefreshLoadView throws ClassCastException on this
      // assignment, before the null check.
      RefreshLoadView refreshLoadView = rootView.findViewById(id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = R.id.storyRecyclerView;
      RecyclerView storyRecyclerView = rootView.findViewById(id);
      if (storyRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvChooseTime;
      TextView tvChooseTime = rootView.findViewById(id);
      if (tvChooseTime == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = rootView.findViewById(id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvNoMoreData;
      TextView tvNoMoreData = rootView.findViewById(id);
      if (tvNoMoreData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups succeeded. The cast requires a LinearLayout
      // root.
      return new ActivityBaseRecordListBinding((LinearLayout) rootView, clTitle, emptyView,
          errorView, ivBack, ivEmptyIcon, refreshLoadView, storyRecyclerView, tvChooseTime, tvData,
          tvEmptyTitle, tvNoMoreData, tvTitle);
    }
    // Reached only through a break. The numeric id is expanded into its package:type/entry name so
    // the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
