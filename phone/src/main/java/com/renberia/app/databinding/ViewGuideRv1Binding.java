/*
 * Binds the view_guide_rv1 layout, a RelativeLayout root holding one ImageView with the id
 * ivGuideLogo. inflate creates the tree, and bind checks for that child before building the final
 * holder.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ViewGuideRv1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGuideLogo;

  private ViewGuideRv1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGuideLogo) {
    this.rootView = rootView;
    this.ivGuideLogo = ivGuideLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideRv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideRv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; adding the view to it happens below,
    // and only on request.
    View root = inflater.inflate(R.layout.view_guide_rv1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideRv1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so the ivGuideLogo id, also used by
      // the other guide layouts, resolves only within this tree.
      id = R.id.ivGuideLogo;
      ImageView ivGuideLogo = rootView.findViewById(id);
      if (ivGuideLogo == null) {
        break missingId;
      }

      return new ViewGuideRv1Binding((RelativeLayout) rootView, ivGuideLogo);
    }
    // Reached only when the lookup returned null; the message carries the resource name of
    // ivGuideLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
