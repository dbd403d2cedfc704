/*
 * Binds the item_danmu layout: a FrameLayout root that holds a DanMuContentView found by id.
 * inflate creates the tree and hands it to bind, which checks for that one child and otherwise
 * throws a NullPointerException naming the missing id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.module.story.chat.view.DanMuContentView;

public final class ItemDanmuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Custom view from the story chat module; the layout element with id danMuContent must be of
   * this class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DanMuContentView danMuContent;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot return the
   * same FrameLayout object.
   */
  @NonNull
  public final FrameLayout flDanMuRoot;

  private ItemDanmuBinding(@NonNull FrameLayout rootView, @NonNull DanMuContentView danMuContent,
      @NonNull FrameLayout flDanMuRoot) {
    this.rootView = rootView;
    this.danMuContent = danMuContent;
    this.flDanMuRoot = flDanMuRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_danmu, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanmuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.danMuContent;
      DanMuContentView danMuContent = rootView.findViewById(id);
      if (danMuContent == null) {
        break missingId;
      }

      // Same object as rootView, cast again; there is no separate lookup that could fail here.
      FrameLayout flDanMuRoot = (FrameLayout) rootView;

      return new ItemDanmuBinding((FrameLayout) rootView, danMuContent, flDanMuRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
