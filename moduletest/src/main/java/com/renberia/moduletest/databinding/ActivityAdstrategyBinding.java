/*
 * Wraps the activity_adstrategy layout: inflate builds the view tree and hands it to bind, which
 * looks up the one required Button and returns an object holding it and the root, or throws
 * NullPointerException if the button is absent.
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

public final class ActivityAdstrategyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btADStrategy;

  /**
   * Private so every instance comes from bind, which has already checked that the button is
   * non-null.
   */
  private ActivityAdstrategyBinding(@NonNull LinearLayout rootView, @NonNull Button btADStrategy) {
    this.rootView = rootView;
    this.btADStrategy = btADStrategy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdstrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdstrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can apply its layout params; attaching is left to the
    // next step, so attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_adstrategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdstrategyBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btADStrategy;
      Button btADStrategy = rootView.findViewById(id);
      if (btADStrategy == null) {
        break missingId;
      }

      return new ActivityAdstrategyBinding((LinearLayout) rootView, btADStrategy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
