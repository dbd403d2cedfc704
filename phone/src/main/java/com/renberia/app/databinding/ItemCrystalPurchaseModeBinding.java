/*
 * Binds an inflated item_crystal_purchase_mode tree, a FrameLayout root holding an ImageView and
 * two TextViews. inflate creates the tree and hands it to bind. bind finds the three children by
 * id and throws, naming the first one that is missing, rather than returning a partial binding.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemCrystalPurchaseModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvVideoQuantity;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private ItemCrystalPurchaseModeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivVideo,
      @NonNull TextView tvPurchase, @NonNull TextView tvVideoQuantity) {
    this.rootView = rootView;
    this.ivVideo = ivVideo;
    this.tvPurchase = tvPurchase;
    this.tvVideoQuantity = tvVideoQuantity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root checked by the cast in bind.
    return rootView;
  }

  @NonNull
  public static ItemCrystalPurchaseModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrystalPurchaseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters. A true attachToParent needs a non-null
    // parent for the addView call below.
    View root = inflater.inflate(R.layout.item_crystal_purchase_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrystalPurchaseModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves id naming the absent view.
      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tvPurchase;
      TextView tvPurchase = rootView.findViewById(id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tvVideoQuantity;
      TextView tvVideoQuantity = rootView.findViewById(id);
      if (tvVideoQuantity == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws if the root is not a
      // FrameLayout.
      return new ItemCrystalPurchaseModeBinding((FrameLayout) rootView, ivVideo, tvPurchase,
          tvVideoQuantity);
    }
    // Entered only through a break; for example, if only tvVideoQuantity is missing, the first two
    // lookups succeed and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
