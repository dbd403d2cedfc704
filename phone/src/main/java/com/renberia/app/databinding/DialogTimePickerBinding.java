/*
 * Binds the time-picker dialog layout to a typed object holding its cancel and confirm buttons,
 * two inner containers, close icon, separator frame, title text, and the month and year wheel
 * views. inflate creates the view tree and passes its root to bind, and bind can also wrap a root
 * that already exists. bind searches for nine views in a fixed order and stops with an exception
 * at the first id it cannot find. Each returned instance therefore has all ten references set.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.renberia.app.R;

public final class DialogTimePickerBinding implements ViewBinding {
  /**
   * The root is a FrameLayout; the two inner containers below are separate ConstraintLayout views.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clRootView;

  /**
   * The layout must put a ConstraintLayout at id flTime, because the lookup below is typed to that
   * class.
   */
  @NonNull
  public final ConstraintLayout flTime;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as a FrameLayout, so the view with id llLine must be one.
   */
  @NonNull
  public final FrameLayout llLine;

  @NonNull
  public final TextView tvChooseData;

  /**
   * Both wheels are the library's WheelView type. This binding only finds them; their items and
   * listeners are set elsewhere.
   */
  @NonNull
  public final WheelView wvMonth;

  @NonNull
  public final WheelView wvYear;

  /**
   * Private; only bind builds an instance, after all nine lookups succeed.
   */
  private DialogTimePickerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull ConstraintLayout clRootView, @NonNull ConstraintLayout flTime,
      @NonNull ImageView ivClose, @NonNull FrameLayout llLine, @NonNull TextView tvChooseData,
      @NonNull WheelView wvMonth, @NonNull WheelView wvYear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clRootView = clRootView;
    this.flTime = flTime;
    this.ivClose = ivClose;
    this.llLine = llLine;
    this.tvChooseData = tvChooseData;
    this.wvMonth = wvMonth;
    this.wvYear = wvYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching is a separate step, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks follow field order. For example, if clRootView is missing, the two buttons are
    // found first, id becomes R.id.clRootView, and the remaining six views are never searched for.
    missingId: {
      AppCompatButton btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        id = R.id.btnCancel;
        break missingId;
      }
      AppCompatButton btnConfirm = rootView.findViewById(R.id.btnConfirm);
      if (btnConfirm == null) {
        id = R.id.btnConfirm;
        break missingId;
      }
      ConstraintLayout clRootView = rootView.findViewById(R.id.clRootView);
      if (clRootView == null) {
        id = R.id.clRootView;
        break missingId;
      }
      ConstraintLayout flTime = rootView.findViewById(R.id.flTime);
      if (flTime == null) {
        id = R.id.flTime;
        break missingId;
      }
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        id = R.id.ivClose;
        break missingId;
      }
      FrameLayout llLine = rootView.findViewById(R.id.llLine);
      if (llLine == null) {
        id = R.id.llLine;
        break missingId;
      }
      TextView tvChooseData = rootView.findViewById(R.id.tvChooseData);
      if (tvChooseData == null) {
        id = R.id.tvChooseData;
        break missingId;
      }
      WheelView wvMonth = rootView.findViewById(R.id.wvMonth);
      if (wvMonth == null) {
        id = R.id.wvMonth;
        break missingId;
      }
      WheelView wvYear = rootView.findViewById(R.id.wvYear);
      if (wvYear == null) {
        id = R.id.wvYear;
        break missingId;
      }
      // This cast requires the given root to be a FrameLayout.
      return new DialogTimePickerBinding((FrameLayout) rootView, btnCancel, btnConfirm, clRootView,
          flTime, ivClose, llLine, tvChooseData, wvMonth, wvYear);
    }
    // Reached only through a break. The resource name makes the message name the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
