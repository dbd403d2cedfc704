/*
 * Binds the mobile title bar layout, whose root is a ConstraintLayout, to typed references for six
 * required child views. The inflate overloads build the tree from R.layout.layout_mobile_title_bar
 * and pass the root to bind. bind resolves each id in turn and either builds the immutable holder
 * or throws on the first missing one. Because getRoot returns ConstraintLayout, callers can use
 * constraint-specific methods on the root without casting.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutMobileTitleBarBinding implements ViewBinding {
  /**
   * Root type differs from most bindings here; it must match the layout's top element or the cast
   * in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView authorNameDes;

  @NonNull
  public final ImageView navigationView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView workIcon;

  @NonNull
  public final TextView workName;

  private LayoutMobileTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull TextView authorNameDes,
      @NonNull ImageView navigationView, @NonNull TextView title, @NonNull ImageView workIcon,
      @NonNull TextView workName) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.authorNameDes = authorNameDes;
    this.navigationView = navigationView;
    this.title = title;
    this.workIcon = workIcon;
    this.workName = workName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMobileTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams from the root's layout attributes and no attachment; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMobileTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the title bar's own root, and the parent
    // is used only to build LayoutParams.
    View root = inflater.inflate(R.layout.layout_mobile_title_bar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true; a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMobileTitleBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
     int id;
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.authorNameDes;
      TextView authorNameDes = rootView.findViewById(id);
      if (authorNameDes == null) {
        break missingId;
      }

      id = R.id.navigationView;
      ImageView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      // The id is simply named title; the lookup only returns a view if that id sits under this
      // root, since findViewById searches the root and its descendants.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.workIcon;
      ImageView workIcon = rootView.findViewById(id);
      if (workIcon == null) {
        break missingId;
      }

      id = R.id.workName;
      TextView workName = rootView.findViewById(id);
      if (workName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutMobileTitleBarBinding((ConstraintLayout) rootView, actionLayout,
          authorNameDes, navigationView, title, workIcon, workName);
    }
    // id is left at the first failed lookup. For example, with navigationView and workName both
    // gone, only navigationView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
