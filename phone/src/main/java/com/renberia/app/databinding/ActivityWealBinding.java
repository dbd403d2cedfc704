/*
 * Binds the views of the activity_weal layout so callers reach them as typed final fields instead
 * of repeated lookups. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds each required child by id in a fixed order and stops at the first one that is absent.
 * Otherwise it builds the binding through the private constructor, so one binding always describes
 * one inflated view tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ActivityWealBinding implements ViewBinding {
  /**
   * The layout root, which bind requires to be a FrameLayout. getRoot hands out this same
   * instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnGoToSignIn;

  @NonNull
  public final TextView btnOpenTreasureBox;

  @NonNull
  public final FrameLayout flTitleContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBoxCover;

  @NonNull
  public final ImageView ivBoxHelp;

  @NonNull
  public final ImageView ivBoxLeftArrows;

  @NonNull
  public final ImageView ivBoxRightArrows;

  @NonNull
  public final RecyclerView rcDailyList;

  @NonNull
  public final RecyclerView rvWealBox;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvBookCoinBalance;

  @NonNull
  public final TextView tvBoxInfo;

  @NonNull
  public final TextView tvBoxNumber;

  @NonNull
  public final TextView tvDaysCount;

  @NonNull
  public final TextView tvDaysCount2;

  @NonNull
  public final TextView tvProbability;

  @NonNull
  public final TextView tvReadingDuration;

  @NonNull
  public final TextView tvShareTile;

  /**
   * Private, so bind is the only way to create a binding. Every view passed here has already been
   * checked as non-null.
   */
  private ActivityWealBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnGoToSignIn,
      @NonNull TextView btnOpenTreasureBox,
      @NonNull FrameLayout flTitleContainer,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivBoxCover,
      @NonNull ImageView ivBoxHelp,
      @NonNull ImageView ivBoxLeftArrows,
      @NonNull ImageView ivBoxRightArrows,
      @NonNull RecyclerView rcDailyList,
      @NonNull RecyclerView rvWealBox,
      @NonNull NestedScrollView scroll,
      @NonNull TextView tvBookCoinBalance,
      @NonNull TextView tvBoxInfo,
      @NonNull TextView tvBoxNumber,
      @NonNull TextView tvDaysCount,
      @NonNull TextView tvDaysCount2,
      @NonNull TextView tvProbability,
      @NonNull TextView tvReadingDuration,
      @NonNull TextView tvShareTile) {
    this.rootView = rootView;
    this.btnGoToSignIn = btnGoToSignIn;
    this.btnOpenTreasureBox = btnOpenTreasureBox;
    this.flTitleContainer = flTitleContainer;
    this.ivBack = ivBack;
    this.ivBoxCover = ivBoxCover;
    this.ivBoxHelp = ivBoxHelp;
    this.ivBoxLeftArrows = ivBoxLeftArrows;
    this.ivBoxRightArrows = ivBoxRightArrows;
    this.rcDailyList = rcDailyList;
    this.rvWealBox = rvWealBox;
    this.scroll = scroll;
    this.tvBookCoinBalance = tvBookCoinBalance;
    this.tvBoxInfo = tvBoxInfo;
    this.tvBoxNumber = tvBoxNumber;
    this.tvDaysCount = tvDaysCount;
    this.tvDaysCount2 = tvDaysCount2;
    this.tvProbability = tvProbability;
    this.tvReadingDuration = tvReadingDuration;
    this.tvShareTile = tvShareTile;
  }

  /**
   * Returns the root given to bind, with no new lookup.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWealBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's size
    // attributes are not turned into params and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies the root's
    // layout params, while the add happens as a separate step below.
    View root = inflater.inflate(R.layout.activity_weal, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWealBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up, so an early exit from the block can name the one
    // that was missing.
    int id;
    // Each break leaves this labeled block and falls through to the error below. Only a complete
    // set of lookups reaches the return inside it.
    missingId: {
      id = R.id.btnGoToSignIn;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout.
      TextView btnGoToSignIn = rootView.findViewById(id);
      if (btnGoToSignIn == null) {
        break missingId;
      }

      id = R.id.btnOpenTreasureBox;
      TextView btnOpenTreasureBox = rootView.findViewById(id);
      if (btnOpenTreasureBox == null) {
        break missingId;
      }

      id = R.id.flTitleContainer;
      FrameLayout flTitleContainer = rootView.findViewById(id);
      if (flTitleContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBoxCover;
      ImageView ivBoxCover = rootView.findViewById(id);
      if (ivBoxCover == null) {
        break missingId;
      }

      id = R.id.ivBoxHelp;
      ImageView ivBoxHelp = rootView.findViewById(id);
      if (ivBoxHelp == null) {
        break missingId;
      }

      id = R.id.ivBoxLeftArrows;
      ImageView ivBoxLeftArrows = rootView.findViewById(id);
      if (ivBoxLeftArrows == null) {
        break missingId;
      }

      id = R.id.ivBoxRightArrows;
      ImageView ivBoxRightArrows = rootView.findViewById(id);
      if (ivBoxRightArrows == null) {
        break missingId;
      }

      id = R.id.rcDailyList;
      RecyclerView rcDailyList = rootView.findViewById(id);
      if (rcDailyList == null) {
        break missingId;
      }

      id = R.id.rvWealBox;
      RecyclerView rvWealBox = rootView.findViewById(id);
      if (rvWealBox == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvBookCoinBalance;
      TextView tvBookCoinBalance = rootView.findViewById(id);
      if (tvBookCoinBalance == null) {
        break missingId;
      }

      id = R.id.tvBoxInfo;
      TextView tvBoxInfo = rootView.findViewById(id);
      if (tvBoxInfo == null) {
        break missingId;
      }

      id = R.id.tvBoxNumber;
      TextView tvBoxNumber = rootView.findViewById(id);
      if (tvBoxNumber == null) {
        break missingId;
      }

      id = R.id.tvDaysCount;
      TextView tvDaysCount = rootView.findViewById(id);
      if (tvDaysCount == null) {
        break missingId;
      }

      id = R.id.tvDaysCount2;
      TextView tvDaysCount2 = rootView.findViewById(id);
      if (tvDaysCount2 == null) {
        break missingId;
      }

      id = R.id.tvProbability;
      TextView tvProbability = rootView.findViewById(id);
      if (tvProbability == null) {
        break missingId;
      }

      id = R.id.tvReadingDuration;
      TextView tvReadingDuration = rootView.findViewById(id);
      if (tvReadingDuration == null) {
        break missingId;
      }

      id = R.id.tvShareTile;
      TextView tvShareTile = rootView.findViewById(id);
      if (tvShareTile == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout, even
      // when every child was found.
      return new ActivityWealBinding((FrameLayout) rootView, btnGoToSignIn, btnOpenTreasureBox, flTitleContainer, ivBack, ivBoxCover, ivBoxHelp, ivBoxLeftArrows, ivBoxRightArrows, rcDailyList, rvWealBox, scroll, tvBookCoinBalance, tvBoxInfo, tvBoxNumber, tvDaysCount, tvDaysCount2, tvProbability, tvReadingDuration, tvShareTile);
    }
    // getResourceName returns the full package:type/entry name. For example, when only the box
    // info text is absent, the name ends in id/tvBoxInfo.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the whole bind, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
