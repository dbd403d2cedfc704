/*
 * Binds the layout_popupwindow resource, exposing both its LinearLayout root and an inner
 * LinearLayout with id layout_popuplayout, and throws at once if that inner view cannot be found.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved with findViewById from the root; it is the root itself only if the root carries this
   * id.
   */
  @NonNull
  public final LinearLayout layoutPopuplayout;

  private LayoutPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPopuplayout) {
    this.rootView = rootView;
    this.layoutPopuplayout = layoutPopuplayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated view rather than parent, which bind needs as its
    // root; parent is still used for layout params.
    View root = inflater.inflate(R.layout.layout_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupwindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_popuplayout;
      LinearLayout layoutPopuplayout = rootView.findViewById(id);
      if (layoutPopuplayout == null) {
        break missingId;
      }

      return new LayoutPopupwindowBinding((LinearLayout) rootView, layoutPopuplayout);
    }
    // Builds the exception message from the resource name of id, which here is always
    // layout_popuplayout since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
