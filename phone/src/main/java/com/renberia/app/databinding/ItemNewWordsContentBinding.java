/*
 * Wraps the item_new_words_content layout, a FrameLayout root holding a RecyclerView with ID
 * rvNewWords; bind fails with a NullPointerException naming that ID if the list is absent.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemNewWordsContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nothing here sets an adapter or layout manager on this list; whoever binds the item must
   * configure it.
   */
  @NonNull
  public final RecyclerView rvNewWords;

  private ItemNewWordsContentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvNewWords) {
    this.rootView = rootView;
    this.rvNewWords = rvNewWords;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewWordsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewWordsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding to it is left to the check
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_words_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewWordsContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvNewWords;
      // The cast assumes the view with this ID is a RecyclerView; a view of another type with the
      // same ID throws ClassCastException instead of the missing-ID error.
      RecyclerView rvNewWords = (RecyclerView) rootView.findViewById(id);
      if (rvNewWords == null) {
        break missingId;
      }

      return new ItemNewWordsContentBinding((FrameLayout) rootView, rvNewWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
