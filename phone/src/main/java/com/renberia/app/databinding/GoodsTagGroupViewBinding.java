/*
 * Binds R.layout.goods_tag_group_view, whose LinearLayout root holds a FlexboxLayout. bind finds
 * the FlexboxLayout by ID and exposes the root a second time as llTags.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renberia.app.R;

public final class GoodsTagGroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexLayout;

  /**
   * Same object as getRoot(). It is taken from the root rather than looked up, so it can never be
   * reported missing.
   */
  @NonNull
  public final LinearLayout llTags;

  private GoodsTagGroupViewBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexLayout, @NonNull LinearLayout llTags) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
    this.llTags = llTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsTagGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsTagGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent only supplying layout params, so bind receives the
    // LinearLayout root itself.
    View root = inflater.inflate(R.layout.goods_tag_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsTagGroupViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flexLayout;
      FlexboxLayout flexLayout = rootView.findViewById(id);
      if (flexLayout == null) {
        break missingId;
      }

      // The root is reused instead of searched for, which is why flexLayout is the only view that
      // can trigger the missing-ID exception.
      LinearLayout llTags = (LinearLayout) rootView;

      return new GoodsTagGroupViewBinding((LinearLayout) rootView, flexLayout, llTags);
    }
    // Reached only when flexLayout is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
