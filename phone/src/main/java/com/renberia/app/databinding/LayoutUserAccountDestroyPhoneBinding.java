/*
 * Binds the four views of the phone layout for account destruction under a LinearLayout root: two
 * EditText inputs for phone and code, a sendCodeView and an EnterView. Either inflate overload
 * builds the tree and hands its root to bind. bind checks the ids in the order EnterView,
 * inputCodeView, inputPhoneView, sendCodeView. It returns a binding when all four exist and
 * otherwise throws NullPointerException naming the first one missing.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutUserAccountDestroyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the capitalized spelling of its resource id, R.id.EnterView, so renaming one
   * without the other breaks the lookup in bind.
   */
  @NonNull
  public final TextView EnterView;

  @NonNull
  public final EditText inputCodeView;

  @NonNull
  public final EditText inputPhoneView;

  @NonNull
  public final TextView sendCodeView;

  private LayoutUserAccountDestroyPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView EnterView, @NonNull EditText inputCodeView,
      @NonNull EditText inputPhoneView, @NonNull TextView sendCodeView) {
    this.rootView = rootView;
    this.EnterView = EnterView;
    this.inputCodeView = inputCodeView;
    this.inputPhoneView = inputPhoneView;
    this.sendCodeView = sendCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserAccountDestroyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAccountDestroyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the LinearLayout root itself; attaching, if
    // requested, happens through addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.layout_user_account_destroy_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAccountDestroyPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      TextView EnterView = rootView.findViewById(R.id.EnterView);
      if (EnterView == null) {
        id = R.id.EnterView;
        break missingId;
      }
      // findViewById is generic, so the cast to EditText happens at this assignment: a view of
      // another class under this id throws ClassCastException instead of returning null.
      EditText inputCodeView = rootView.findViewById(R.id.inputCodeView);
      if (inputCodeView == null) {
        id = R.id.inputCodeView;
        break missingId;
      }
      EditText inputPhoneView = rootView.findViewById(R.id.inputPhoneView);
      if (inputPhoneView == null) {
        id = R.id.inputPhoneView;
        break missingId;
      }
      TextView sendCodeView = rootView.findViewById(R.id.sendCodeView);
      if (sendCodeView == null) {
        id = R.id.sendCodeView;
        break missingId;
      }
      // Constructed only after all four lookups succeed; the root must be a LinearLayout or the
      // cast throws.
      return new LayoutUserAccountDestroyPhoneBinding((LinearLayout) rootView, EnterView,
          inputCodeView, inputPhoneView, sendCodeView);
    }
    // id is always set before any break, so this names exactly the first missing view; for
    // example, if only sendCodeView is absent, the message names sendCodeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
