/*
 * Binds a LinearLayout row from item_report_reason, holding its checkbox and reason text as final
 * fields. inflate creates the tree and delegates to bind, which resolves the two children by id
 * and either returns a finished binding or throws. Because the constructor is private and bind
 * checks every lookup for null, a binding never exists with a missing child.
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

public final class ItemReportReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final TextView tvReason;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view.
   */
  private ItemReportReasonBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbItem,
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
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflater.inflate is always given false, and the manual addView below stands in for the
    // attach step. The parent still sizes the root's layout params, and a null parent works only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.item_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cbItem is checked before tvReason, so when both are absent the exception names cbItem.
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

      return new ItemReportReasonBinding((LinearLayout) rootView, cbItem, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form, so the message ends with the id's entry
    // name rather than its raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
