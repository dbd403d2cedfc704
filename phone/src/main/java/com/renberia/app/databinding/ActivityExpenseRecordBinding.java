/*
 * Maps the activity_expense_record layout onto typed fields, mixing platform widgets with the
 * app's EmptyView and the library RefreshLoadView and UniverseView. inflate builds the layout and
 * passes the resulting root to bind. bind checks seven children by id in declaration order, stops
 * at the first null, and reports it by resource name in a NullPointerException. When all seven are
 * found, the root is cast to LinearLayout and every reference is stored in final fields. getRoot
 * returns that root unchanged.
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

public final class ActivityExpenseRecordBinding implements ViewBinding {
  /**
   * Not found by id; it is the view passed to bind, narrowed to LinearLayout for getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EmptyView emptyView;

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
   * Private, so bind is the only path to an instance and every argument has already been checked
   * for null.
   */
  private ActivityExpenseRecordBinding(@NonNull LinearLayout rootView,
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
  public static ActivityExpenseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind expects. The
    // optional attach is then done explicitly below.
    View root = inflater.inflate(R.layout.activity_expense_record, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpenseRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // The view under this id must be an EmptyView, because the implied cast on assignment throws
      // ClassCastException for any other class.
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException even though all
      // seven children were found.
      return new ActivityExpenseRecordBinding((LinearLayout) rootView, clTitle, emptyView,
          errorView, ivBack, refreshLoadView, storyRecyclerView, tvTitle);
    }
    // getResourceName converts the failing id, for example the one for storyRecyclerView, into a
    // readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
