/*
 * Holds the root LinearLayout of activity_adtest and six required buttons. inflate creates the
 * view tree, optionally adds it to a parent, then calls bind. bind resolves every button by id
 * under the root and only builds the object once all six are found, so each public field is
 * non-null for the life of the instance.
 */
package com.renberia.moduletest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.moduletest.R;

public final class ActivityAdtestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btADBusiness;

  @NonNull
  public final Button btADTestCsj;

  @NonNull
  public final Button btADTestCsjGM;

  @NonNull
  public final Button btADTestKS;

  @NonNull
  public final Button btADTestUnion;

  @NonNull
  public final Button btTestAdStrategy;

  /**
   * Private; bind is the sole caller, which keeps every field set to a view already confirmed
   * present.
   */
  private ActivityAdtestBinding(@NonNull LinearLayout rootView, @NonNull Button btADBusiness,
      @NonNull Button btADTestCsj, @NonNull Button btADTestCsjGM, @NonNull Button btADTestKS,
      @NonNull Button btADTestUnion, @NonNull Button btTestAdStrategy) {
    this.rootView = rootView;
    this.btADBusiness = btADBusiness;
    this.btADTestCsj = btADTestCsj;
    this.btADTestCsjGM = btADTestCsjGM;
    this.btADTestKS = btADTestKS;
    this.btADTestUnion = btADTestUnion;
    this.btTestAdStrategy = btTestAdStrategy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdtestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; the root is added by hand below, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_adtest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdtestBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so only the first absent id is reported: if btADTestCsj
      // is missing, id holds R.id.btADTestCsj when the block is left and the remaining buttons are
      // never searched.
      id = R.id.btADBusiness;
      Button btADBusiness = rootView.findViewById(id);
      if (btADBusiness == null) {
        break missingId;
      }

      id = R.id.btADTestCsj;
      Button btADTestCsj = rootView.findViewById(id);
      if (btADTestCsj == null) {
        break missingId;
      }

      id = R.id.btADTestCsjGM;
      Button btADTestCsjGM = rootView.findViewById(id);
      if (btADTestCsjGM == null) {
        break missingId;
      }

      id = R.id.btADTestKS;
      Button btADTestKS = rootView.findViewById(id);
      if (btADTestKS == null) {
        break missingId;
      }

      id = R.id.btADTestUnion;
      Button btADTestUnion = rootView.findViewById(id);
      if (btADTestUnion == null) {
        break missingId;
      }

      id = R.id.btTestAdStrategy;
      Button btTestAdStrategy = rootView.findViewById(id);
      if (btTestAdStrategy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityAdtestBinding((LinearLayout) rootView, btADBusiness, btADTestCsj,
          btADTestCsjGM, btADTestKS, btADTestUnion, btTestAdStrategy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
