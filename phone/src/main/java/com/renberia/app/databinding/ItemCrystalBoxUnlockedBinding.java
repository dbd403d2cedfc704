/*
 * Binds an inflated item_crystal_box_unlocked tree: a ConstraintLayout root with one ImageView and
 * two plain Views. Callers use inflate to create the tree, or bind to wrap one that already
 * exists. Both paths go through the ordered id lookups in bind, which throw on the first missing
 * view and otherwise return a binding holding all three references.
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

public final class ItemCrystalBoxUnlockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBoxUnlockedImage;

  @NonNull
  public final View viewLineUnlockedBottom;

  @NonNull
  public final View viewLineUnlockedTop;

  /**
   * Called only from bind, with views it has already found.
   */
  private ItemCrystalBoxUnlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBoxUnlockedImage, @NonNull View viewLineUnlockedBottom,
      @NonNull View viewLineUnlockedTop) {
    this.rootView = rootView;
    this.ivBoxUnlockedImage = ivBoxUnlockedImage;
    this.viewLineUnlockedBottom = viewLineUnlockedBottom;
    this.viewLineUnlockedTop = viewLineUnlockedTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives callers the ConstraintLayout root.
    return rootView;
  }

  @NonNull
  public static ItemCrystalBoxUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the full overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrystalBoxUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens below when requested, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_crystal_box_unlocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrystalBoxUnlockedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      // Recording id before each lookup lets the code after the block report which view was
      // missing.
      id = R.id.ivBoxUnlockedImage;
      ImageView ivBoxUnlockedImage = rootView.findViewById(id);
      if (ivBoxUnlockedImage == null) {
        break missingId;
      }

      id = R.id.viewLineUnlockedBottom;
      View viewLineUnlockedBottom = rootView.findViewById(id);
      if (viewLineUnlockedBottom == null) {
        break missingId;
      }

      id = R.id.viewLineUnlockedTop;
      View viewLineUnlockedTop = rootView.findViewById(id);
      if (viewLineUnlockedTop == null) {
        break missingId;
      }

      // Reached only when all three lookups return views; the cast requires a ConstraintLayout
      // root.
      return new ItemCrystalBoxUnlockedBinding((ConstraintLayout) rootView, ivBoxUnlockedImage,
          viewLineUnlockedBottom, viewLineUnlockedTop);
    }
    // Reached only through a break; the message names the first id, in lookup order, that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
