/*
 * Binds the ten-draw card dialog layout to a typed object holding its two action images, card
 * image frame and swipe frames, card image, label, rarity and congratulation images, swipe row,
 * card list, and two text views. inflate inflates the layout and calls bind, and bind can also be
 * called on an existing root. bind searches for thirteen views in one fixed order and throws at
 * the first one missing, naming it. A returned binding has every reference set, and its root is a
 * FrameLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class DialogTenTimesDrawCardBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, so getRoot returns that type, unlike the ConstraintLayout
   * roots of the other dialogs.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btConfirm;

  @NonNull
  public final ImageView btDrawTen;

  @NonNull
  public final FrameLayout flCardImage;

  @NonNull
  public final FrameLayout flSwipeLeft;

  @NonNull
  public final FrameLayout flSwipeRight;

  /**
   * This is the project's own RoundedImageView type, so the view with id ivCardImage in the layout
   * must be of that type.
   */
  @NonNull
  public final RoundedImageView ivCardImage;

  @NonNull
  public final ImageView ivCardLabel;

  @NonNull
  public final ImageView ivCardRarity;

  @NonNull
  public final ImageView ivCongrats;

  @NonNull
  public final LinearLayout llSwipe;

  /**
   * The list view is only looked up here; any adapter or layout manager has to be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCostsDrawTen;

  /**
   * Private; bind is the only caller, so no field is ever null.
   */
  private DialogTenTimesDrawCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btConfirm, @NonNull ImageView btDrawTen, @NonNull FrameLayout flCardImage,
      @NonNull FrameLayout flSwipeLeft, @NonNull FrameLayout flSwipeRight,
      @NonNull RoundedImageView ivCardImage, @NonNull ImageView ivCardLabel,
      @NonNull ImageView ivCardRarity, @NonNull ImageView ivCongrats,
      @NonNull LinearLayout llSwipe, @NonNull RecyclerView rvCards,
      @NonNull TextView tvCardName, @NonNull TextView tvCostsDrawTen) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btDrawTen = btDrawTen;
    this.flCardImage = flCardImage;
    this.flSwipeLeft = flSwipeLeft;
    this.flSwipeRight = flSwipeRight;
    this.ivCardImage = ivCardImage;
    this.ivCardLabel = ivCardLabel;
    this.ivCardRarity = ivCardRarity;
    this.ivCongrats = ivCongrats;
    this.llSwipe = llSwipe;
    this.rvCards = rvCards;
    this.tvCardName = tvCardName;
    this.tvCostsDrawTen = tvCostsDrawTen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTenTimesDrawCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTenTimesDrawCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens below, so a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_ten_times_draw_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTenTimesDrawCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There are thirteen checks in field order. For example, if the first eight views are present
    // but ivCongrats is missing, id is set to R.id.ivCongrats and the block exits, leaving
    // llSwipe, rvCards, tvCardName and tvCostsDrawTen unsearched.
    missingId: {
      ImageView btConfirm = rootView.findViewById(R.id.btConfirm);
      if (btConfirm == null) {
        id = R.id.btConfirm;
        break missingId;
      }
      ImageView btDrawTen = rootView.findViewById(R.id.btDrawTen);
      if (btDrawTen == null) {
        id = R.id.btDrawTen;
        break missingId;
      }
      FrameLayout flCardImage = rootView.findViewById(R.id.flCardImage);
      if (flCardImage == null) {
        id = R.id.flCardImage;
        break missingId;
      }
      FrameLayout flSwipeLeft = rootView.findViewById(R.id.flSwipeLeft);
      if (flSwipeLeft == null) {
        id = R.id.flSwipeLeft;
        break missingId;
      }
      FrameLayout flSwipeRight = rootView.findViewById(R.id.flSwipeRight);
      if (flSwipeRight == null) {
        id = R.id.flSwipeRight;
        break missingId;
      }
      // findViewById casts to the declared type, so a view with this id of any other type throws
      // ClassCastException here rather than returning null.
      RoundedImageView ivCardImage = rootView.findViewById(R.id.ivCardImage);
      if (ivCardImage == null) {
        id = R.id.ivCardImage;
        break missingId;
      }
      ImageView ivCardLabel = rootView.findViewById(R.id.ivCardLabel);
      if (ivCardLabel == null) {
        id = R.id.ivCardLabel;
        break missingId;
      }
      ImageView ivCardRarity = rootView.findViewById(R.id.ivCardRarity);
      if (ivCardRarity == null) {
        id = R.id.ivCardRarity;
        break missingId;
      }
      ImageView ivCongrats = rootView.findViewById(R.id.ivCongrats);
      if (ivCongrats == null) {
        id = R.id.ivCongrats;
        break missingId;
      }
      LinearLayout llSwipe = rootView.findViewById(R.id.llSwipe);
      if (llSwipe == null) {
        id = R.id.llSwipe;
        break missingId;
      }
      RecyclerView rvCards = rootView.findViewById(R.id.rvCards);
      if (rvCards == null) {
        id = R.id.rvCards;
        break missingId;
      }
      TextView tvCardName = rootView.findViewById(R.id.tvCardName);
      if (tvCardName == null) {
        id = R.id.tvCardName;
        break missingId;
      }
      TextView tvCostsDrawTen = rootView.findViewById(R.id.tvCostsDrawTen);
      if (tvCostsDrawTen == null) {
        id = R.id.tvCostsDrawTen;
        break missingId;
      }
      // The root passed in must be a FrameLayout, or this cast throws ClassCastException even when
      // every lookup succeeded.
      return new DialogTenTimesDrawCardBinding((FrameLayout) rootView, btConfirm, btDrawTen,
          flCardImage, flSwipeLeft, flSwipeRight, ivCardImage, ivCardLabel, ivCardRarity, ivCongrats,
          llSwipe, rvCards, tvCardName, tvCostsDrawTen);
    }
    // The numeric id is turned back into its name for the exception message. This line runs only
    // when one of the breaks above was taken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
