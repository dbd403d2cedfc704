/*
 * Gives typed, final references to the root and ten child views of the item_story_favourite
 * layout, so callers can reach them without their own lookups. Both inflate methods create the
 * view tree and then call bind. bind can also be given a tree that was inflated elsewhere. bind
 * finds each child by ID in a fixed order and builds an instance only when all ten are found;
 * otherwise it throws, naming the first absent ID. getRoot returns the same root view that bind
 * received.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.ratioview.RatioImageView;
import com.renberia.app.R;

public final class ItemStoryFavouriteBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot is its only
   * accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView desView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final ImageView ivVIPTag;

  @NonNull
  public final LinearLayout nameAndContent;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RelativeLayout timeContent;

  @NonNull
  public final TextView timeView;

  /**
   * Private, so bind is the only creator, and every argument has already been checked as non-null.
   */
  private ItemStoryFavouriteBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull CheckBox checkbox, @NonNull TextView desView, @NonNull ImageView icon,
      @NonNull RatioImageView imageView, @NonNull ImageView ivVIPTag,
      @NonNull LinearLayout nameAndContent, @NonNull TextView nameView,
      @NonNull RelativeLayout timeContent, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkbox = checkbox;
    this.desView = desView;
    this.icon = icon;
    this.imageView = imageView;
    this.ivVIPTag = ivVIPTag;
    this.nameAndContent = nameAndContent;
    this.nameView = nameView;
    this.timeContent = timeContent;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params and the addView below does
    // any attaching. parent must not be null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_story_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryFavouriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its ID into id before searching, so a null result breaks out of this block
    // with id naming the missing view. Example: cardView is found but checkbox is not, so the
    // break leaves id equal to R.id.checkbox and the later views are never searched. Only the
    // first absent view is reported.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.desView;
      TextView desView = rootView.findViewById(id);
      if (desView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView;
      RatioImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivVIPTag;
      ImageView ivVIPTag = rootView.findViewById(id);
      if (ivVIPTag == null) {
        break missingId;
      }

      id = R.id.nameAndContent;
      LinearLayout nameAndContent = rootView.findViewById(id);
      if (nameAndContent == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.timeContent;
      RelativeLayout timeContent = rootView.findViewById(id);
      if (timeContent == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-ID error.
      return new ItemStoryFavouriteBinding((ConstraintLayout) rootView, cardView, checkbox, desView,
          icon, imageView, ivVIPTag, nameAndContent, nameView, timeContent, timeView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
