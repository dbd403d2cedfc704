/*
 * Binds the read-to-earn welfare item layout: a go button, an icon, award and read-time rows, a
 * progress bar from the app's widget package, and three text views for coin amount, description
 * and duration. inflate loads item_weal_book and passes the root to bind. bind checks eight ids in
 * order and builds the holder with the root cast to LinearLayout. The first missing id becomes a
 * NullPointerException message.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.ProgressBar;

/**
 * The constructor is private and every field is final, so a holder exists only after bind has
 * found all eight children.
 */
public final class ItemWealBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed AppCompatButton, so the layout view with id btnGoToReadEarn must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnGoToReadEarn;

  @NonNull
  public final ImageView ivReadEarnIcon;

  @NonNull
  public final LinearLayout llAward;

  @NonNull
  public final LinearLayout llReadTime;

  /**
   * The imported ProgressBar is the app's own class, so callers reach its API through this field
   * rather than the platform widget's.
   */
  @NonNull
  public final ProgressBar pbClaimBookCoin;

  @NonNull
  public final TextView tvReadEarnCoinAmount;

  @NonNull
  public final TextView tvReadEarnDescription;

  @NonNull
  public final TextView tvReadEarnDuration;

  private ItemWealBookBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGoToReadEarn, @NonNull ImageView ivReadEarnIcon,
      @NonNull LinearLayout llAward, @NonNull LinearLayout llReadTime,
      @NonNull ProgressBar pbClaimBookCoin, @NonNull TextView tvReadEarnCoinAmount,
      @NonNull TextView tvReadEarnDescription, @NonNull TextView tvReadEarnDuration) {
    this.rootView = rootView;
    this.btnGoToReadEarn = btnGoToReadEarn;
    this.ivReadEarnIcon = ivReadEarnIcon;
    this.llAward = llAward;
    this.llReadTime = llReadTime;
    this.pbClaimBookCoin = pbClaimBookCoin;
    this.tvReadEarnCoinAmount = tvReadEarnCoinAmount;
    this.tvReadEarnDescription = tvReadEarnDescription;
    this.tvReadEarnDuration = tvReadEarnDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWealBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWealBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; root is added to parent only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_weal_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWealBookBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Eight lookups run in field order, and each must find a view of the declared type; a view
      // of the wrong type throws ClassCastException at its assignment.
      id = R.id.btnGoToReadEarn;
      AppCompatButton btnGoToReadEarn = rootView.findViewById(id);
      if (btnGoToReadEarn == null) {
        break missingId;
      }

      id = R.id.ivReadEarnIcon;
      ImageView ivReadEarnIcon = rootView.findViewById(id);
      if (ivReadEarnIcon == null) {
        break missingId;
      }

      id = R.id.llAward;
      LinearLayout llAward = rootView.findViewById(id);
      if (llAward == null) {
        break missingId;
      }

      id = R.id.llReadTime;
      LinearLayout llReadTime = rootView.findViewById(id);
      if (llReadTime == null) {
        break missingId;
      }

      // The type here is com.renberia.app.widget.ProgressBar, so the layout must use that class or a
      // subclass, not android.widget.ProgressBar.
      id = R.id.pbClaimBookCoin;
      ProgressBar pbClaimBookCoin = rootView.findViewById(id);
      if (pbClaimBookCoin == null) {
        break missingId;
      }

      id = R.id.tvReadEarnCoinAmount;
      TextView tvReadEarnCoinAmount = rootView.findViewById(id);
      if (tvReadEarnCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvReadEarnDescription;
      TextView tvReadEarnDescription = rootView.findViewById(id);
      if (tvReadEarnDescription == null) {
        break missingId;
      }

      id = R.id.tvReadEarnDuration;
      TextView tvReadEarnDuration = rootView.findViewById(id);
      if (tvReadEarnDuration == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast, matching getRoot's return type.
      return new ItemWealBookBinding((LinearLayout) rootView, btnGoToReadEarn, ivReadEarnIcon,
          llAward, llReadTime, pbClaimBookCoin, tvReadEarnCoinAmount, tvReadEarnDescription,
          tvReadEarnDuration);
    }
    // Example: if llReadTime is absent, the first three lookups pass, the fourth breaks out with
    // id set to R.id.llReadTime, and the last four are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
