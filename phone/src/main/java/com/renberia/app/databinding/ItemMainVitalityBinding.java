/*
 * Holds typed references to the views of the item_main_vitality layout so callers skip repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * eight required child views by ID, checks each for null in a fixed order, and only then builds
 * the immutable holder. A missing view ends binding with a NullPointerException that names its ID.
 * Callers then read the public final fields and use getRoot as the item's view.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemMainVitalityBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts the passed view to FrameLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btExchange;

  @NonNull
  public final ImageView ivAdoptVitality;

  @NonNull
  public final LinearLayout llVitalityNumber;

  @NonNull
  public final LinearLayout llVitalityProgress;

  @NonNull
  public final ProgressBar pbTaskProgress;

  @NonNull
  public final TextView tvDoTask;

  @NonNull
  public final TextView tvRecommendTalkText;

  @NonNull
  public final TextView tvVitalityScore;

  private ItemMainVitalityBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btExchange,
      @NonNull ImageView ivAdoptVitality, @NonNull LinearLayout llVitalityNumber,
      @NonNull LinearLayout llVitalityProgress, @NonNull ProgressBar pbTaskProgress,
      @NonNull TextView tvDoTask, @NonNull TextView tvRecommendTalkText,
      @NonNull TextView tvVitalityScore) {
    this.rootView = rootView;
    this.btExchange = btExchange;
    this.ivAdoptVitality = ivAdoptVitality;
    this.llVitalityNumber = llVitalityNumber;
    this.llVitalityProgress = llVitalityProgress;
    this.pbTaskProgress = pbTaskProgress;
    this.tvDoTask = tvDoTask;
    this.tvRecommendTalkText = tvRecommendTalkText;
    this.tvVitalityScore = tvVitalityScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainVitalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params apply to the inflated root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainVitalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that fit it. Attaching
    // is left to the explicit addView below, which throws if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.item_main_vitality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainVitalityBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the ID of the first view that
    // was not found.
    int id;
    // Any null lookup breaks out of this block to the error path, so reaching the return means all
    // eight views exist. For example, if tvDoTask is absent, five lookups succeed, id stays
    // R.id.tvDoTask, and the two later views are never searched.
    missingId: {
      id = R.id.btExchange;
      LinearLayout btExchange = (LinearLayout) rootView.findViewById(id);
      if (btExchange == null) {
        break missingId;
      }

      id = R.id.ivAdoptVitality;
      ImageView ivAdoptVitality = (ImageView) rootView.findViewById(id);
      if (ivAdoptVitality == null) {
        break missingId;
      }

      id = R.id.llVitalityNumber;
      LinearLayout llVitalityNumber = (LinearLayout) rootView.findViewById(id);
      if (llVitalityNumber == null) {
        break missingId;
      }

      id = R.id.llVitalityProgress;
      LinearLayout llVitalityProgress = (LinearLayout) rootView.findViewById(id);
      if (llVitalityProgress == null) {
        break missingId;
      }

      id = R.id.pbTaskProgress;
      ProgressBar pbTaskProgress = (ProgressBar) rootView.findViewById(id);
      if (pbTaskProgress == null) {
        break missingId;
      }

      id = R.id.tvDoTask;
      TextView tvDoTask = (TextView) rootView.findViewById(id);
      if (tvDoTask == null) {
        break missingId;
      }

      id = R.id.tvRecommendTalkText;
      TextView tvRecommendTalkText = (TextView) rootView.findViewById(id);
      if (tvRecommendTalkText == null) {
        break missingId;
      }

      id = R.id.tvVitalityScore;
      TextView tvVitalityScore = (TextView) rootView.findViewById(id);
      if (tvVitalityScore == null) {
        break missingId;
      }

      return new ItemMainVitalityBinding((FrameLayout) rootView, btExchange, ivAdoptVitality,
          llVitalityNumber, llVitalityProgress, pbTaskProgress, tvDoTask, tvRecommendTalkText,
          tvVitalityScore);
    }
    // Turns the numeric ID into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
