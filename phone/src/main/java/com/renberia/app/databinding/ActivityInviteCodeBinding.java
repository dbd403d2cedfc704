/*
 * Binds the activity_invite_code layout's button, text input, back image and three text views to
 * final fields. inflate builds the layout and forwards its root to bind. bind looks up the six
 * children in order and either builds the binding or throws a NullPointerException naming the
 * first id it did not find. The root is kept privately and returned by getRoot as a LinearLayout.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ActivityInviteCodeBinding implements ViewBinding {
  /**
   * The view bind received, narrowed to LinearLayout; it is never searched for by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRule1;

  @NonNull
  public final TextView tvRule2;

  @NonNull
  public final TextView tvShareTile;

  /**
   * Called only from bind, once each of the six views has been found.
   */
  private ActivityInviteCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull EditText etInputCode, @NonNull ImageView ivBack, @NonNull TextView tvRule1,
      @NonNull TextView tvRule2, @NonNull TextView tvShareTile) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etInputCode = etInputCode;
    this.ivBack = ivBack;
    this.tvRule1 = tvRule1;
    this.tvRule2 = tvRule2;
    this.tvShareTile = tvShareTile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's root rather than parent; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_invite_code, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btConfirm;
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.etInputCode;
      // An implied cast on assignment, so a view under this id that is not an EditText throws
      // ClassCastException.
      EditText etInputCode = rootView.findViewById(id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvRule1;
      TextView tvRule1 = rootView.findViewById(id);
      if (tvRule1 == null) {
        break missingId;
      }

      id = R.id.tvRule2;
      TextView tvRule2 = rootView.findViewById(id);
      if (tvRule2 == null) {
        break missingId;
      }

      id = R.id.tvShareTile;
      TextView tvShareTile = rootView.findViewById(id);
      if (tvShareTile == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityInviteCodeBinding((LinearLayout) rootView, btConfirm, etInputCode, ivBack,
          tvRule1, tvRule2, tvShareTile);
    }
    // id holds the first id whose lookup returned null, because each check breaks out before the
    // next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
