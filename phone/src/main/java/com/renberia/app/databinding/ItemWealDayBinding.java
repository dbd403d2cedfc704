/*
 * Binds the item_weal_day layout, rooted in a LinearLayout, to typed references for one
 * AppCompatButton, two ImageViews and three TextViews. The inflate overloads create the view tree
 * and hand it to bind. bind checks the six IDs in a fixed order and either returns a holder with
 * every reference set or throws. Callers keep the returned object and reach the views through its
 * public final fields and getRoot.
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

public final class ItemWealDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGoToRead;

  @NonNull
  public final ImageView ivDialogueIcon;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvDialogueCoinAmount;

  @NonNull
  public final TextView tvDialogueDuration;

  @NonNull
  public final TextView tvReadingTaskDescription;

  private ItemWealDayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGoToRead, @NonNull ImageView ivDialogueIcon,
      @NonNull ImageView ivLine, @NonNull TextView tvDialogueCoinAmount,
      @NonNull TextView tvDialogueDuration, @NonNull TextView tvReadingTaskDescription) {
    this.rootView = rootView;
    this.btnGoToRead = btnGoToRead;
    this.ivDialogueIcon = ivDialogueIcon;
    this.ivLine = ivLine;
    this.tvDialogueCoinAmount = tvDialogueCoinAmount;
    this.tvDialogueDuration = tvDialogueDuration;
    this.tvReadingTaskDescription = tvReadingTaskDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWealDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWealDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because inflate would otherwise return the parent rather than
    // the item's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.item_weal_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWealDayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break leaves id pointing at the first
    // missing view. If btnGoToRead is present but ivDialogueIcon is absent, the exception text
    // carries ivDialogueIcon's resource name and the remaining four lookups are skipped.
    missingId: {
      id = R.id.btnGoToRead;
      AppCompatButton btnGoToRead = rootView.findViewById(id);
      if (btnGoToRead == null) {
        break missingId;
      }

      id = R.id.ivDialogueIcon;
      ImageView ivDialogueIcon = rootView.findViewById(id);
      if (ivDialogueIcon == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tvDialogueCoinAmount;
      TextView tvDialogueCoinAmount = rootView.findViewById(id);
      if (tvDialogueCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvDialogueDuration;
      TextView tvDialogueDuration = rootView.findViewById(id);
      if (tvDialogueDuration == null) {
        break missingId;
      }

      id = R.id.tvReadingTaskDescription;
      TextView tvReadingTaskDescription = rootView.findViewById(id);
      if (tvReadingTaskDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout.
      return new ItemWealDayBinding((LinearLayout) rootView, btnGoToRead, ivDialogueIcon, ivLine,
          tvDialogueCoinAmount, tvDialogueDuration, tvReadingTaskDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
