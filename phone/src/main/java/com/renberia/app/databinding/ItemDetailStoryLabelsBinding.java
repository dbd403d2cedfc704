/*
 * Binds the item_detail_story_labels layout, whose LinearLayout root also serves as detailLabel
 * and contains the TextView detail_tag_label. bind resolves that one looked-up child and builds
 * the holder; if the label view is missing, it throws a NullPointerException naming
 * detail_tag_label.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemDetailStoryLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout detailLabel;

  @NonNull
  public final TextView detailTagLabel;

  private ItemDetailStoryLabelsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailLabel, @NonNull TextView detailTagLabel) {
    this.rootView = rootView;
    this.detailLabel = detailLabel;
    this.detailTagLabel = detailTagLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailStoryLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailStoryLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_story_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailStoryLabelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the id check runs.
      LinearLayout detailLabel = (LinearLayout) rootView;

      // The field is detailTagLabel but the layout id is detail_tag_label, and the lookup depends
      // on that exact id.
      id = R.id.detail_tag_label;
      TextView detailTagLabel = rootView.findViewById(id);
      if (detailTagLabel == null) {
        break missingId;
      }

      return new ItemDetailStoryLabelsBinding((LinearLayout) rootView, detailLabel, detailTagLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
