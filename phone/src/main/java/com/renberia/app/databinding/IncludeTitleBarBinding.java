/*
 * Wraps an include_title_bar layout whose root is itself the TitleBar. There are no child lookups,
 * so bind only checks the root for null and casts it.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;

public final class IncludeTitleBarBinding implements ViewBinding {
  @NonNull
  private final TitleBar rootView;

  /**
   * Same instance as getRoot(), exposed under a field name.
   */
  @NonNull
  public final TitleBar titleBar;

  private IncludeTitleBarBinding(@NonNull TitleBar rootView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public TitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the TitleBar itself and not parent.
    View root = inflater.inflate(R.layout.include_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check a binding holding null views could be
    // built; instead a NullPointerException with message "rootView" is thrown.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TitleBar.
    TitleBar titleBar = (TitleBar) rootView;

    return new IncludeTitleBarBinding((TitleBar) rootView, titleBar);
  }
}
