/*
 * Holds references to the views of one adopt-vitality record item under a ConstraintLayout root:
 * an ImageView, four TextViews and two plain Views. inflate builds
 * R.layout.item_adopt_vitality_record and calls bind. bind looks up all seven IDs in field order,
 * then either returns a binding with every field set or throws, naming the first ID not found.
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

public final class ItemAdoptVitalityRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFriendIcon;

  /**
   * Typed only as View, so any widget type in the layout satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvFriendCountDate;

  @NonNull
  public final TextView tvFriendCountTime;

  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvFriendOnlineDate;

  @NonNull
  public final View viewVertical;

  /**
   * Four TextViews and two plain Views appear among the arguments, so order alone decides which
   * view lands in which field; bind must match it exactly.
   */
  private ItemAdoptVitalityRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFriendIcon, @NonNull View line, @NonNull TextView tvFriendCountDate,
      @NonNull TextView tvFriendCountTime, @NonNull TextView tvFriendName,
      @NonNull TextView tvFriendOnlineDate, @NonNull View viewVertical) {
    this.rootView = rootView;
    this.ivFriendIcon = ivFriendIcon;
    this.line = line;
    this.tvFriendCountDate = tvFriendCountDate;
    this.tvFriendCountTime = tvFriendCountTime;
    this.tvFriendName = tvFriendName;
    this.tvFriendOnlineDate = tvFriendOnlineDate;
    this.viewVertical = viewVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdoptVitalityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdoptVitalityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent only supplying layout params, so inflate returns this item's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.item_adopt_vitality_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdoptVitalityRecordBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being tried, so the code after the block reports the correct view. For
    // example, if all lookups through tvFriendName succeed but tvFriendOnlineDate fails, the
    // message names tvFriendOnlineDate, and view_vertical is never searched.
    missingId: {
      id = R.id.ivFriendIcon;
      ImageView ivFriendIcon = rootView.findViewById(id);
      if (ivFriendIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvFriendCountDate;
      TextView tvFriendCountDate = rootView.findViewById(id);
      if (tvFriendCountDate == null) {
        break missingId;
      }

      id = R.id.tvFriendCountTime;
      TextView tvFriendCountTime = rootView.findViewById(id);
      if (tvFriendCountTime == null) {
        break missingId;
      }

      id = R.id.tvFriendName;
      TextView tvFriendName = rootView.findViewById(id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tvFriendOnlineDate;
      TextView tvFriendOnlineDate = rootView.findViewById(id);
      if (tvFriendOnlineDate == null) {
        break missingId;
      }

      // The layout ID is view_vertical while the field is viewVertical. Renaming the ID in the
      // layout changes this R.id constant, so this line must change with it.
      id = R.id.view_vertical;
      View viewVertical = rootView.findViewById(id);
      if (viewVertical == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemAdoptVitalityRecordBinding((ConstraintLayout) rootView, ivFriendIcon, line,
          tvFriendCountDate, tvFriendCountTime, tvFriendName, tvFriendOnlineDate, viewVertical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
