/*
 * Holds typed references to the five child views of the layout_user_order_list layout, which sits
 * under a FrameLayout root. Callers either use one of the two inflate overloads, both of which end
 * in bind, or pass an already inflated root straight to bind. bind looks up each of the five
 * children by id. It either builds the holder or throws, naming the first id it could not find, so
 * any holder that exists has every field set.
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

public final class LayoutUserOrderListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyDataLayout;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final RecyclerView orderRecyclerView;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Only bind calls this constructor, and only after all five lookups have returned non-null
   * views, so none of these final fields can be null.
   */
  private LayoutUserOrderListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyDataLayout, @NonNull UniverseView errorView,
      @NonNull RecyclerView orderRecyclerView, @NonNull RefreshLoadView refreshLoadView,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.emptyDataLayout = emptyDataLayout;
    this.errorView = errorView;
    this.orderRecyclerView = orderRecyclerView;
    this.refreshLoadView = refreshLoadView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams from the parent's type
    // without adding the view. With true it would return the parent instead of the layout root,
    // which bind needs, so attaching is done by hand in the next step.
    View root = inflater.inflate(R.layout.layout_user_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out,
    // id still names the missing view. Lookups run in a fixed order and stop at the first gap.
    missingId: {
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

      id = R.id.orderRecyclerView;
      RecyclerView orderRecyclerView = rootView.findViewById(id);
      if (orderRecyclerView == null) {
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

      // The cast requires the layout's root element to be a FrameLayout; any other root type
      // throws ClassCastException here.
      return new LayoutUserOrderListBinding((FrameLayout) rootView, emptyDataLayout, errorView,
          orderRecyclerView, refreshLoadView, stateLayout);
    }
    // Reached only through a break. Turns the numeric id into its full resource name; for example,
    // a missing errorView gives a message ending in package:id/errorView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
