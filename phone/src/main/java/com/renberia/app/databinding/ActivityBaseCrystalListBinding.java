/*
 * Gives typed, final access to the child views of the activity_base_crystal_list layout, whose
 * root is a LinearLayout. Both inflate overloads build the tree from that layout and pass its root
 * to bind. bind resolves each child by id in field order and throws at the first one missing,
 * naming its resource. Otherwise it gives all the views and the root to the private constructor.
 * Nothing here changes after construction, so the binding is valid only for the tree it was bound
 * to.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.base.view.EmptyView;

public final class ActivityBaseCrystalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own EmptyView class. The assignment in bind casts to that class, so the
   * layout must use EmptyView, or a subclass, under this id.
   */
  @NonNull
  public final EmptyView emptyView;

  /**
   * Typed as UniverseView. A view under this id of another class fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final FrameLayout fSecondTitle;

  @NonNull
  public final FrameLayout flManage;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  @NonNull
  public final RelativeLayout rlManger;

  @NonNull
  public final RelativeLayout rlSort;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Shares its id name with the record list binding's field. Each bind searches only its own tree,
   * so the two never resolve to each other's view.
   */
  @NonNull
  public final RecyclerView storyRecyclerView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every argument has passed its null check. The root is already cast
   * to LinearLayout.
   */
  private ActivityBaseCrystalListBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull UniverseView errorView,
      @NonNull FrameLayout fSecondTitle, @NonNull FrameLayout flManage, @NonNull ImageView ivExpand,
      @NonNull ImageView ivTitle, @NonNull LinearLayout llEnd,
      @NonNull RefreshLoadView refreshLoadView, @NonNull RelativeLayout rlManger,
      @NonNull RelativeLayout rlSort, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView storyRecyclerView, @NonNull TextView tvAll,
      @NonNull TextView tvAllSelect, @NonNull TextView tvDelete, @NonNull TextView tvManager,
      @NonNull TextView tvRead, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.fSecondTitle = fSecondTitle;
    this.flManage = flManage;
    this.ivExpand = ivExpand;
    this.ivTitle = ivTitle;
    this.llEnd = llEnd;
    this.refreshLoadView = refreshLoadView;
    this.rlManger = rlManger;
    this.rlSort = rlSort;
    this.rlTop = rlTop;
    this.storyRecyclerView = storyRecyclerView;
    this.tvAll = tvAll;
    this.tvAllSelect = tvAllSelect;
    this.tvDelete = tvDelete;
    this.tvManager = tvManager;
    this.tvRead = tvRead;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseCrystalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams come from a container and the caller attaches
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseCrystalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides LayoutParams creation while attachToRoot stays false. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_base_crystal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseCrystalListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The order of lookups sets which view is reported. A layout missing both tvAll and tvTime
    // reports tvAll, because the block is left there and tvTime is never searched for.
    missingId: {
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

      id = R.id.fSecondTitle;
      FrameLayout fSecondTitle = rootView.findViewById(id);
      if (fSecondTitle == null) {
        break missingId;
      }

      id = R.id.flManage;
      FrameLayout flManage = rootView.findViewById(id);
      if (flManage == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llEnd;
      LinearLayout llEnd = rootView.findViewById(id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.refreshLoadView;
      // The declared type adds a checked cast on assignment. A view with this id of an unrelated
      // class throws ClassCastException here instead of producing the missing-view error.
      RefreshLoadView refreshLoadView = rootView.findViewById(id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = R.id.rlManger;
      RelativeLayout rlManger = rootView.findViewById(id);
      if (rlManger == null) {
        break missingId;
      }

      id = R.id.rlSort;
      RelativeLayout rlSort = rootView.findViewById(id);
      if (rlSort == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.storyRecyclerView;
      RecyclerView storyRecyclerView = rootView.findViewById(id);
      if (storyRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAllSelect;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvManager;
      TextView tvManager = rootView.findViewById(id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tvRead;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Every local is non-null here. The root cast still requires a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivityBaseCrystalListBinding((LinearLayout) rootView, emptyView, errorView,
          fSecondTitle, flManage, ivExpand, ivTitle, llEnd, refreshLoadView, rlManger, rlSort,
          rlTop, storyRecyclerView, tvAll, tvAllSelect, tvDelete, tvManager, tvRead, tvTime);
    }
    // id holds the lookup that failed, since each check writes id before searching.
    // getResourceName turns it into the package:type/entry text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
