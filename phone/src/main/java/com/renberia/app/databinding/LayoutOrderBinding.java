/*
 * Binds the order screen layout to its tab strip, title bar container and page view. The inflate
 * overloads build the tree from R.layout.layout_order and pass the root to bind. bind resolves the
 * three ids in turn and throws on the first missing one. Callers get tabLayout and viewPager as
 * separate fields, and any linking between them is left to the caller.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renberia.app.R;

public final class LayoutOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ViewPager viewPager;

  private LayoutOrderBinding(@NonNull FrameLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout titleLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent LayoutParams and stays detached; callers add getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for LayoutParams here; attachment is done separately so bind
    // receives this layout's root.
    View root = inflater.inflate(R.layout.layout_order, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
     int id;
    missingId: {
      // tabLayout is looked up first, so it is the one reported when several views are missing.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires a FrameLayout root; another root type throws ClassCastException.
      return new LayoutOrderBinding((FrameLayout) rootView, tabLayout, titleLayout, viewPager);
    }
    // id is the last one tried. For example, if titleLayout and viewPager are both absent, the
    // message names titleLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
