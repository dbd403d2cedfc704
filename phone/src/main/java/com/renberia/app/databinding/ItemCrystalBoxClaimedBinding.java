/*
 * Binds an inflated item_crystal_box_claimed tree, a ConstraintLayout root holding one ImageView
 * and two plain Views. The inflate overloads both end in bind, which finds the three children by
 * id. bind creates the binding only when all three exist and otherwise throws, naming the first
 * absent id.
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

public final class ItemCrystalBoxClaimedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBoxClaimedImage;

  @NonNull
  public final View viewLineClaimedBottom;

  @NonNull
  public final View viewLineClaimedTop;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private ItemCrystalBoxClaimedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBoxClaimedImage, @NonNull View viewLineClaimedBottom,
      @NonNull View viewLineClaimedTop) {
    this.rootView = rootView;
    this.ivBoxClaimedImage = ivBoxClaimedImage;
    this.viewLineClaimedBottom = viewLineClaimedBottom;
    this.viewLineClaimedTop = viewLineClaimedTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Exposes the root already checked to be a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemCrystalBoxClaimedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrystalBoxClaimedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters. A true attachToParent then calls
    // addView on it, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.item_crystal_box_claimed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrystalBoxClaimedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      // Assigning id first means a failed lookup leaves id naming that view for the message below.
      id = R.id.ivBoxClaimedImage;
      ImageView ivBoxClaimedImage = rootView.findViewById(id);
      if (ivBoxClaimedImage == null) {
        break missingId;
      }

      id = R.id.viewLineClaimedBottom;
      View viewLineClaimedBottom = rootView.findViewById(id);
      if (viewLineClaimedBottom == null) {
        break missingId;
      }

      id = R.id.viewLineClaimedTop;
      View viewLineClaimedTop = rootView.findViewById(id);
      if (viewLineClaimedTop == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemCrystalBoxClaimedBinding((ConstraintLayout) rootView, ivBoxClaimedImage,
          viewLineClaimedBottom, viewLineClaimedTop);
    }
    // Entered only by a break, carrying the first missing id, which is reported through its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
