/*
 * Binds the FrameLayout root of pop_box_rule and its two children, a RecyclerView and a TextView.
 * The inflate overloads lead to bind. bind finds rvRule and then tvRule by id, and throws
 * NullPointerException naming the first one that is missing. A returned holder therefore has both
 * fields set.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class PopBoxRuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRule;

  @NonNull
  public final TextView tvRule;

  /**
   * Only bind constructs this, after both lookups have returned non-null views.
   */
  private PopBoxRuleBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvRule,
      @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.rvRule = rvRule;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBoxRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBoxRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, since letting the inflater attach would
    // make it return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.pop_box_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBoxRuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If rvRule is missing, tvRule is never looked up, and id still holds R.id.rvRule for the
    // error message.
    missingId: {
      id = R.id.rvRule;
      RecyclerView rvRule = rootView.findViewById(id);
      if (rvRule == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; another type throws
      // ClassCastException.
      return new PopBoxRuleBinding((FrameLayout) rootView, rvRule, tvRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
