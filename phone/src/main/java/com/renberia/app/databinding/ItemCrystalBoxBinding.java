/*
 * Binds an inflated item_crystal_box tree under a ConstraintLayout root and exposes four child
 * views: a FrameLayout, an ImageView and two plain Views. inflate builds the tree and passes it to
 * bind. bind checks the four ids in order and throws, naming the first one missing, before any
 * instance exists.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemCrystalBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAnimal;

  @NonNull
  public final ImageView ivBoxImage;

  /**
   * Held as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  private ItemCrystalBoxBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAnimal,
      @NonNull ImageView ivBoxImage, @NonNull View viewLineBottom, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.flAnimal = flAnimal;
    this.ivBoxImage = ivBoxImage;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, as cast in bind.
    return rootView;
  }

  @NonNull
  public static ItemCrystalBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrystalBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; attaching, when requested, is done by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_crystal_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrystalBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      // Setting id before the lookup lets a break report exactly the view that was absent.
      id = R.id.flAnimal;
      FrameLayout flAnimal = rootView.findViewById(id);
      if (flAnimal == null) {
        break missingId;
      }

      id = R.id.ivBoxImage;
      ImageView ivBoxImage = rootView.findViewById(id);
      if (ivBoxImage == null) {
        break missingId;
      }

      id = R.id.viewLineBottom;
      View viewLineBottom = rootView.findViewById(id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.viewLineTop;
      View viewLineTop = rootView.findViewById(id);
      if (viewLineTop == null) {
        break missingId;
      }

      // Reached only when all four views are present; the cast fails if the root is not a
      // ConstraintLayout.
      return new ItemCrystalBoxBinding((ConstraintLayout) rootView, flAnimal, ivBoxImage,
          viewLineBottom, viewLineTop);
    }
    // Reached only through a break; for example, if only viewLineTop is missing, the first three
    // lookups succeed and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
