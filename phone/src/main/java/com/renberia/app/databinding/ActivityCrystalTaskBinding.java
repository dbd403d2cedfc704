/*
 * Holds typed references to the views of the activity_crystal_task layout so callers do not repeat
 * id lookups. An instance comes either from inflate, which builds the layout and hands its root to
 * bind, or from calling bind on a view tree that already exists. bind resolves the eight children
 * by id in a fixed order. It then either builds the binding with all of them or throws an error
 * naming the first id it could not find. Every field is final, so a binding keeps the same view
 * references for its whole life.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renberia.app.R;

public final class ActivityCrystalTaskBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final View redAchievement;

  @NonNull
  public final View redDailyTask;

  @NonNull
  public final ConstraintLayout rlManger;

  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final TextView tvAchievementTask;

  @NonNull
  public final TextView tvDailyTask;

  @NonNull
  public final ViewPager2 viewPagerCardContent;

  /**
   * Private, so within this class only bind creates instances, and it does so only after every
   * argument has passed its null check.
   */
  private ActivityCrystalTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitle,
      @NonNull View redAchievement, @NonNull View redDailyTask,
      @NonNull ConstraintLayout rlManger, @NonNull LinearLayout rlTop,
      @NonNull TextView tvAchievementTask, @NonNull TextView tvDailyTask,
      @NonNull ViewPager2 viewPagerCardContent) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.redAchievement = redAchievement;
    this.redDailyTask = redDailyTask;
    this.rlManger = rlManger;
    this.rlTop = rlTop;
    this.tvAchievementTask = tvAchievementTask;
    this.tvDailyTask = tvDailyTask;
    this.viewPagerCardContent = viewPagerCardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrystalTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrystalTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs. When parent is given, it still supplies layout params before the separate
    // addView below.
    View root = inflater.inflate(R.layout.activity_crystal_task, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrystalTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivTitle;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.redAchievement;
      View redAchievement = rootView.findViewById(id);
      if (redAchievement == null) {
        break missingId;
      }

      id = R.id.redDailyTask;
      View redDailyTask = rootView.findViewById(id);
      if (redDailyTask == null) {
        break missingId;
      }

      id = R.id.rlManger;
      ConstraintLayout rlManger = rootView.findViewById(id);
      if (rlManger == null) {
        break missingId;
      }

      id = R.id.rlTop;
      LinearLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvAchievementTask;
      TextView tvAchievementTask = rootView.findViewById(id);
      if (tvAchievementTask == null) {
        break missingId;
      }

      id = R.id.tvDailyTask;
      TextView tvDailyTask = rootView.findViewById(id);
      if (tvDailyTask == null) {
        break missingId;
      }

      id = R.id.viewPagerCardContent;
      ViewPager2 viewPagerCardContent = rootView.findViewById(id);
      if (viewPagerCardContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityCrystalTaskBinding((LinearLayout) rootView, ivTitle, redAchievement,
          redDailyTask, rlManger, rlTop, tvAchievementTask, tvDailyTask, viewPagerCardContent);
    }
    // Turns the numeric id of the first missing view into its resource name, of the form
    // package:id/entry, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
