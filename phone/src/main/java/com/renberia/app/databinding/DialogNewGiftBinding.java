/*
 * Holds typed references into an inflated dialog_new_gift tree: a ConstraintLayout root, an inner
 * ConstraintLayout, two TextViews and an ImageView. inflate goes through bind, which finds the
 * four children in a fixed order. bind throws on the first one it cannot find, so an instance is
 * built only from a complete tree. No state is shared between instances, and a binding is tied to
 * the root it was bound to.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogNewGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView positiveView;

  private DialogNewGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView contentView, @NonNull ImageView ivGift,
      @NonNull TextView positiveView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.contentView = contentView;
    this.ivGift = ivGift;
    this.positiveView = positiveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container-specific layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, addView does it instead,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_new_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clContent;
      // findViewById searches the root and its descendants, so each of these views may sit at any
      // depth under the root.
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.positiveView;
      TextView positiveView = rootView.findViewById(id);
      if (positiveView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown before any
      // binding is returned.
      return new DialogNewGiftBinding((ConstraintLayout) rootView, clContent, contentView, ivGift,
          positiveView);
    }
    // id holds the ID whose lookup failed; earlier IDs were found, later ones were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
