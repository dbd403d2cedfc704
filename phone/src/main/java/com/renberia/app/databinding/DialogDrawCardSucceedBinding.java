/*
 * Binds the dialog_draw_card_succeed layout and exposes its two image buttons, the card's
 * background, label, rarity and congratulation images, five separate star images with their
 * llStars row, and the card name, description and cost texts. inflate creates the tree and hands
 * it to bind. bind resolves all sixteen child views in declaration order and builds the binding
 * only if none is missing. ivCardBackground is typed as the app's RoundedImageView, so the layout
 * must declare that exact class (or a subclass) for that id.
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

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

/**
 * Instances are immutable holders: every view field is final and set once by the private
 * constructor.
 */
public final class DialogDrawCardSucceedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btConfirm;

  @NonNull
  public final ImageView btDrawSingle;

  @NonNull
  public final ConstraintLayout flCardProperty;

  @NonNull
  public final RoundedImageView ivCardBackground;

  @NonNull
  public final ImageView ivCardLabel;

  @NonNull
  public final ImageView ivCardRarity;

  @NonNull
  public final ImageView ivCongrats;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final TextView tvCardDescription;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCostsDrawSingle;

  /**
   * Reached only from bind, after each argument has passed its null check, so the NonNull
   * annotations hold for every field.
   */
  private DialogDrawCardSucceedBinding(@NonNull FrameLayout rootView, @NonNull ImageView btConfirm,
      @NonNull ImageView btDrawSingle, @NonNull ConstraintLayout flCardProperty,
      @NonNull RoundedImageView ivCardBackground, @NonNull ImageView ivCardLabel,
      @NonNull ImageView ivCardRarity, @NonNull ImageView ivCongrats, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5, @NonNull LinearLayout llStars,
      @NonNull TextView tvCardDescription, @NonNull TextView tvCardName,
      @NonNull TextView tvCostsDrawSingle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btDrawSingle = btDrawSingle;
    this.flCardProperty = flCardProperty;
    this.ivCardBackground = ivCardBackground;
    this.ivCardLabel = ivCardLabel;
    this.ivCardRarity = ivCardRarity;
    this.ivCongrats = ivCongrats;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.llStars = llStars;
    this.tvCardDescription = tvCardDescription;
    this.tvCardName = tvCardName;
    this.tvCostsDrawSingle = tvCostsDrawSingle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrawCardSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters until the caller places it
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrawCardSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater only derives layout parameters from the parent; the
    // optional add follows.
    View root = inflater.inflate(R.layout.dialog_draw_card_succeed, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrawCardSucceedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: the block stops at the first
      // null, so a layout missing both btConfirm and ivStar5 reports btConfirm.
      id = R.id.btConfirm;
      ImageView btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.btDrawSingle;
      ImageView btDrawSingle = rootView.findViewById(id);
      if (btDrawSingle == null) {
        break missingId;
      }

      id = R.id.flCardProperty;
      ConstraintLayout flCardProperty = rootView.findViewById(id);
      if (flCardProperty == null) {
        break missingId;
      }

      // findViewById casts to the declared variable type, so if this id belongs to a plain
      // ImageView rather than a RoundedImageView, the assignment throws ClassCastException instead
      // of reaching the null check.
      id = R.id.ivCardBackground;
      RoundedImageView ivCardBackground = rootView.findViewById(id);
      if (ivCardBackground == null) {
        break missingId;
      }

      id = R.id.ivCardLabel;
      ImageView ivCardLabel = rootView.findViewById(id);
      if (ivCardLabel == null) {
        break missingId;
      }

      id = R.id.ivCardRarity;
      ImageView ivCardRarity = rootView.findViewById(id);
      if (ivCardRarity == null) {
        break missingId;
      }

      id = R.id.ivCongrats;
      ImageView ivCongrats = rootView.findViewById(id);
      if (ivCongrats == null) {
        break missingId;
      }

      // The five stars are looked up one by one and stored as separate fields rather than taken
      // from llStars' children, so each must carry its own id in the layout.
      id = R.id.ivStar1;
      ImageView ivStar1 = rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      ImageView ivStar2 = rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.ivStar3;
      ImageView ivStar3 = rootView.findViewById(id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.ivStar4;
      ImageView ivStar4 = rootView.findViewById(id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.ivStar5;
      ImageView ivStar5 = rootView.findViewById(id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.llStars;
      LinearLayout llStars = rootView.findViewById(id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.tvCardDescription;
      TextView tvCardDescription = rootView.findViewById(id);
      if (tvCardDescription == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCostsDrawSingle;
      TextView tvCostsDrawSingle = rootView.findViewById(id);
      if (tvCostsDrawSingle == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a FrameLayout; any other type
      // throws ClassCastException here.
      return new DialogDrawCardSucceedBinding((FrameLayout) rootView, btConfirm, btDrawSingle,
          flCardProperty, ivCardBackground, ivCardLabel, ivCardRarity, ivCongrats, ivStar1, ivStar2,
          ivStar3, ivStar4, ivStar5, llStars, tvCardDescription, tvCardName, tvCostsDrawSingle);
    }
    // getResourceName maps the failing id to its full name, for example
    // com.renberia.app:id/tvCostsDrawSingle, so the message identifies the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
