/*
 * Binds the dialog_load_error_fairy_image layout, whose single child reLoadBt is exposed as a
 * field. inflate builds the tree and passes it to bind. bind requires reLoadBt to be present and
 * the root to be a RelativeLayout before it builds the binding.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogLoadErrorFairyImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button reLoadBt;

  private DialogLoadErrorFairyImageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button reLoadBt) {
    this.rootView = rootView;
    this.reLoadBt = reLoadBt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadErrorFairyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadErrorFairyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; with attachToParent true it must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_load_error_fairy_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadErrorFairyImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.reLoadBt;
      Button reLoadBt = rootView.findViewById(id);
      if (reLoadBt == null) {
        break missingId;
      }

      return new DialogLoadErrorFairyImageBinding((RelativeLayout) rootView, reLoadBt);
    }
    // Reached only when reLoadBt was not found; getResourceName gives a name such as
    // com.renberia.app:id/reLoadBt for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
