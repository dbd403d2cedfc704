/*
 * Binds the login entrance layout to typed view references. Both inflate methods build the tree
 * from R.layout.layout_login_entrance and pass its root to bind. bind looks up four required
 * children by id and stores them, with the FrameLayout root, in an immutable holder. Callers use
 * the public final fields for the widgets and getRoot to place the tree, and since the constructor
 * is private, every instance comes from bind.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Holds the root and its four looked-up children; all fields are final and set once in the
 * constructor.
 */
public final class LayoutLoginEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final CheckBox agreementView;

  @NonNull
  public final TextView firstTypeLoginView;

  @NonNull
  public final TextView secondTypeLoginView;

  private LayoutLoginEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView agreementTextView, @NonNull CheckBox agreementView,
      @NonNull TextView firstTypeLoginView, @NonNull TextView secondTypeLoginView) {
    this.rootView = rootView;
    this.agreementTextView = agreementTextView;
    this.agreementView = agreementView;
    this.firstTypeLoginView = firstTypeLoginView;
    this.secondTypeLoginView = secondTypeLoginView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no LayoutParams from a container, and
    // the tree stays detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies LayoutParams. Attaching is done by
    // hand below, which keeps the inflated root, not the parent the inflater would return when
    // attaching, as the view handed to bind.
    View root = inflater.inflate(R.layout.layout_login_entrance, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginEntranceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
     int id;
    missingId: {
      id = R.id.agreementTextView;
      TextView agreementTextView = rootView.findViewById(id);
      if (agreementTextView == null) {
        break missingId;
      }

      id = R.id.agreementView;
      CheckBox agreementView = rootView.findViewById(id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.firstTypeLoginView;
      TextView firstTypeLoginView = rootView.findViewById(id);
      if (firstTypeLoginView == null) {
        break missingId;
      }

      id = R.id.secondTypeLoginView;
      TextView secondTypeLoginView = rootView.findViewById(id);
      if (secondTypeLoginView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new LayoutLoginEntranceBinding((FrameLayout) rootView, agreementTextView, agreementView,
          firstTypeLoginView, secondTypeLoginView);
    }
    // Only the first missing id is reported: if agreementView and firstTypeLoginView were both
    // absent, the block breaks at agreementView, and that name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
