/*
 * Holds typed references to the views of the gift coupon fragment layout. inflate builds the view
 * tree from R.layout.fragment_gift_coupon and passes its root to bind. bind finds six child views
 * by ID and stores them, with the root, in one object whose fields never change. The root must be
 * a FrameLayout and every ID must resolve, or bind throws before any object is built, so a caller
 * gets either all references or none.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class FragmentGiftCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private FragmentGiftCouponBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout emptyView,
      @NonNull UniverseView errorView, @NonNull ImageView ivEmptyIcon,
      @NonNull RecyclerView recyclerView, @NonNull RefreshLoadView refreshLoadView,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.recyclerView = recyclerView;
    this.refreshLoadView = refreshLoadView;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root. Passing false keeps the
    // root detached, so inflate returns the layout's own root rather than parent; the root is then
    // added by hand below.
    View root = inflater.inflate(R.layout.fragment_gift_coupon, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id holding the
    // first missing view in this order. For example, if emptyView is found but errorView is not,
    // the message names errorView and the later IDs are never searched.
    missingId: {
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

      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = rootView.findViewById(id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLoadView;
      RefreshLoadView refreshLoadView = rootView.findViewById(id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = rootView.findViewById(id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new FragmentGiftCouponBinding((FrameLayout) rootView, emptyView, errorView,
          ivEmptyIcon, recyclerView, refreshLoadView, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
