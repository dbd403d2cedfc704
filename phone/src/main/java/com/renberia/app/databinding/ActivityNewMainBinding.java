/*
 * Resolves the seventeen child views of the activity_new_main layout into public final fields
 * under a FrameLayout root. inflate creates the view tree and passes its root to bind. bind
 * searches for every required ID in order and either builds the binding or throws, naming the
 * first ID that is missing. The constructor is private and fed only by bind, so every field holds
 * a non-null view for the life of the binding.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.google.android.material.tabs.TabLayout;
import com.renberia.app.R;
import com.renberia.app.module.story.chat.view.RippleView;
import com.renberia.app.widget.AvatarViewImageView;

public final class ActivityNewMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to FrameLayout, which throws
   * ClassCastException if the layout's top element is another class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field and type share the name RippleView. Within this class, the bare name in an expression
   * refers to the field, and in a declaration to the class.
   */
  @NonNull
  public final RippleView RippleView;

  @NonNull
  public final AvatarViewImageView avatarView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivCharmIcon;

  @NonNull
  public final ImageView ivCrystalIcon;

  @NonNull
  public final ImageView ivLeaderboard;

  @NonNull
  public final ConstraintLayout llCharm;

  @NonNull
  public final ConstraintLayout llCrystal;

  @NonNull
  public final ConstraintLayout llUser;

  /**
   * Bound from the ID search_buttonch and held as an ImageView, so the view with that ID must be
   * an ImageView or a subclass.
   */
  @NonNull
  public final ImageView searchButtonch;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvCharmValue;

  /**
   * Held as an ImageView even though its name starts with tv. A view with this ID that is not an
   * ImageView makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView tvCrystalAdd;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after checking that each view is non-null.
   */
  private ActivityNewMainBinding(@NonNull FrameLayout rootView, @NonNull RippleView RippleView,
      @NonNull AvatarViewImageView avatarView, @NonNull UniverseView errorView,
      @NonNull ImageView ivCharmIcon, @NonNull ImageView ivCrystalIcon,
      @NonNull ImageView ivLeaderboard, @NonNull ConstraintLayout llCharm,
      @NonNull ConstraintLayout llCrystal, @NonNull ConstraintLayout llUser,
      @NonNull ImageView searchButtonch, @NonNull StateLayout stateLayout,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvCharmValue, @NonNull ImageView tvCrystalAdd,
      @NonNull TextView tvCrystalValue, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.RippleView = RippleView;
    this.avatarView = avatarView;
    this.errorView = errorView;
    this.ivCharmIcon = ivCharmIcon;
    this.ivCrystalIcon = ivCrystalIcon;
    this.ivLeaderboard = ivLeaderboard;
    this.llCharm = llCharm;
    this.llCrystal = llCrystal;
    this.llUser = llUser;
    this.searchButtonch = searchButtonch;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.tvCharmValue = tvCharmValue;
    this.tvCrystalAdd = tvCrystalAdd;
    this.tvCrystalValue = tvCrystalValue;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root has no parent-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which is what bind expects. A
    // non-null parent still provides matching layout params.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    // Attaching happens here by hand; with attachToParent true, parent must be non-null because it
    // is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that was not found.
    int id;
    // The labeled block runs the seventeen lookups in order and breaks on the first null. Its only
    // normal exit is the return, so the lines after it run only for a missing view. The generic
    // findViewById means a view of the wrong class throws on assignment instead of breaking.
    missingId: {
      id = R.id.RippleView;
      RippleView RippleView = rootView.findViewById(id);
      if (RippleView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarViewImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivCharmIcon;
      ImageView ivCharmIcon = rootView.findViewById(id);
      if (ivCharmIcon == null) {
        break missingId;
      }

      id = R.id.ivCrystalIcon;
      ImageView ivCrystalIcon = rootView.findViewById(id);
      if (ivCrystalIcon == null) {
        break missingId;
      }

      id = R.id.ivLeaderboard;
      ImageView ivLeaderboard = rootView.findViewById(id);
      if (ivLeaderboard == null) {
        break missingId;
      }

      id = R.id.llCharm;
      ConstraintLayout llCharm = rootView.findViewById(id);
      if (llCharm == null) {
        break missingId;
      }

      id = R.id.llCrystal;
      ConstraintLayout llCrystal = rootView.findViewById(id);
      if (llCrystal == null) {
        break missingId;
      }

      id = R.id.llUser;
      ConstraintLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.search_buttonch;
      ImageView searchButtonch = rootView.findViewById(id);
      if (searchButtonch == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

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

      id = R.id.tvCharmValue;
      TextView tvCharmValue = rootView.findViewById(id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tvCrystalAdd;
      ImageView tvCrystalAdd = rootView.findViewById(id);
      if (tvCrystalAdd == null) {
        break missingId;
      }

      id = R.id.tvCrystalValue;
      TextView tvCrystalValue = rootView.findViewById(id);
      if (tvCrystalValue == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view.
      return new ActivityNewMainBinding((FrameLayout) rootView, RippleView, avatarView, errorView,
          ivCharmIcon, ivCrystalIcon, ivLeaderboard, llCharm, llCrystal, llUser, searchButtonch,
          stateLayout, tabLayout, titleLayout, tvCharmValue, tvCrystalAdd, tvCrystalValue,
          viewPager);
    }
    // Converts the numeric ID into its package:id/entry resource name. For example, without
    // llUser, the first eight checks pass (RippleView through llCrystal), id is left at
    // R.id.llUser, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
