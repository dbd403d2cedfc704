/*
 * Binds the layout_adopt_vitality_record layout, rooted in a LinearLayout, to the
 * ConstraintLayout, RecyclerView and two TextViews inside it. Both inflate overloads build the
 * tree and delegate to bind, the one place where the holder is constructed. bind searches the IDs
 * in declaration order and throws on the first one missing, so a returned holder has all four
 * references non-null.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutAdoptVitalityRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRecodeEmpty;

  @NonNull
  public final RecyclerView recyclerViewRecord;

  @NonNull
  public final TextView tvCountPeople;

  @NonNull
  public final TextView tvCountUseTitle;

  private LayoutAdoptVitalityRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRecodeEmpty, @NonNull RecyclerView recyclerViewRecord,
      @NonNull TextView tvCountPeople, @NonNull TextView tvCountUseTitle) {
    this.rootView = rootView;
    this.clRecodeEmpty = clRecodeEmpty;
    this.recyclerViewRecord = recyclerViewRecord;
    this.tvCountPeople = tvCountPeople;
    this.tvCountUseTitle = tvCountUseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdoptVitalityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without parent-derived layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdoptVitalityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_adopt_vitality_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdoptVitalityRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned right before each findViewById, so the break carries the missing ID out of
    // the block. For a root with clRecodeEmpty and recyclerViewRecord but no tvCountPeople, the
    // message ends with tvCountPeople's resource name.
    missingId: {
      id = R.id.clRecodeEmpty;
      ConstraintLayout clRecodeEmpty = rootView.findViewById(id);
      if (clRecodeEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecord;
      RecyclerView recyclerViewRecord = rootView.findViewById(id);
      if (recyclerViewRecord == null) {
        break missingId;
      }

      id = R.id.tvCountPeople;
      TextView tvCountPeople = rootView.findViewById(id);
      if (tvCountPeople == null) {
        break missingId;
      }

      id = R.id.tvCountUseTitle;
      TextView tvCountUseTitle = rootView.findViewById(id);
      if (tvCountUseTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type makes bind throw ClassCastException
      // instead.
      return new LayoutAdoptVitalityRecordBinding((LinearLayout) rootView, clRecodeEmpty,
          recyclerViewRecord, tvCountPeople, tvCountUseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
