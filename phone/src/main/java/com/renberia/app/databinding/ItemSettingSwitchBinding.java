/*
 * Wraps a settings row from item_setting_switch that carries a SwitchCompat, exposing the
 * FrameLayout root again as contentLayout. inflate builds the row and calls bind. bind casts the
 * root, finds the switch by id, and returns the binding or throws naming the switch's id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view itself, taken in bind by a cast, so it needs no id of its own.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final SwitchCompat switchWidget;

  private ItemSettingSwitchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull SwitchCompat switchWidget) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.switchWidget = switchWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView below, never through the inflater, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingSwitchBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup. A root of another type throws ClassCastException rather
    // than the missing-id exception.
    FrameLayout contentLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.switchWidget;
      // The child found under this id must be a SwitchCompat or a subclass, or the cast throws
      // ClassCastException.
      SwitchCompat switchWidget = (SwitchCompat) rootView.findViewById(id);
      if (switchWidget == null) {
        break missingId;
      }

      return new ItemSettingSwitchBinding((FrameLayout) rootView, contentLayout, switchWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // switchWidget is the only lookup, so any failure here reports its id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
