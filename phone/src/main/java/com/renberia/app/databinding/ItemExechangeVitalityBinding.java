/*
 * Binds the item_exechange_vitality layout: a ConstraintLayout root with a Button, an ImageView
 * and two TextViews, each found by id. inflate builds the tree and passes it to bind. bind returns
 * a holder only when all four views are present and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemExechangeVitalityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only finds this Button; no listener, text or other state is set on any view in this
   * class.
   */
  @NonNull
  public final Button btDoTask;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvTaskContent;

  /**
   * The field and layout id are both tvTaskTile, and the lookup needs that exact id in the layout.
   */
  @NonNull
  public final TextView tvTaskTile;

  private ItemExechangeVitalityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btDoTask, @NonNull ImageView imageView, @NonNull TextView tvTaskContent,
      @NonNull TextView tvTaskTile) {
    this.rootView = rootView;
    this.btDoTask = btDoTask;
    this.imageView = imageView;
    this.tvTaskContent = tvTaskContent;
    this.tvTaskTile = tvTaskTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExechangeVitalityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExechangeVitalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exechange_vitality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExechangeVitalityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btDoTask;
      // A view of another class under btDoTask fails here with ClassCastException, not with the
      // missing-view error.
      Button btDoTask = rootView.findViewById(id);
      if (btDoTask == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvTaskContent;
      TextView tvTaskContent = rootView.findViewById(id);
      if (tvTaskContent == null) {
        break missingId;
      }

      id = R.id.tvTaskTile;
      TextView tvTaskTile = rootView.findViewById(id);
      if (tvTaskTile == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root must be a ConstraintLayout.
      return new ItemExechangeVitalityBinding((ConstraintLayout) rootView, btDoTask, imageView,
          tvTaskContent, tvTaskTile);
    }
    // For example, a layout without imageView leaves id as R.id.imageView after btDoTask was
    // found, the two text lookups never run, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
