/*
 * Wraps the popup_card_sort layout in an object that holds typed references to its LinearLayout
 * root and six child views, so callers need no lookups of their own. Both inflate methods build
 * the view tree and pass it to bind. bind finds each child by id in a fixed order and calls the
 * private constructor only when every lookup succeeds. All fields are final, so a binding keeps
 * the views it was built with.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class PopupCardSortBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSortLeve;

  @NonNull
  public final ImageView ivSortTime;

  @NonNull
  public final LinearLayout llSortLeve;

  @NonNull
  public final LinearLayout llSortTime;

  @NonNull
  public final TextView tvSortLeve;

  @NonNull
  public final TextView tvSortTime;

  private PopupCardSortBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSortLeve,
      @NonNull ImageView ivSortTime, @NonNull LinearLayout llSortLeve,
      @NonNull LinearLayout llSortTime, @NonNull TextView tvSortLeve,
      @NonNull TextView tvSortTime) {
    this.rootView = rootView;
    this.ivSortLeve = ivSortLeve;
    this.ivSortTime = ivSortTime;
    this.llSortLeve = llSortLeve;
    this.llSortTime = llSortTime;
    this.tvSortLeve = tvSortLeve;
    this.tvSortTime = tvSortTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCardSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCardSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params; adding
    // the view is decided below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_card_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCardSortBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id being sought, so the
    // exception names the first missing view in lookup order: if ivSortLeve and tvSortTime are
    // both absent, ivSortLeve is reported.
    missingId: {
      id = R.id.ivSortLeve;
      ImageView ivSortLeve = rootView.findViewById(id);
      if (ivSortLeve == null) {
        break missingId;
      }

      id = R.id.ivSortTime;
      ImageView ivSortTime = rootView.findViewById(id);
      if (ivSortTime == null) {
        break missingId;
      }

      id = R.id.llSortLeve;
      LinearLayout llSortLeve = rootView.findViewById(id);
      if (llSortLeve == null) {
        break missingId;
      }

      id = R.id.llSortTime;
      LinearLayout llSortTime = rootView.findViewById(id);
      if (llSortTime == null) {
        break missingId;
      }

      id = R.id.tvSortLeve;
      TextView tvSortLeve = rootView.findViewById(id);
      if (tvSortLeve == null) {
        break missingId;
      }

      id = R.id.tvSortTime;
      TextView tvSortTime = rootView.findViewById(id);
      if (tvSortTime == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new PopupCardSortBinding((LinearLayout) rootView, ivSortLeve, ivSortTime, llSortLeve,
          llSortTime, tvSortLeve, tvSortTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
