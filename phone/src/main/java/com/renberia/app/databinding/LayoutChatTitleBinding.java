/*
 * Binds the layout_chat_title layout, a FrameLayout root with six required children. There are
 * three ImageViews (back, immerseBack, ivChatImmerse), one TextView and two LinearLayouts. Both
 * inflate overloads inflate the layout and hand the root to bind. bind checks each id in a fixed
 * order and throws a NullPointerException naming the first one that is missing.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutChatTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView immerseBack;

  @NonNull
  public final ImageView ivChatImmerse;

  /**
   * Typed as TextView despite its prefix, so the view under this id must be a TextView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivWorkName;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWork;

  /**
   * Several parameters share a type (three ImageView, two LinearLayout), so passing them in the
   * wrong order still compiles and mixes up the fields.
   */
  private LayoutChatTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull ImageView immerseBack, @NonNull ImageView ivChatImmerse,
      @NonNull TextView ivWorkName, @NonNull LinearLayout llTitle, @NonNull LinearLayout llWork) {
    this.rootView = rootView;
    this.back = back;
    this.immerseBack = immerseBack;
    this.ivChatImmerse = ivChatImmerse;
    this.ivWorkName = ivWorkName;
    this.llTitle = llTitle;
    this.llWork = llWork;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a given parent only supplies LayoutParams. With attachToParent
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_chat_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout because of the final cast. If back and llWork are both missing,
   * only back is reported, since it is checked first.
   */
  @NonNull
  public static LayoutChatTitleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.immerseBack;
      ImageView immerseBack = rootView.findViewById(id);
      if (immerseBack == null) {
        break missingId;
      }

      id = R.id.ivChatImmerse;
      ImageView ivChatImmerse = rootView.findViewById(id);
      if (ivChatImmerse == null) {
        break missingId;
      }

      id = R.id.ivWorkName;
      TextView ivWorkName = rootView.findViewById(id);
      if (ivWorkName == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llWork;
      LinearLayout llWork = rootView.findViewById(id);
      if (llWork == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every field is set.
      return new LayoutChatTitleBinding((FrameLayout) rootView, back, immerseBack, ivChatImmerse,
          ivWorkName, llTitle, llWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
