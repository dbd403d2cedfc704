/*
 * Gives typed access to the unlock style item layout, which has one required child, an image view.
 * inflate loads item_unlock_style and optionally adds it to a parent, then bind looks up ivIcon
 * and wraps it with the root cast to ConstraintLayout. A missing icon view ends in a
 * NullPointerException naming its id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemUnlockStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Private, so bind is the only way to build one, and it supplies views that have already been
   * checked.
   */
  private ItemUnlockStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnlockStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnlockStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so root stays the item view and not the
    // parent. attachToParent=true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_unlock_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnlockStyleBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivIcon;
      // findViewById checks rootView itself and its descendants. If a view with this id exists but
      // is not an ImageView, the assignment throws ClassCastException before the null check runs.
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      return new ItemUnlockStyleBinding((ConstraintLayout) rootView, ivIcon);
    }
    // id still holds the value tried last, which is ivIcon, the only lookup, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
