/*
 * View binding for the ad-business screen: it inflates activity_adbusiness, whose LinearLayout
 * root holds eleven Buttons, from btADLaunch to btUpdate, and a FrameLayout named flContent.
 * inflate hands the new view to bind, which finds all twelve children by id. bind builds the
 * binding only if none is missing; otherwise it throws a NullPointerException that names the first
 * absent id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ActivityAdbusinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btADLaunch;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btChange;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btInfoAd;

  @NonNull
  public final Button btInfoAdPause;

  @NonNull
  public final Button btInfoAdResume;

  @NonNull
  public final Button btQuery;

  @NonNull
  public final Button btRewardAd;

  @NonNull
  public final Button btStopInfoAd;

  @NonNull
  public final Button btUpdate;

  /**
   * Required like the buttons: bind fails if the layout lacks this view.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * Private; bind is the only caller, and it calls this only after confirming every argument is
   * non-null.
   */
  private ActivityAdbusinessBinding(@NonNull LinearLayout rootView, @NonNull Button btADLaunch,
      @NonNull Button btAdd, @NonNull Button btChange, @NonNull Button btDelete,
      @NonNull Button btInfoAd, @NonNull Button btInfoAdPause, @NonNull Button btInfoAdResume,
      @NonNull Button btQuery, @NonNull Button btRewardAd, @NonNull Button btStopInfoAd,
      @NonNull Button btUpdate, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.btADLaunch = btADLaunch;
    this.btAdd = btAdd;
    this.btChange = btChange;
    this.btDelete = btDelete;
    this.btInfoAd = btInfoAd;
    this.btInfoAdPause = btInfoAdPause;
    this.btInfoAdResume = btInfoAdResume;
    this.btQuery = btQuery;
    this.btRewardAd = btRewardAd;
    this.btStopInfoAd = btStopInfoAd;
    this.btUpdate = btUpdate;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdbusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdbusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added by addView below instead. A given parent still
    // supplies layout params, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_adbusiness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdbusinessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twelve lookups run in field order, and whichever fails first breaks out with id naming it.
    // For example, a layout that lacks both btQuery and flContent reports btQuery, the eighth
    // lookup.
    missingId: {
      id = R.id.btADLaunch;
      Button btADLaunch = rootView.findViewById(id);
      if (btADLaunch == null) {
        break missingId;
      }

      id = R.id.btAdd;
      Button btAdd = rootView.findViewById(id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.btChange;
      Button btChange = rootView.findViewById(id);
      if (btChange == null) {
        break missingId;
      }

      id = R.id.btDelete;
      Button btDelete = rootView.findViewById(id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.btInfoAd;
      Button btInfoAd = rootView.findViewById(id);
      if (btInfoAd == null) {
        break missingId;
      }

      id = R.id.btInfoAdPause;
      Button btInfoAdPause = rootView.findViewById(id);
      if (btInfoAdPause == null) {
        break missingId;
      }

      id = R.id.btInfoAdResume;
      Button btInfoAdResume = rootView.findViewById(id);
      if (btInfoAdResume == null) {
        break missingId;
      }

      id = R.id.btQuery;
      Button btQuery = rootView.findViewById(id);
      if (btQuery == null) {
        break missingId;
      }

      id = R.id.btRewardAd;
      Button btRewardAd = rootView.findViewById(id);
      if (btRewardAd == null) {
        break missingId;
      }

      id = R.id.btStopInfoAd;
      Button btStopInfoAd = rootView.findViewById(id);
      if (btStopInfoAd == null) {
        break missingId;
      }

      id = R.id.btUpdate;
      Button btUpdate = rootView.findViewById(id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // Runs only after all twelve views are found; rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityAdbusinessBinding((LinearLayout) rootView, btADLaunch, btAdd, btChange,
          btDelete, btInfoAd, btInfoAdPause, btInfoAdResume, btQuery, btRewardAd, btStopInfoAd,
          btUpdate, flContent);
    }
    // Converts the failing id into its resource name for the exception text; an id the resources
    // don't know makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
