/*
 * Binds the item_danmu_text layout, a FrameLayout root with one TextView, tvDanMu. inflate builds
 * the tree, and bind finds tvDanMu by id or throws a NullPointerException carrying its resource
 * name if it is absent.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemDanmuTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDanMu;

  private ItemDanmuTextBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDanMu) {
    this.rootView = rootView;
    this.tvDanMu = tvDanMu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanmuTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanmuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and any attaching
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.item_danmu_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanmuTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvDanMu;
      TextView tvDanMu = rootView.findViewById(id);
      if (tvDanMu == null) {
        break missingId;
      }

      // The cast needs the tree's root to be a FrameLayout, so calling bind on a child view or on
      // another layout fails with ClassCastException.
      return new ItemDanmuTextBinding((FrameLayout) rootView, tvDanMu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
