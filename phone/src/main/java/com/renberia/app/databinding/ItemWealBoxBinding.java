/*
 * Binds the item_weal_box layout, whose root is a FrameLayout, to typed references for two
 * ImageViews and two TextViews. Both inflate overloads finish in bind. bind looks each view up by
 * ID and builds the object only when all four are present, so a returned holder never carries a
 * null view.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemWealBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBoxHint;

  @NonNull
  public final ImageView ivBoxIcon;

  @NonNull
  public final TextView tvBoxNumber;

  @NonNull
  public final TextView tvBoxQuality;

  private ItemWealBoxBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBoxHint,
      @NonNull ImageView ivBoxIcon, @NonNull TextView tvBoxNumber,
      @NonNull TextView tvBoxQuality) {
    this.rootView = rootView;
    this.ivBoxHint = ivBoxHint;
    this.ivBoxIcon = ivBoxIcon;
    this.tvBoxNumber = tvBoxNumber;
    this.tvBoxQuality = tvBoxQuality;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWealBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWealBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets layout params from it without being
    // attached. When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_weal_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWealBoxBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the view that was not
    // found. If tvBoxNumber is absent, the message names it and tvBoxQuality is never searched.
    missingId: {
      id = R.id.ivBoxHint;
      ImageView ivBoxHint = rootView.findViewById(id);
      if (ivBoxHint == null) {
        break missingId;
      }

      id = R.id.ivBoxIcon;
      ImageView ivBoxIcon = rootView.findViewById(id);
      if (ivBoxIcon == null) {
        break missingId;
      }

      id = R.id.tvBoxNumber;
      TextView tvBoxNumber = rootView.findViewById(id);
      if (tvBoxNumber == null) {
        break missingId;
      }

      id = R.id.tvBoxQuality;
      TextView tvBoxQuality = rootView.findViewById(id);
      if (tvBoxQuality == null) {
        break missingId;
      }

      return new ItemWealBoxBinding((FrameLayout) rootView, ivBoxHint, ivBoxIcon, tvBoxNumber,
          tvBoxQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
