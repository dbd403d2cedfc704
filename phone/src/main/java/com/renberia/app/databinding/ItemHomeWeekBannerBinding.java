/*
 * Binds the item_home_week_banner layout: a FrameLayout root with an open button, two
 * RoundedImageView images and three TextViews. inflate creates the tree with the chosen parent's
 * layout params and forwards the root to bind. bind resolves the six children in a fixed order and
 * builds the holder only when every one is found. Otherwise the first missing ID is reported.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ItemHomeWeekBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnOpenWords;

  @NonNull
  public final RoundedImageView ivWeekStoryIcon;

  @NonNull
  public final RoundedImageView ivWordsCover;

  @NonNull
  public final TextView tvWordsDescription;

  @NonNull
  public final TextView tvWordsTag;

  @NonNull
  public final TextView tvWordsTitle;

  private ItemHomeWeekBannerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnOpenWords, @NonNull RoundedImageView ivWeekStoryIcon,
      @NonNull RoundedImageView ivWordsCover, @NonNull TextView tvWordsDescription,
      @NonNull TextView tvWordsTag, @NonNull TextView tvWordsTitle) {
    this.rootView = rootView;
    this.btnOpenWords = btnOpenWords;
    this.ivWeekStoryIcon = ivWeekStoryIcon;
    this.ivWordsCover = ivWordsCover;
    this.tvWordsDescription = tvWordsDescription;
    this.tvWordsTag = tvWordsTag;
    this.tvWordsTitle = tvWordsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWeekBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWeekBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the banner's own root, which bind needs, and the parent only
    // shapes the layout params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_week_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWeekBannerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives a break and tells which
    // lookup failed.
    int id;
    missingId: {
      // Lookups run in this order. If, say, btnOpenWords and tvWordsTag were both absent, only
      // btnOpenWords would be named in the exception.
      id = R.id.btnOpenWords;
      AppCompatButton btnOpenWords = rootView.findViewById(id);
      if (btnOpenWords == null) {
        break missingId;
      }

      id = R.id.ivWeekStoryIcon;
      // findViewById is generic here, so a view with this ID but of another type fails with
      // ClassCastException rather than the missing-view error.
      RoundedImageView ivWeekStoryIcon = rootView.findViewById(id);
      if (ivWeekStoryIcon == null) {
        break missingId;
      }

      id = R.id.ivWordsCover;
      RoundedImageView ivWordsCover = rootView.findViewById(id);
      if (ivWordsCover == null) {
        break missingId;
      }

      id = R.id.tvWordsDescription;
      TextView tvWordsDescription = rootView.findViewById(id);
      if (tvWordsDescription == null) {
        break missingId;
      }

      id = R.id.tvWordsTag;
      TextView tvWordsTag = rootView.findViewById(id);
      if (tvWordsTag == null) {
        break missingId;
      }

      id = R.id.tvWordsTitle;
      TextView tvWordsTitle = rootView.findViewById(id);
      if (tvWordsTitle == null) {
        break missingId;
      }

      return new ItemHomeWeekBannerBinding((FrameLayout) rootView, btnOpenWords, ivWeekStoryIcon,
          ivWordsCover, tvWordsDescription, tvWordsTag, tvWordsTitle);
    }
    // getResourceName gives the package-qualified name, in the form package:id/tvWordsTitle, so
    // the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
