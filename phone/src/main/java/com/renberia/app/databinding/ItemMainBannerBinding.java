/*
 * Binds item_main_banner: a RelativeLayout root with a RollPagerView, a ViewPagerIndicator, and a
 * FrameLayout with a TextView. inflate creates the tree and forwards the root to bind, which
 * resolves the four children in declared order. The holder is built only when all four are found.
 * Otherwise the first absent one is named in a NullPointerException.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jude.rollviewpager.RollPagerView;
import com.renberia.app.R;
import com.renberia.app.widget.ViewPagerIndicator;

public final class ItemMainBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RollPagerView bannerView;

  @NonNull
  public final ViewPagerIndicator bannerViewPagerIndicator;

  @NonNull
  public final FrameLayout flWorkContinue;

  @NonNull
  public final TextView tvWorkContinue;

  private ItemMainBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RollPagerView bannerView,
      @NonNull ViewPagerIndicator bannerViewPagerIndicator,
      @NonNull FrameLayout flWorkContinue,
      @NonNull TextView tvWorkContinue) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bannerViewPagerIndicator = bannerViewPagerIndicator;
    this.flWorkContinue = flWorkContinue;
    this.tvWorkContinue = tvWorkContinue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the banner root rather than the
    // parent. The parent, if any, still sets layout params, and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBannerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.bannerView;
      RollPagerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bannerViewPagerIndicator;
      // A view found under this ID but of another class causes ClassCastException at this
      // assignment instead of the missing-view error.
      ViewPagerIndicator bannerViewPagerIndicator = rootView.findViewById(id);
      if (bannerViewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.flWorkContinue;
      FrameLayout flWorkContinue = rootView.findViewById(id);
      if (flWorkContinue == null) {
        break missingId;
      }

      id = R.id.tvWorkContinue;
      TextView tvWorkContinue = rootView.findViewById(id);
      if (tvWorkContinue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemMainBannerBinding((RelativeLayout) rootView, bannerView,
          bannerViewPagerIndicator, flWorkContinue, tvWorkContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
