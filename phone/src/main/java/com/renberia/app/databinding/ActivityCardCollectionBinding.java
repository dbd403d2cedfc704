/*
 * Connects the card collection layout to eight typed child views under a LinearLayout root.
 * inflate builds the tree from R.layout.activity_card_collection and passes it to bind. bind
 * resolves each id in turn and builds the binding only when all eight are present. Otherwise it
 * throws a NullPointerException naming the first id that was missing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.renberia.app.R;

public final class ActivityCardCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardN;

  @NonNull
  public final TextView cardR;

  @NonNull
  public final TextView cardSR;

  @NonNull
  public final TextView cardSSR;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCrystalNumber;

  @NonNull
  public final TextView tvShareTile;

  @NonNull
  public final ViewPager2 viewPagerCardContent;

  /**
   * Private, so only bind constructs instances, after every view has been checked.
   */
  private ActivityCardCollectionBinding(@NonNull LinearLayout rootView, @NonNull TextView cardN,
      @NonNull TextView cardR, @NonNull TextView cardSR, @NonNull TextView cardSSR,
      @NonNull ImageView ivBack, @NonNull TextView tvCrystalNumber, @NonNull TextView tvShareTile,
      @NonNull ViewPager2 viewPagerCardContent) {
    this.rootView = rootView;
    this.cardN = cardN;
    this.cardR = cardR;
    this.cardSR = cardSR;
    this.cardSSR = cardSSR;
    this.ivBack = ivBack;
    this.tvCrystalNumber = tvCrystalNumber;
    this.tvShareTile = tvShareTile;
    this.viewPagerCardContent = viewPagerCardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it returns the layout root; a given parent
    // is used only for layout params until the manual addView below.
    View root = inflater.inflate(R.layout.activity_card_collection, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if cardSR is absent, id ends as R.id.cardSR
      // and cardSSR through viewPagerCardContent are never searched.
      id = R.id.cardN;
      TextView cardN = rootView.findViewById(id);
      if (cardN == null) {
        break missingId;
      }

      id = R.id.cardR;
      TextView cardR = rootView.findViewById(id);
      if (cardR == null) {
        break missingId;
      }

      id = R.id.cardSR;
      TextView cardSR = rootView.findViewById(id);
      if (cardSR == null) {
        break missingId;
      }

      id = R.id.cardSSR;
      TextView cardSSR = rootView.findViewById(id);
      if (cardSSR == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvCrystalNumber;
      TextView tvCrystalNumber = rootView.findViewById(id);
      if (tvCrystalNumber == null) {
        break missingId;
      }

      id = R.id.tvShareTile;
      TextView tvShareTile = rootView.findViewById(id);
      if (tvShareTile == null) {
        break missingId;
      }

      id = R.id.viewPagerCardContent;
      // A view under this id of another type throws ClassCastException at assignment rather than
      // failing the null check.
      ViewPager2 viewPagerCardContent = rootView.findViewById(id);
      if (viewPagerCardContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityCardCollectionBinding((LinearLayout) rootView, cardN, cardR, cardSR,
          cardSSR, ivBack, tvCrystalNumber, tvShareTile, viewPagerCardContent);
    }
    // Runs only after a break, turning the failed id into its resource name so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
