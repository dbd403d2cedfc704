/*
 * Binds an inflated item_crystal_box_locked tree, which has a ConstraintLayout root, one ImageView
 * and two plain Views. The inflate overloads feed bind. bind looks up the three ids in order and
 * either builds the binding or throws, naming the first missing one.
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

public final class ItemCrystalBoxLockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBoxLockedImage;

  @NonNull
  public final View viewLineLockedBottom;

  @NonNull
  public final View viewLineLockedTop;

  /**
   * Reachable only from bind, after all three lookups succeed.
   */
  private ItemCrystalBoxLockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBoxLockedImage, @NonNull View viewLineLockedBottom,
      @NonNull View viewLineLockedTop) {
    this.rootView = rootView;
    this.ivBoxLockedImage = ivBoxLockedImage;
    this.viewLineLockedBottom = viewLineLockedBottom;
    this.viewLineLockedTop = viewLineLockedTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, as bind requires.
    return rootView;
  }

  @NonNull
  public static ItemCrystalBoxLockedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrystalBoxLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the item root. The optional addView below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_crystal_box_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrystalBoxLockedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      // id is updated before every lookup, so a break carries the id of the view not found.
      id = R.id.ivBoxLockedImage;
      ImageView ivBoxLockedImage = rootView.findViewById(id);
      if (ivBoxLockedImage == null) {
        break missingId;
      }

      id = R.id.viewLineLockedBottom;
      View viewLineLockedBottom = rootView.findViewById(id);
      if (viewLineLockedBottom == null) {
        break missingId;
      }

      id = R.id.viewLineLockedTop;
      View viewLineLockedTop = rootView.findViewById(id);
      if (viewLineLockedTop == null) {
        break missingId;
      }

      // Built only when all three views were found; a root that is not a ConstraintLayout fails
      // the cast.
      return new ItemCrystalBoxLockedBinding((ConstraintLayout) rootView, ivBoxLockedImage,
          viewLineLockedBottom, viewLineLockedTop);
    }
    // Reached only via a break; for example, if only viewLineLockedBottom is absent, the image
    // lookup succeeds and this id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
