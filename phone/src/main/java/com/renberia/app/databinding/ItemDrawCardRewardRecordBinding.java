/*
 * Binds the item_draw_card_reward_record layout: a FrameLayout root with two images and four
 * texts, all found by id in bind. inflate produces the tree and defers to bind. bind either
 * returns a holder with all six views or throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemDrawCardRewardRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCardImage;

  @NonNull
  public final ImageView ivCrystalImage;

  @NonNull
  public final TextView tvCrystalCost;

  @NonNull
  public final TextView tvCrystalCostNumber;

  @NonNull
  public final TextView tvDrawCount;

  @NonNull
  public final TextView tvDrawTime;

  /**
   * Stores the views bind found; because the constructor is private, no caller can create a holder
   * with null fields.
   */
  private ItemDrawCardRewardRecordBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCardImage, @NonNull ImageView ivCrystalImage,
      @NonNull TextView tvCrystalCost, @NonNull TextView tvCrystalCostNumber,
      @NonNull TextView tvDrawCount, @NonNull TextView tvDrawTime) {
    this.rootView = rootView;
    this.ivCardImage = ivCardImage;
    this.ivCrystalImage = ivCrystalImage;
    this.tvCrystalCost = tvCrystalCost;
    this.tvCrystalCostNumber = tvCrystalCostNumber;
    this.tvDrawCount = tvDrawCount;
    this.tvDrawTime = tvDrawTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawCardRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawCardRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_draw_card_reward_record, parent, false);
    // attachToParent true calls addView on parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawCardRewardRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break targets this label; after a break, id names the lookup that returned null.
    missingId: {
      id = R.id.ivCardImage;
      ImageView ivCardImage = rootView.findViewById(id);
      if (ivCardImage == null) {
        break missingId;
      }

      id = R.id.ivCrystalImage;
      ImageView ivCrystalImage = rootView.findViewById(id);
      if (ivCrystalImage == null) {
        break missingId;
      }

      id = R.id.tvCrystalCost;
      TextView tvCrystalCost = rootView.findViewById(id);
      if (tvCrystalCost == null) {
        break missingId;
      }

      // tvCrystalCost and tvCrystalCostNumber are two distinct ids, and both must exist for
      // binding to succeed.
      id = R.id.tvCrystalCostNumber;
      TextView tvCrystalCostNumber = rootView.findViewById(id);
      if (tvCrystalCostNumber == null) {
        break missingId;
      }

      id = R.id.tvDrawCount;
      TextView tvDrawCount = rootView.findViewById(id);
      if (tvDrawCount == null) {
        break missingId;
      }

      id = R.id.tvDrawTime;
      TextView tvDrawTime = rootView.findViewById(id);
      if (tvDrawTime == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed, and the root cast requires a FrameLayout root.
      return new ItemDrawCardRewardRecordBinding((FrameLayout) rootView, ivCardImage, ivCrystalImage,
          tvCrystalCost, tvCrystalCostNumber, tvDrawCount, tvDrawTime);
    }
    // id here is whichever lookup failed first; for example, R.id.tvDrawCount if only that view is
    // missing, in which case ivCardImage through tvCrystalCostNumber were found and tvDrawTime was
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
