/*
 * Binds the item_report_reason1 layout, a LinearLayout row with a CheckBox and a TextView. bind
 * finds both by ID and throws a NullPointerException naming the first one absent, and inflate
 * feeds the freshly inflated root into bind.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemReportReason1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final TextView tvReason;

  private ItemReportReason1Binding(@NonNull LinearLayout rootView, @NonNull CheckBox cbItem,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportReason1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportReason1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used for layout params; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_report_reason1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportReason1Binding bind(@NonNull View rootView) {
    int id;
    // If cbItem is absent, the search stops there with id at R.id.cbItem; otherwise a missing
    // tvReason leaves id at R.id.tvReason.
    missingId: {
      id = R.id.cbItem;
      CheckBox cbItem = (CheckBox) rootView.findViewById(id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = (TextView) rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups pass, so missing children are reported
      // first.
      return new ItemReportReason1Binding((LinearLayout) rootView, cbItem, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
