/*
 * Wraps a LinearLayout row built from item_report_reason2 and keeps direct references to its
 * checkbox and reason text, so callers find them once instead of on every use. inflate builds the
 * view tree and passes it to bind, and bind can also wrap a tree inflated elsewhere. bind looks up
 * each child by id in a fixed order. It either returns a binding with every field set or throws an
 * exception that names the first id it could not find.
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

public final class ItemReportReason2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final TextView tvReason;

  private ItemReportReason2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox cbItem,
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
  public static ItemReportReason2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportReason2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done by hand just below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_report_reason2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportReason2Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this labelled block with a single break, which skips the return and
    // falls through to the throw.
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

      return new ItemReportReason2Binding((LinearLayout) rootView, cbItem, tvReason);
    }
    // id still holds the lookup that failed. For example, if cbItem is found but tvReason is not,
    // the resource name reported is the one for tvReason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
