/*
 * Binds the dialog_load_error_chat layout and exposes the reLoadBt button and the textErrorTv
 * text. inflate builds the tree and forwards it to bind. bind looks up both views and constructs
 * the binding only when both exist; otherwise it throws naming the missing id. The root must be a
 * RelativeLayout.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogLoadErrorChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button reLoadBt;

  @NonNull
  public final TextView textErrorTv;

  private DialogLoadErrorChatBinding(@NonNull RelativeLayout rootView, @NonNull Button reLoadBt,
      @NonNull TextView textErrorTv) {
    this.rootView = rootView;
    this.reLoadBt = reLoadBt;
    this.textErrorTv = textErrorTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadErrorChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadErrorChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout parameters; the add below runs only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_load_error_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadErrorChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.reLoadBt;
      Button reLoadBt = rootView.findViewById(id);
      if (reLoadBt == null) {
        break missingId;
      }

      // Checked after reLoadBt, so if both are missing, the error names reLoadBt.
      id = R.id.textErrorTv;
      TextView textErrorTv = rootView.findViewById(id);
      if (textErrorTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout, even
      // when both children are present.
      return new DialogLoadErrorChatBinding((RelativeLayout) rootView, reLoadBt, textErrorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
