/*
 * Wraps the layout_popup_chat_play_skilp resource, whose only required child is the
 * tvPermissionRecommend text view, in a binding that also exposes the LinearLayout root.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutPopupChatPlaySkilpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPermissionRecommend;

  private LayoutPopupChatPlaySkilpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPermissionRecommend) {
    this.rootView = rootView;
    this.tvPermissionRecommend = tvPermissionRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupChatPlaySkilpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and its root carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupChatPlaySkilpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens afterwards through addView rather than inside inflate, so the value passed
    // to bind is the inflated view itself in both cases; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_popup_chat_play_skilp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupChatPlaySkilpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup the same rule holds: if tvPermissionRecommend is not under rootView, id
    // still names it and the throw below reports it; findViewById also matches rootView itself if
    // it carries that id.
    missingId: {
      id = R.id.tvPermissionRecommend;
      TextView tvPermissionRecommend = rootView.findViewById(id);
      if (tvPermissionRecommend == null) {
        break missingId;
      }

      return new LayoutPopupChatPlaySkilpBinding((LinearLayout) rootView, tvPermissionRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
