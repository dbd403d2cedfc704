/*
 * Binds the dialog_card_detail layout, whose root is a FrameLayout, to typed fields for several
 * images (one of them the app's RoundedImageView), five separately held star images, a
 * LinearLayout, a ConstraintLayout and two texts. inflate turns the layout into a view tree and
 * passes it to bind, which looks up the twelve children by id in a fixed order. The binding is
 * built only if all twelve are present. Otherwise the first absent id is turned into a resource
 * name and thrown in a NullPointerException, and later ids are not checked.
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

public final class DialogCardDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view with this id in the layout must be a ConstraintLayout
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout flCardProperty;

  /**
   * RoundedImageView is the app's own widget class. The layout must use that class or a subclass
   * for this id, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivCardBackground;

  @NonNull
  public final ImageView ivCardLabel;

  @NonNull
  public final ImageView ivCardRarity;

  /**
   * The five stars are independent fields with no array or list behind them, so callers must
   * address ivStar1 to ivStar5 one by one. bind also requires all five to exist.
   */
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

  private DialogCardDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flCardProperty, @NonNull RoundedImageView ivCardBackground,
      @NonNull ImageView ivCardLabel, @NonNull ImageView ivCardRarity, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5, @NonNull LinearLayout llStars,
      @NonNull TextView tvCardDescription, @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.flCardProperty = flCardProperty;
    this.ivCardBackground = ivCardBackground;
    this.ivCardLabel = ivCardLabel;
    this.ivCardRarity = ivCardRarity;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.llStars = llStars;
    this.tvCardDescription = tvCardDescription;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the root FrameLayout and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. attachToParent is handled by the addView below, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flCardProperty;
      ConstraintLayout flCardProperty = rootView.findViewById(id);
      if (flCardProperty == null) {
        break missingId;
      }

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

      // Stars are looked up in order 1 to 5. For example, if ivStar3, ivStar4 and ivStar5 are all
      // absent, the thrown message names only ivStar3.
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

      // The root is cast to FrameLayout only here, after every child was found, so a wrong root
      // type shows up as ClassCastException and not as the missing-view error.
      return new DialogCardDetailBinding((FrameLayout) rootView, flCardProperty, ivCardBackground,
          ivCardLabel, ivCardRarity, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, llStars,
          tvCardDescription, tvCardName);
    }
    // id still holds the lookup that broke out of the block, which getResourceName turns into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
