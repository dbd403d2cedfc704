/*
 * Wraps an inflated item_crystal_achievement tree and exposes its ten child views as final fields,
 * with a LinearLayout as the root. Both inflate overloads end in bind, which can also be called
 * directly on a tree that already exists. bind resolves the children one id at a time in
 * declaration order. It constructs the binding only if none is missing; otherwise it throws a
 * NullPointerException carrying the resource name of the first gap. Views are looked up once here,
 * and the fields never change afterwards.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.ProgressBar;

public final class ItemCrystalAchievementBinding implements ViewBinding {
  /**
   * Private root of the layout; getRoot is the only way out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCrystalIcon;

  @NonNull
  public final ImageView ivExperienceIcon;

  @NonNull
  public final ImageView ivTaskStatus;

  @NonNull
  public final ImageView ivVipDaysIcon;

  /**
   * Typed as the ProgressBar class from the app's widget package, not the platform one.
   */
  @NonNull
  public final ProgressBar pbTaskProgress;

  @NonNull
  public final TextView tvAchievementContent;

  @NonNull
  public final TextView tvAchievementTitle;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final TextView tvExperienceValue;

  @NonNull
  public final TextView tvVipDaysValue;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private ItemCrystalAchievementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCrystalIcon, @NonNull ImageView ivExperienceIcon,
      @NonNull ImageView ivTaskStatus, @NonNull ImageView ivVipDaysIcon,
      @NonNull ProgressBar pbTaskProgress, @NonNull TextView tvAchievementContent,
      @NonNull TextView tvAchievementTitle, @NonNull TextView tvCrystalValue,
      @NonNull TextView tvExperienceValue, @NonNull TextView tvVipDaysValue) {
    this.rootView = rootView;
    this.ivCrystalIcon = ivCrystalIcon;
    this.ivExperienceIcon = ivExperienceIcon;
    this.ivTaskStatus = ivTaskStatus;
    this.ivVipDaysIcon = ivVipDaysIcon;
    this.pbTaskProgress = pbTaskProgress;
    this.tvAchievementContent = tvAchievementContent;
    this.tvAchievementTitle = tvAchievementTitle;
    this.tvCrystalValue = tvCrystalValue;
    this.tvExperienceValue = tvExperienceValue;
    this.tvVipDaysValue = tvVipDaysValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrystalAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrystalAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the item root. The optional attach
    // happens on the next lines.
    View root = inflater.inflate(R.layout.item_crystal_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same id checks as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ItemCrystalAchievementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so any break leaves id pointing at the view that
      // was not found.
      id = R.id.ivCrystalIcon;
      ImageView ivCrystalIcon = rootView.findViewById(id);
      if (ivCrystalIcon == null) {
        break missingId;
      }

      id = R.id.ivExperienceIcon;
      ImageView ivExperienceIcon = rootView.findViewById(id);
      if (ivExperienceIcon == null) {
        break missingId;
      }

      id = R.id.ivTaskStatus;
      ImageView ivTaskStatus = rootView.findViewById(id);
      if (ivTaskStatus == null) {
        break missingId;
      }

      id = R.id.ivVipDaysIcon;
      ImageView ivVipDaysIcon = rootView.findViewById(id);
      if (ivVipDaysIcon == null) {
        break missingId;
      }

      // The lookup result is cast to the app's ProgressBar. A different view class under this id
      // throws ClassCastException here instead of reporting a missing view.
      id = R.id.pbTaskProgress;
      ProgressBar pbTaskProgress = rootView.findViewById(id);
      if (pbTaskProgress == null) {
        break missingId;
      }

      id = R.id.tvAchievementContent;
      TextView tvAchievementContent = rootView.findViewById(id);
      if (tvAchievementContent == null) {
        break missingId;
      }

      id = R.id.tvAchievementTitle;
      TextView tvAchievementTitle = rootView.findViewById(id);
      if (tvAchievementTitle == null) {
        break missingId;
      }

      id = R.id.tvCrystalValue;
      TextView tvCrystalValue = rootView.findViewById(id);
      if (tvCrystalValue == null) {
        break missingId;
      }

      id = R.id.tvExperienceValue;
      TextView tvExperienceValue = rootView.findViewById(id);
      if (tvExperienceValue == null) {
        break missingId;
      }

      id = R.id.tvVipDaysValue;
      TextView tvVipDaysValue = rootView.findViewById(id);
      if (tvVipDaysValue == null) {
        break missingId;
      }

      // Reached only after all ten lookups return views. The cast requires the root to be a
      // LinearLayout.
      return new ItemCrystalAchievementBinding((LinearLayout) rootView, ivCrystalIcon,
          ivExperienceIcon, ivTaskStatus, ivVipDaysIcon, pbTaskProgress, tvAchievementContent,
          tvAchievementTitle, tvCrystalValue, tvExperienceValue, tvVipDaysValue);
    }
    // Reached only by a break, so the message names the first missing id in declaration order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
