/*
 * Binds the user info header layout: back and avatar images, a user row, and charm and crystal
 * blocks, each with an icon and a value. inflate loads item_user_info and passes the root to bind.
 * bind looks up eleven required children one after another, stopping at the first that is absent.
 * It then either builds the holder with the root cast to ConstraintLayout or throws a
 * NullPointerException naming that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Every child field is final and non-null once bind succeeds. The constructor is private, so
 * nothing else can build a partly filled holder.
 */
public final class ItemUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCharmIcon;

  @NonNull
  public final ImageView ivCrystalIcon;

  @NonNull
  public final ImageView ivUserIcon;

  /**
   * llCharm and llCrystal are typed ConstraintLayout while llUser is a LinearLayout. The layout's
   * views with these ids must match those types, or bind throws ClassCastException.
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
   * Typed ImageView despite its name, so the view with id tvCrystalAdd must be an ImageView or
   * subclass; code that treats it as a TextView will not compile.
   */
  @NonNull
  public final ImageView tvCrystalAdd;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final TextView tvUserName;

  private ItemUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCharmIcon, @NonNull ImageView ivCrystalIcon,
      @NonNull ImageView ivUserIcon, @NonNull ConstraintLayout llCharm,
      @NonNull ConstraintLayout llCrystal, @NonNull LinearLayout llUser,
      @NonNull TextView tvCharmValue, @NonNull ImageView tvCrystalAdd,
      @NonNull TextView tvCrystalValue, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCharmIcon = ivCharmIcon;
    this.ivCrystalIcon = ivCrystalIcon;
    this.ivUserIcon = ivUserIcon;
    this.llCharm = llCharm;
    this.llCrystal = llCrystal;
    this.llUser = llUser;
    this.tvCharmValue = tvCharmValue;
    this.tvCrystalAdd = tvCrystalAdd;
    this.tvCrystalValue = tvCrystalValue;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; root is added to it afterwards when
    // attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The eleven lookups run in the order of the fields: ivBack through tvUserName. If ivBack
      // and tvUserName are both absent, only ivBack is reported, because the first miss ends the
      // block.
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCharmIcon;
      ImageView ivCharmIcon = rootView.findViewById(id);
      if (ivCharmIcon == null) {
        break missingId;
      }

      id = R.id.ivCrystalIcon;
      ImageView ivCrystalIcon = rootView.findViewById(id);
      if (ivCrystalIcon == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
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
      // The local type must match the field, ImageView, even though the neighbouring tv ids are
      // TextViews.
      ImageView tvCrystalAdd = rootView.findViewById(id);
      if (tvCrystalAdd == null) {
        break missingId;
      }

      id = R.id.tvCrystalValue;
      TextView tvCrystalValue = rootView.findViewById(id);
      if (tvCrystalValue == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Cast of the root to ConstraintLayout; a root of another type throws ClassCastException
      // after all eleven lookups have passed.
      return new ItemUserInfoBinding((ConstraintLayout) rootView, ivBack, ivCharmIcon,
          ivCrystalIcon, ivUserIcon, llCharm, llCrystal, llUser, tvCharmValue, tvCrystalAdd,
          tvCrystalValue, tvUserName);
    }
    // id holds whichever lookup failed last. Example: with all views present except llUser, seven
    // lookups run and the message names llUser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
