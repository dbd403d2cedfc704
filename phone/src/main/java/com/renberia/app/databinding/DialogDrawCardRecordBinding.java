/*
 * Binds the dialog_draw_card_record layout and exposes the ivBack image, the user, crystal and
 * charm rows with their icons and value texts, the rvCardsRecord list, and the emptyView and
 * errorView UniverseView instances as final fields. inflate builds the tree and forwards it to
 * bind. bind looks up all thirteen child views in a fixed order and constructs the binding only
 * when every one is found. The layout's root must be a FrameLayout, and each field keeps pointing
 * at the same view for the life of the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

/**
 * Each field refers into the single tree given to bind, so two bindings made from two inflations
 * share no views.
 */
public final class DialogDrawCardRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UniverseView emptyView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCharmIcon;

  @NonNull
  public final ImageView ivCrystalIcon;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final ConstraintLayout llCharm;

  @NonNull
  public final LinearLayout llCrystal;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RecyclerView rvCardsRecord;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private DialogDrawCardRecordBinding(@NonNull FrameLayout rootView,
      @NonNull UniverseView emptyView, @NonNull UniverseView errorView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCharmIcon, @NonNull ImageView ivCrystalIcon,
      @NonNull ImageView ivUserIcon, @NonNull ConstraintLayout llCharm,
      @NonNull LinearLayout llCrystal, @NonNull LinearLayout llUser,
      @NonNull RecyclerView rvCardsRecord, @NonNull TextView tvCharmValue,
      @NonNull TextView tvCrystalValue, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.ivBack = ivBack;
    this.ivCharmIcon = ivCharmIcon;
    this.ivCrystalIcon = ivCrystalIcon;
    this.ivUserIcon = ivUserIcon;
    this.llCharm = llCharm;
    this.llCrystal = llCrystal;
    this.llUser = llUser;
    this.rvCardsRecord = rvCardsRecord;
    this.tvCharmValue = tvCharmValue;
    this.tvCrystalValue = tvCrystalValue;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrawCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrawCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters for the root; attach is false here so
    // that adding stays under the control of attachToParent.
    View root = inflater.inflate(R.layout.dialog_draw_card_record, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrawCardRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups run in this fixed order and the block exits at the first null, so if emptyView
      // and errorView were both absent, the message would name only emptyView.
      id = R.id.emptyView;
      UniverseView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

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
      LinearLayout llCrystal = rootView.findViewById(id);
      if (llCrystal == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rvCardsRecord;
      RecyclerView rvCardsRecord = rootView.findViewById(id);
      if (rvCardsRecord == null) {
        break missingId;
      }

      id = R.id.tvCharmValue;
      TextView tvCharmValue = rootView.findViewById(id);
      if (tvCharmValue == null) {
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

      // The cast expects the layout's root to be a FrameLayout; a root of any other type throws
      // ClassCastException here even when every child was found.
      return new DialogDrawCardRecordBinding((FrameLayout) rootView, emptyView, errorView, ivBack,
          ivCharmIcon, ivCrystalIcon, ivUserIcon, llCharm, llCrystal, llUser, rvCardsRecord,
          tvCharmValue, tvCrystalValue, tvUserName);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, for
    // example com.renberia.app:id/tvUserName, so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
