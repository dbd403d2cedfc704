/*
 * Binds the item_tab layout, whose RelativeLayout root holds a plain View named indicator and a
 * TabGradientTextView. inflate creates the tree and calls bind. bind finds the two children by ID
 * and throws, naming the first absent one.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.TabGradientTextView;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View indicator;

  /**
   * Refers to the same object as the root, not to a child; bind fills it by casting rather than by
   * a lookup.
   */
  @NonNull
  public final RelativeLayout llTabRoot;

  @NonNull
  public final TabGradientTextView tvWorkType;

  private ItemTabBinding(@NonNull RelativeLayout rootView, @NonNull View indicator,
      @NonNull RelativeLayout llTabRoot, @NonNull TabGradientTextView tvWorkType) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.llTabRoot = llTabRoot;
    this.tvWorkType = tvWorkType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Attaching is done only by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break carries the missing ID. Example: if indicator
    // is found but tvWorkType is not, id is R.id.tvWorkType at the break.
    missingId: {
      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // The root itself, cast without a lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, before tvWorkType is searched.
      RelativeLayout llTabRoot = (RelativeLayout) rootView;

      id = R.id.tvWorkType;
      TabGradientTextView tvWorkType = rootView.findViewById(id);
      if (tvWorkType == null) {
        break missingId;
      }

      return new ItemTabBinding((RelativeLayout) rootView, indicator, llTabRoot, tvWorkType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
