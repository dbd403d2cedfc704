/*
 * Binds the views of the item_crystal_task layout: inflate builds the view tree, and bind looks up
 * eleven child views by id under its LinearLayout root. The result holds those views in final
 * fields, so callers can fill in task title, content, progress and reward values without repeating
 * the lookups. Control always runs from inflate to bind to the private constructor, and bind can
 * also be called on its own for a tree inflated elsewhere. A missing child id ends binding with a
 * NullPointerException naming that id, so the layout and this class must keep the same ids and
 * view classes.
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

public final class ItemCrystalTaskBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, exposed only through getRoot; bind casts the given view
   * to LinearLayout, so a tree with another root type fails with ClassCastException.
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
   * This is com.renberia.app.widget.ProgressBar, not android.widget.ProgressBar; an element of
   * another class under this id makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar pbTaskProgress;

  @NonNull
  public final TextView tvClaimCount;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final TextView tvExperienceValue;

  @NonNull
  public final TextView tvTaskContent;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvVipDaysValue;

  /**
   * Private, so instances come only from bind, which passes a view here only after every lookup
   * has returned a non-null result.
   */
  private ItemCrystalTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCrystalIcon,
                                 @NonNull ImageView ivExperienceIcon, @NonNull ImageView ivTaskStatus,
                                 @NonNull ImageView ivVipDaysIcon, @NonNull ProgressBar pbTaskProgress,
                                 @NonNull TextView tvClaimCount, @NonNull TextView tvCrystalValue,
                                 @NonNull TextView tvExperienceValue, @NonNull TextView tvTaskContent,
                                 @NonNull TextView tvTaskTitle, @NonNull TextView tvVipDaysValue) {
    this.rootView = rootView;
    this.ivCrystalIcon = ivCrystalIcon;
    this.ivExperienceIcon = ivExperienceIcon;
    this.ivTaskStatus = ivTaskStatus;
    this.ivVipDaysIcon = ivVipDaysIcon;
    this.pbTaskProgress = pbTaskProgress;
    this.tvClaimCount = tvClaimCount;
    this.tvCrystalValue = tvCrystalValue;
    this.tvExperienceValue = tvExperienceValue;
    this.tvTaskContent = tvTaskContent;
    this.tvTaskTitle = tvTaskTitle;
    this.tvVipDaysValue = tvVipDaysValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrystalTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; use the three-argument form when the item goes into a list or other ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrystalTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, but passing parent still lets it build layout params for
    // the root; when attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_crystal_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrystalTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // below, with id still holding the id that failed.
    missingId: {
      id = R.id.ivCrystalIcon;
      ImageView ivCrystalIcon = rootView.findViewById(id);
      // Lookups run in the order shown, so if several views are missing only the first one,
      // ivCrystalIcon here, is reported.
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

      id = R.id.pbTaskProgress;
      ProgressBar pbTaskProgress = rootView.findViewById(id);
      if (pbTaskProgress == null) {
        break missingId;
      }

      id = R.id.tvClaimCount;
      TextView tvClaimCount = rootView.findViewById(id);
      if (tvClaimCount == null) {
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

      id = R.id.tvTaskContent;
      TextView tvTaskContent = rootView.findViewById(id);
      if (tvTaskContent == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tvVipDaysValue;
      TextView tvVipDaysValue = rootView.findViewById(id);
      if (tvVipDaysValue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new ItemCrystalTaskBinding((LinearLayout) rootView, ivCrystalIcon, ivExperienceIcon,
          ivTaskStatus, ivVipDaysIcon, pbTaskProgress, tvClaimCount, tvCrystalValue,
          tvExperienceValue, tvTaskContent, tvTaskTitle, tvVipDaysValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tvTaskTitle is reported by that resource name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
