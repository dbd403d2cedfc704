/*
 * Gives typed, final access to the four buttons of the activity_api_test layout, whose root is a
 * LinearLayout. inflate builds the tree and hands its root to bind. bind finds each button by id
 * and throws, naming the first one missing; otherwise it stores the buttons with the root in a new
 * instance.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ActivityApiTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAdUnlockWords;

  @NonNull
  public final Button btLoad;

  @NonNull
  public final Button btLoadHomePageEntry;

  @NonNull
  public final Button btLoadMainData;

  private ActivityApiTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btAdUnlockWords, @NonNull Button btLoad,
      @NonNull Button btLoadHomePageEntry, @NonNull Button btLoadMainData) {
    this.rootView = rootView;
    this.btAdUnlockWords = btAdUnlockWords;
    this.btLoad = btLoad;
    this.btLoadHomePageEntry = btLoadHomePageEntry;
    this.btLoadMainData = btLoadMainData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApiTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when asked. bind gives the same result for attached and
    // detached roots because it searches from the root downward.
    View root = inflater.inflate(R.layout.activity_api_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApiTestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Buttons are checked in declared order. If btLoad and btLoadMainData are both absent, only
    // btLoad is named and the search stops there.
    missingId: {
      id = R.id.btAdUnlockWords;
      Button btAdUnlockWords = rootView.findViewById(id);
      if (btAdUnlockWords == null) {
        break missingId;
      }

      id = R.id.btLoad;
      Button btLoad = rootView.findViewById(id);
      if (btLoad == null) {
        break missingId;
      }

      id = R.id.btLoadHomePageEntry;
      Button btLoadHomePageEntry = rootView.findViewById(id);
      if (btLoadHomePageEntry == null) {
        break missingId;
      }

      id = R.id.btLoadMainData;
      Button btLoadMainData = rootView.findViewById(id);
      if (btLoadMainData == null) {
        break missingId;
      }

      // All four buttons were found by this point, but the cast still throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityApiTestBinding((LinearLayout) rootView, btAdUnlockWords, btLoad,
          btLoadHomePageEntry, btLoadMainData);
    }
    // The id left from the failed lookup becomes the resource name quoted in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
