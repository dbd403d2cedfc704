/*
 * Binds the user vitality item, whose only required child is the score text view. inflate loads
 * item_user_vitality, optionally adds it to a parent, and passes it to bind. bind finds tvScore
 * and wraps it with the root cast to ConstraintLayout, or throws a NullPointerException naming
 * tvScore.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemUserVitalityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvScore;

  /**
   * Private; bind calls it only after tvScore has been found, so neither field is ever null.
   */
  private ItemUserVitalityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserVitalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserVitalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only sizes the root; with attachToParent true, root is
    // added to parent here, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_user_vitality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserVitalityBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvScore;
      // A view with this id that is not a TextView makes the assignment throw ClassCastException
      // before the null check.
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // Casting the root means the layout's top-level view must be a ConstraintLayout.
      return new ItemUserVitalityBinding((ConstraintLayout) rootView, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
