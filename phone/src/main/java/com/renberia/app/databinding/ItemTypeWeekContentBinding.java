/*
 * Connects the week content row layout to typed view references. inflate builds the view tree from
 * item_type_week_content, adds it to a parent only when asked, and passes the root to bind. bind
 * finds the banner pager and the indicator under that root and casts the root to LinearLayout. It
 * then either returns a holder of all three views or throws, naming the first id it could not
 * find.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jude.rollviewpager.RollPagerView;
import com.renberia.app.R;
import com.renberia.app.widget.ViewPagerIndicator;

/**
 * Holds the root and both child views as final fields. The constructor is private, so every
 * instance comes from bind.
 */
public final class ItemTypeWeekContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RollPagerView weekBannerView;

  @NonNull
  public final ViewPagerIndicator weekIndicator;

  private ItemTypeWeekContentBinding(@NonNull LinearLayout rootView,
      @NonNull RollPagerView weekBannerView, @NonNull ViewPagerIndicator weekIndicator) {
    this.rootView = rootView;
    this.weekBannerView = weekBannerView;
    this.weekIndicator = weekIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeWeekContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root therefore gets no layout params built from its XML
    // attributes, since there is no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeWeekContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params, and attaching
    // happens by hand below. A true attachToParent with a null parent fails at addView, so callers
    // must pass a parent whenever they ask to attach.
    View root = inflater.inflate(R.layout.item_type_week_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeWeekContentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.weekBannerView;
      RollPagerView weekBannerView = rootView.findViewById(id);
      if (weekBannerView == null) {
        break missingId;
      }

      id = R.id.weekIndicator;
      ViewPagerIndicator weekIndicator = rootView.findViewById(id);
      if (weekIndicator == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new ItemTypeWeekContentBinding((LinearLayout) rootView, weekBannerView,
          weekIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
