/*
 * Connects the card acquisition screen's layout to typed fields. Either inflate overload builds
 * the view tree from R.layout.activity_card_acquisition and passes its root to bind. bind looks up
 * thirteen child views by id in a fixed order and hands them to the private constructor. The first
 * lookup that finds nothing ends the search and throws a NullPointerException naming that id, so
 * an instance exists only when every listed view was found. The included user info section is held
 * as its own binding rather than as a raw View.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.module.engagement.card.animation.PlaySingleAnimationView;
import com.renberia.app.module.engagement.card.animation.RotatingImageView;

public final class ActivityCardAcquisitionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as FrameLayout because bind casts the view it receives;
   * getRoot hands it back unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btDrawSingle;

  @NonNull
  public final ImageView btDrawTen;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final ConstraintLayout clTake;

  @NonNull
  public final FrameLayout flAcquisitionCardContent;

  @NonNull
  public final PlaySingleAnimationView flCardAnimal;

  @NonNull
  public final ImageView ivAnimalBackground;

  @NonNull
  public final RotatingImageView riCardRotate;

  @NonNull
  public final TextView tvCostsDrawSingle;

  @NonNull
  public final TextView tvCostsDrawTen;

  @NonNull
  public final TextView tvDrawCardRecord;

  @NonNull
  public final TextView tvMyArtist;

  /**
   * A nested binding for the included user info layout, so its children are reached through this
   * object instead of through lookups on the root.
   */
  @NonNull
  public final ItemUserInfoBinding userInfo;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private ActivityCardAcquisitionBinding(@NonNull FrameLayout rootView, @NonNull ImageView btDrawSingle,
      @NonNull ImageView btDrawTen, @NonNull ConstraintLayout clIcon, @NonNull ConstraintLayout clTake,
      @NonNull FrameLayout flAcquisitionCardContent, @NonNull PlaySingleAnimationView flCardAnimal,
      @NonNull ImageView ivAnimalBackground, @NonNull RotatingImageView riCardRotate,
      @NonNull TextView tvCostsDrawSingle, @NonNull TextView tvCostsDrawTen,
      @NonNull TextView tvDrawCardRecord, @NonNull TextView tvMyArtist,
      @NonNull ItemUserInfoBinding userInfo) {
    this.rootView = rootView;
    this.btDrawSingle = btDrawSingle;
    this.btDrawTen = btDrawTen;
    this.clIcon = clIcon;
    this.clTake = clTake;
    this.flAcquisitionCardContent = flAcquisitionCardContent;
    this.flCardAnimal = flCardAnimal;
    this.ivAnimalBackground = ivAnimalBackground;
    this.riCardRotate = riCardRotate;
    this.tvCostsDrawSingle = tvCostsDrawSingle;
    this.tvCostsDrawTen = tvCostsDrawTen;
    this.tvDrawCardRecord = tvDrawCardRecord;
    this.tvMyArtist = tvMyArtist;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so there is no container to turn the root's XML layout_ attributes into
   * layout params; use the three-argument form when the parent is known.
   */
  @NonNull
  public static ActivityCardAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_card_acquisition, parent, false);
    // Attaching needs a real parent, so attachToParent may be true only when parent is non-null;
    // the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block missingId lets any failed lookup skip straight past the constructor call to
   * the error path, with id still set to the id that failed.
   */
  @NonNull
  public static ActivityCardAcquisitionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if btDrawSingle is found but btDrawTen is not, id stays R.id.btDrawTen, the
      // message names that entry, and the views after it are never looked up.
      id = R.id.btDrawSingle;
      ImageView btDrawSingle = rootView.findViewById(id);
      if (btDrawSingle == null) {
        break missingId;
      }

      id = R.id.btDrawTen;
      ImageView btDrawTen = rootView.findViewById(id);
      if (btDrawTen == null) {
        break missingId;
      }

      id = R.id.clIcon;
      ConstraintLayout clIcon = rootView.findViewById(id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.clTake;
      ConstraintLayout clTake = rootView.findViewById(id);
      if (clTake == null) {
        break missingId;
      }

      id = R.id.flAcquisitionCardContent;
      FrameLayout flAcquisitionCardContent = rootView.findViewById(id);
      if (flAcquisitionCardContent == null) {
        break missingId;
      }

      id = R.id.flCardAnimal;
      // findViewById is generic, so if the view under this id is not a PlaySingleAnimationView,
      // the assignment throws ClassCastException before the null check is reached.
      PlaySingleAnimationView flCardAnimal = rootView.findViewById(id);
      if (flCardAnimal == null) {
        break missingId;
      }

      id = R.id.ivAnimalBackground;
      ImageView ivAnimalBackground = rootView.findViewById(id);
      if (ivAnimalBackground == null) {
        break missingId;
      }

      id = R.id.riCardRotate;
      RotatingImageView riCardRotate = rootView.findViewById(id);
      if (riCardRotate == null) {
        break missingId;
      }

      id = R.id.tvCostsDrawSingle;
      TextView tvCostsDrawSingle = rootView.findViewById(id);
      if (tvCostsDrawSingle == null) {
        break missingId;
      }

      id = R.id.tvCostsDrawTen;
      TextView tvCostsDrawTen = rootView.findViewById(id);
      if (tvCostsDrawTen == null) {
        break missingId;
      }

      id = R.id.tvDrawCardRecord;
      TextView tvDrawCardRecord = rootView.findViewById(id);
      if (tvDrawCardRecord == null) {
        break missingId;
      }

      id = R.id.tvMyArtist;
      TextView tvMyArtist = rootView.findViewById(id);
      if (tvMyArtist == null) {
        break missingId;
      }

      id = R.id.userInfo;
      // Looked up as a plain View because it is the root of an included layout; it must pass the
      // null check before it is wrapped.
      View userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }
      // The included view, not rootView, is passed to ItemUserInfoBinding.bind, and the field
      // keeps the binding object that call returns.
      ItemUserInfoBinding userInfoBinding = ItemUserInfoBinding.bind(userInfo);

      // The layout root itself must be a FrameLayout, or this cast throws ClassCastException after
      // all the lookups have succeeded.
      return new ActivityCardAcquisitionBinding((FrameLayout) rootView, btDrawSingle, btDrawTen,
          clIcon, clTake, flAcquisitionCardContent, flCardAnimal, ivAnimalBackground, riCardRotate,
          tvCostsDrawSingle, tvCostsDrawTen, tvDrawCardRecord, tvMyArtist, userInfoBinding);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
