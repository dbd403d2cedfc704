/*
 * Binds the item_story_rank layout: a ConstraintLayout root with six required children, namely a
 * CardView, an ImageView, a RatioImageView and three TextViews. The layout is inflated through the
 * inflate overloads, which end in bind, or bind is called on an existing tree. bind looks up the
 * children in a fixed order. It either returns a complete binding or throws, naming the first ID
 * it could not find.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.ratioview.RatioImageView;
import com.renberia.app.R;

public final class ItemStoryRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView rankIndex;

  @NonNull
  public final TextView tipsView;

  /**
   * Only bind constructs instances, after all six lookups have returned views.
   */
  private ItemStoryRankBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView favoriteIcon, @NonNull RatioImageView imageView,
      @NonNull TextView nameView, @NonNull TextView rankIndex, @NonNull TextView tipsView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.favoriteIcon = favoriteIcon;
    this.imageView = imageView;
    this.nameView = nameView;
    this.rankIndex = rankIndex;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through the explicit addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_story_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so the exception path reports exactly the lookup
    // that failed. Example: cardView, favorite_icon and imageView are found but nameView is not.
    // id is then R.id.nameView at the break, and rank_index and tips_view are never checked.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // The layout IDs favorite_icon, rank_index and tips_view are held in the fields
      // favoriteIcon, rankIndex and tipsView.
      id = R.id.favorite_icon;
      ImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.imageView;
      RatioImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.rank_index;
      TextView rankIndex = rootView.findViewById(id);
      if (rankIndex == null) {
        break missingId;
      }

      id = R.id.tips_view;
      TextView tipsView = rootView.findViewById(id);
      if (tipsView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new ItemStoryRankBinding((ConstraintLayout) rootView, cardView, favoriteIcon, imageView,
          nameView, rankIndex, tipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
