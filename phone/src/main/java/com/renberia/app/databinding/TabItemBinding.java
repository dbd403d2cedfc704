/*
 * Binds the tab_item layout. Its LinearLayout root also serves as the backgroundView field,
 * alongside a line View and a TextView found by id. bind does the work for both inflate paths and
 * throws when either child is absent.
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

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView textView;

  private TabItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backgroundView,
      @NonNull View lineView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.lineView = lineView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // backgroundView is the root itself, not a child lookup, so backgroundView and getRoot()
    // return the same object. This cast runs before any lookup, so a root of another type fails
    // with ClassCastException before the missing-view check.
    LinearLayout backgroundView = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.line_view;
      // line_view is kept as a plain View, so a view of any type with that id passes.
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new TabItemBinding((LinearLayout) rootView, backgroundView, lineView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
