/*
 * Holds typed references to the views of the activity_new_user_center layout, so callers skip
 * repeated lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * finds twenty-nine child views by ID and stops at the first one that is absent. If all are found,
 * it passes them with the FrameLayout root to the private constructor. Since bind is the only way
 * to build an instance, every public field is non-null and final for the life of the binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ActivityNewUserCenterBinding implements ViewBinding {
  /**
   * The outermost view of the layout, the same object given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnChooseImage;

  @NonNull
  public final ConstraintLayout clNoPerson;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBeVip;

  @NonNull
  public final ImageView ivCharmIcon;

  @NonNull
  public final ImageView ivCheckVersions;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivCrystalIcon;

  @NonNull
  public final ImageView ivDressUp;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivIconAccount;

  @NonNull
  public final ImageView ivImagePlaceholder;

  @NonNull
  public final ImageView ivInterFired;

  @NonNull
  public final ImageView ivLeaderboard;

  @NonNull
  public final ImageView ivMyArtist;

  /**
   * Typed as the app's RoundedImageView, so the layout must declare that class or a subclass for
   * this ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivPersonImage;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout llButton1;

  @NonNull
  public final LinearLayout llButton2;

  /**
   * Declared as ConstraintLayout, as is llCrystal below, so casting either one to LinearLayout
   * would fail.
   */
  @NonNull
  public final ConstraintLayout llCharm;

  @NonNull
  public final ConstraintLayout llCrystal;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvCharmValue;

  /**
   * Declared as ImageView rather than TextView, so there is no text to set on it, and the layout
   * must give this ID an ImageView or subclass.
   */
  @NonNull
  public final ImageView tvCrystalAdd;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final TextView tvPromptText;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order must match the call at the end of bind exactly, or views land in the wrong
   * fields where types coincide.
   */
  private ActivityNewUserCenterBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnChooseImage, @NonNull ConstraintLayout clNoPerson,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack, @NonNull ImageView ivBeVip,
      @NonNull ImageView ivCharmIcon, @NonNull ImageView ivCheckVersions,
      @NonNull ImageView ivCollection, @NonNull ImageView ivCrystalIcon,
      @NonNull ImageView ivDressUp, @NonNull ImageView ivHistory,
      @NonNull ImageView ivIconAccount, @NonNull ImageView ivImagePlaceholder,
      @NonNull ImageView ivInterFired, @NonNull ImageView ivLeaderboard,
      @NonNull ImageView ivMyArtist, @NonNull RoundedImageView ivPersonImage,
      @NonNull ImageView ivSettings, @NonNull ImageView ivUserIcon,
      @NonNull LinearLayout llButton1, @NonNull LinearLayout llButton2,
      @NonNull ConstraintLayout llCharm, @NonNull ConstraintLayout llCrystal,
      @NonNull LinearLayout llUser, @NonNull TextView tvCharmValue, @NonNull ImageView tvCrystalAdd,
      @NonNull TextView tvCrystalValue, @NonNull TextView tvPromptText,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnChooseImage = btnChooseImage;
    this.clNoPerson = clNoPerson;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivBeVip = ivBeVip;
    this.ivCharmIcon = ivCharmIcon;
    this.ivCheckVersions = ivCheckVersions;
    this.ivCollection = ivCollection;
    this.ivCrystalIcon = ivCrystalIcon;
    this.ivDressUp = ivDressUp;
    this.ivHistory = ivHistory;
    this.ivIconAccount = ivIconAccount;
    this.ivImagePlaceholder = ivImagePlaceholder;
    this.ivInterFired = ivInterFired;
    this.ivLeaderboard = ivLeaderboard;
    this.ivMyArtist = ivMyArtist;
    this.ivPersonImage = ivPersonImage;
    this.ivSettings = ivSettings;
    this.ivUserIcon = ivUserIcon;
    this.llButton1 = llButton1;
    this.llButton2 = llButton2;
    this.llCharm = llCharm;
    this.llCrystal = llCrystal;
    this.llUser = llUser;
    this.tvCharmValue = tvCharmValue;
    this.tvCrystalAdd = tvCrystalAdd;
    this.tvCrystalValue = tvCrystalValue;
    this.tvPromptText = tvPromptText;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, so
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_new_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserCenterBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported after the block.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error code,
    // and id always holds the ID of the lookup just tried, which is the one reported.
    missingId: {
      id = R.id.btnChooseImage;
      // findViewById searches rootView and all its descendants, so a view nested at any depth
      // counts, and the result is cast to the declared type on assignment; a null rootView fails
      // here with NullPointerException.
      AppCompatButton btnChooseImage = rootView.findViewById(id);
      if (btnChooseImage == null) {
        break missingId;
      }

      id = R.id.clNoPerson;
      ConstraintLayout clNoPerson = rootView.findViewById(id);
      if (clNoPerson == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBeVip;
      ImageView ivBeVip = rootView.findViewById(id);
      if (ivBeVip == null) {
        break missingId;
      }

      id = R.id.ivCharmIcon;
      ImageView ivCharmIcon = rootView.findViewById(id);
      if (ivCharmIcon == null) {
        break missingId;
      }

      id = R.id.ivCheckVersions;
      ImageView ivCheckVersions = rootView.findViewById(id);
      if (ivCheckVersions == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ivCrystalIcon;
      ImageView ivCrystalIcon = rootView.findViewById(id);
      if (ivCrystalIcon == null) {
        break missingId;
      }

      id = R.id.ivDressUp;
      ImageView ivDressUp = rootView.findViewById(id);
      if (ivDressUp == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivIconAccount;
      ImageView ivIconAccount = rootView.findViewById(id);
      if (ivIconAccount == null) {
        break missingId;
      }

      id = R.id.ivImagePlaceholder;
      ImageView ivImagePlaceholder = rootView.findViewById(id);
      if (ivImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.ivInterFired;
      ImageView ivInterFired = rootView.findViewById(id);
      if (ivInterFired == null) {
        break missingId;
      }

      id = R.id.ivLeaderboard;
      ImageView ivLeaderboard = rootView.findViewById(id);
      if (ivLeaderboard == null) {
        break missingId;
      }

      id = R.id.ivMyArtist;
      ImageView ivMyArtist = rootView.findViewById(id);
      if (ivMyArtist == null) {
        break missingId;
      }

      id = R.id.ivPersonImage;
      // Unlike the plain ImageView lookups, this one also requires the found view to be a
      // RoundedImageView.
      RoundedImageView ivPersonImage = rootView.findViewById(id);
      if (ivPersonImage == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.llButton1;
      LinearLayout llButton1 = rootView.findViewById(id);
      if (llButton1 == null) {
        break missingId;
      }

      id = R.id.llButton2;
      LinearLayout llButton2 = rootView.findViewById(id);
      if (llButton2 == null) {
        break missingId;
      }

      id = R.id.llCharm;
      ConstraintLayout llCharm = rootView.findViewById(id);
      if (llCharm == null) {
        break missingId;
      }

      id = R.id.llCrystal;
      ConstraintLayout llCrystal = rootView.findViewById(id);
      if (llCrystal == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tvCharmValue;
      TextView tvCharmValue = rootView.findViewById(id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tvCrystalAdd;
      // The lookup is typed ImageView to match the field, so a TextView under this ID would throw
      // ClassCastException rather than break to the error path.
      ImageView tvCrystalAdd = rootView.findViewById(id);
      if (tvCrystalAdd == null) {
        break missingId;
      }

      id = R.id.tvCrystalValue;
      TextView tvCrystalValue = rootView.findViewById(id);
      if (tvCrystalValue == null) {
        break missingId;
      }

      id = R.id.tvPromptText;
      TextView tvPromptText = rootView.findViewById(id);
      if (tvPromptText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups found a view; a root that is not a FrameLayout
      // throws ClassCastException here instead.
      return new ActivityNewUserCenterBinding((FrameLayout) rootView, btnChooseImage, clNoPerson,
          clTitle, ivBack, ivBeVip, ivCharmIcon, ivCheckVersions, ivCollection, ivCrystalIcon,
          ivDressUp, ivHistory, ivIconAccount, ivImagePlaceholder, ivInterFired, ivLeaderboard,
          ivMyArtist, ivPersonImage, ivSettings, ivUserIcon, llButton1, llButton2, llCharm,
          llCrystal, llUser, tvCharmValue, tvCrystalAdd, tvCrystalValue, tvPromptText, tvUserName);
    }
    // Turns the numeric ID left in id into its resource name of the form package:id/entry, so if
    // the ivHistory lookup failed the message ends in id/ivHistory rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
