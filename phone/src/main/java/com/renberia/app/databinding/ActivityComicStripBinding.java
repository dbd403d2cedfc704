/*
 * Connects the comic strip layout to six typed views under a FrameLayout root: a UniverseView,
 * four ImageViews and a ViewPager2. inflate builds the tree from R.layout.activity_comic_strip and
 * passes it to bind. bind looks up each id in order and constructs the binding only if all six are
 * present. The first missing id is reported by name in a NullPointerException.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class ActivityComicStripBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivOpenWord;

  @NonNull
  public final ImageView ivShowCurrentPage;

  @NonNull
  public final ImageView ivShowPageSize;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is the sole caller and passes only views that passed their null checks.
   */
  private ActivityComicStripBinding(@NonNull FrameLayout rootView, @NonNull UniverseView errorView,
      @NonNull ImageView ivNext, @NonNull ImageView ivOpenWord,
      @NonNull ImageView ivShowCurrentPage, @NonNull ImageView ivShowPageSize,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivNext = ivNext;
    this.ivOpenWord = ivOpenWord;
    this.ivShowCurrentPage = ivShowCurrentPage;
    this.ivShowPageSize = ivShowPageSize;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComicStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComicStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned; a non-null parent is needed only
    // when attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.activity_comic_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComicStripBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if errorView and ivNext are found but ivOpenWord is missing, id stays
      // R.id.ivOpenWord, and ivShowCurrentPage, ivShowPageSize and viewPager are never searched.
      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivOpenWord;
      ImageView ivOpenWord = rootView.findViewById(id);
      if (ivOpenWord == null) {
        break missingId;
      }

      id = R.id.ivShowCurrentPage;
      ImageView ivShowCurrentPage = rootView.findViewById(id);
      if (ivShowCurrentPage == null) {
        break missingId;
      }

      id = R.id.ivShowPageSize;
      ImageView ivShowPageSize = rootView.findViewById(id);
      if (ivShowPageSize == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // If the view under this id is not a ViewPager2, the assignment throws ClassCastException
      // instead of failing the null check.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityComicStripBinding((FrameLayout) rootView, errorView, ivNext, ivOpenWord,
          ivShowCurrentPage, ivShowPageSize, viewPager);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
