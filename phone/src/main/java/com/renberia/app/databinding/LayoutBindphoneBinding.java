/*
 * Binds the layout_bindphone layout, with a LinearLayout root, to typed references for two
 * EditTexts, two ImageViews and two TextViews. Callers get an instance through inflate, which
 * creates the tree from the layout resource and always ends in bind, or by calling bind on an
 * existing root. bind checks the six IDs one at a time and throws on the first that is not found,
 * so it never returns a partly filled holder.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutBindphoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindView;

  @NonNull
  public final EditText inputCodeView;

  @NonNull
  public final ImageView inputCodeViewClose;

  @NonNull
  public final EditText inputPhoneView;

  @NonNull
  public final ImageView inputPhoneViewClose;

  @NonNull
  public final TextView sendCodeView;

  private LayoutBindphoneBinding(@NonNull LinearLayout rootView, @NonNull TextView bindView,
      @NonNull EditText inputCodeView, @NonNull ImageView inputCodeViewClose,
      @NonNull EditText inputPhoneView, @NonNull ImageView inputPhoneViewClose,
      @NonNull TextView sendCodeView) {
    this.rootView = rootView;
    this.bindView = bindView;
    this.inputCodeView = inputCodeView;
    this.inputCodeViewClose = inputCodeViewClose;
    this.inputPhoneView = inputPhoneView;
    this.inputPhoneViewClose = inputPhoneViewClose;
    this.sendCodeView = sendCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets inflation build layout params from it, while false keeps the return
    // value as the root itself. The root joins the parent afterwards only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.layout_bindphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindphoneBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If bindView, inputCodeView and inputCodeViewClose are
    // found but inputPhoneView is not, the break leaves id at inputPhoneView, its resource name
    // goes into the message, and inputPhoneViewClose and sendCodeView are not looked up.
    missingId: {
      id = R.id.bindView;
      TextView bindView = rootView.findViewById(id);
      if (bindView == null) {
        break missingId;
      }

      id = R.id.inputCodeView;
      EditText inputCodeView = rootView.findViewById(id);
      if (inputCodeView == null) {
        break missingId;
      }

      id = R.id.inputCodeViewClose;
      ImageView inputCodeViewClose = rootView.findViewById(id);
      if (inputCodeViewClose == null) {
        break missingId;
      }

      id = R.id.inputPhoneView;
      EditText inputPhoneView = rootView.findViewById(id);
      if (inputPhoneView == null) {
        break missingId;
      }

      id = R.id.inputPhoneViewClose;
      ImageView inputPhoneViewClose = rootView.findViewById(id);
      if (inputPhoneViewClose == null) {
        break missingId;
      }

      id = R.id.sendCodeView;
      TextView sendCodeView = rootView.findViewById(id);
      if (sendCodeView == null) {
        break missingId;
      }

      return new LayoutBindphoneBinding((LinearLayout) rootView, bindView, inputCodeView,
          inputCodeViewClose, inputPhoneView, inputPhoneViewClose, sendCodeView);
    }
    // getResourceName resolves the ID through the root's resources to a package:type/entry string,
    // so the message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
