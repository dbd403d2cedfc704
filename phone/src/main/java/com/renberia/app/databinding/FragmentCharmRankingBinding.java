/*
 * Binds the fragment_charm_ranking layout, whose ConstraintLayout root is itself exposed as
 * charmRanking, together with one required text view. bind needs only a single lookup, so it uses
 * a plain if instead of a labeled block.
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

public final class FragmentCharmRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout charmRanking;

  @NonNull
  public final TextView message;

  private FragmentCharmRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout charmRanking, @NonNull TextView message) {
    this.rootView = rootView;
    this.charmRanking = charmRanking;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharmRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharmRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_charm_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharmRankingBinding bind(@NonNull View rootView) {
    // The root itself is the charmRanking view, so this field and the root are the same object.
    // The cast runs before the lookup, so a root of another type fails before message is searched.
    ConstraintLayout charmRanking = (ConstraintLayout) rootView;

    int id = R.id.message;
    TextView message = rootView.findViewById(id);
    // The only required child, so the exception is thrown right at the lookup. The message carries
    // a name of the form package:id/message.
    if (message == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentCharmRankingBinding((ConstraintLayout) rootView, charmRanking, message);
  }
}
