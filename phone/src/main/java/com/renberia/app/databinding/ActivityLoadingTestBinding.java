/*
 * Binds the activity_loading_test layout, whose two buttons are found by id and whose root doubles
 * as rlAdoptRoot. bind checks the two buttons in order, throws a NullPointerException naming the
 * first missing one, and otherwise casts the root and builds the binding.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ActivityLoadingTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSetLoadError;

  @NonNull
  public final Button btSetLoadErrorInChat;

  /**
   * The same object as the root returned by getRoot, because bind casts the root instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout rlAdoptRoot;

  /**
   * Only bind calls this; rootView and rlAdoptRoot receive the same reference.
   */
  private ActivityLoadingTestBinding(@NonNull LinearLayout rootView, @NonNull Button btSetLoadError,
      @NonNull Button btSetLoadErrorInChat, @NonNull LinearLayout rlAdoptRoot) {
    this.rootView = rootView;
    this.btSetLoadError = btSetLoadError;
    this.btSetLoadErrorInChat = btSetLoadErrorInChat;
    this.rlAdoptRoot = rlAdoptRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root instead of parent, so bind gets the view it expects.
    View root = inflater.inflate(R.layout.activity_loading_test, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btSetLoadError;
      Button btSetLoadError = rootView.findViewById(id);
      if (btSetLoadError == null) {
        break missingId;
      }

      id = R.id.btSetLoadErrorInChat;
      Button btSetLoadErrorInChat = rootView.findViewById(id);
      if (btSetLoadErrorInChat == null) {
        break missingId;
      }

      // No null check is needed because rootView was passed in non-null; this cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rlAdoptRoot = (LinearLayout) rootView;

      return new ActivityLoadingTestBinding((LinearLayout) rootView, btSetLoadError,
          btSetLoadErrorInChat, rlAdoptRoot);
    }
    // Reached only when a button lookup fails, so id names one of the two buttons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
