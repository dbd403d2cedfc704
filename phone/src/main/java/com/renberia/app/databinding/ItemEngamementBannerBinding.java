/*
 * Binds the item_engamement_banner layout: a LinearLayout root holding a RollPagerView from the
 * rollviewpager library and the app's ViewPagerIndicator. inflate builds the tree, and bind looks
 * up both views by id and returns a holder that keeps the pager and its indicator together. If
 * either view is missing, binding throws a NullPointerException with that id's resource name.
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

public final class ItemEngamementBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RollPagerView engamementBannerView;

  /**
   * The app's own widget class; the layout element with this id must be a ViewPagerIndicator or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPagerIndicator engamementIndicator;

  private ItemEngamementBannerBinding(@NonNull LinearLayout rootView,
      @NonNull RollPagerView engamementBannerView,
      @NonNull ViewPagerIndicator engamementIndicator) {
    this.rootView = rootView;
    this.engamementBannerView = engamementBannerView;
    this.engamementIndicator = engamementIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEngamementBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEngamementBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only provides layout params here and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_engamement_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEngamementBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.engamementBannerView;
      // Looked up first, so if both views are missing, only engamementBannerView is reported.
      RollPagerView engamementBannerView = rootView.findViewById(id);
      if (engamementBannerView == null) {
        break missingId;
      }

      id = R.id.engamementIndicator;
      ViewPagerIndicator engamementIndicator = rootView.findViewById(id);
      if (engamementIndicator == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout for this cast.
      return new ItemEngamementBannerBinding((LinearLayout) rootView, engamementBannerView,
          engamementIndicator);
    }
    // Converts the failed numeric id into its full resource name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
