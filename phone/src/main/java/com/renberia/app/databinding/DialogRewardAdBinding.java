/*
 * Holds typed references into an inflated dialog_reward_ad tree: a ConstraintLayout root, two
 * Buttons, a nested ConstraintLayout, a LinearLayout and three TextViews. Both inflate overloads
 * end in bind. bind resolves the seven IDs in a fixed order and throws on the first absent one, so
 * the private constructor receives only non-null views. Callers then read the final fields
 * directly for the life of that tree.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogRewardAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btCancel and btContinue are both plain Buttons, told apart only by their IDs in the layout.
   */
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llResumable;

  @NonNull
  public final TextView tvFinishCount;

  @NonNull
  public final TextView tvMaxCount;

  @NonNull
  public final TextView tvRewardScore;

  private DialogRewardAdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btContinue, @NonNull ConstraintLayout clContent,
      @NonNull LinearLayout llResumable, @NonNull TextView tvFinishCount,
      @NonNull TextView tvMaxCount, @NonNull TextView tvRewardScore) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btContinue = btContinue;
    this.clContent = clContent;
    this.llResumable = llResumable;
    this.tvFinishCount = tvFinishCount;
    this.tvMaxCount = tvMaxCount;
    this.tvRewardScore = tvRewardScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the root later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView does so only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardAdBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checks run in field order, so with btCancel and tvRewardScore both absent only btCancel is
      // reported.
      id = R.id.btCancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btContinue;
      Button btContinue = rootView.findViewById(id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.llResumable;
      LinearLayout llResumable = rootView.findViewById(id);
      if (llResumable == null) {
        break missingId;
      }

      id = R.id.tvFinishCount;
      TextView tvFinishCount = rootView.findViewById(id);
      if (tvFinishCount == null) {
        break missingId;
      }

      // tvFinishCount, tvMaxCount and tvRewardScore share the TextView type, so a wrong R.id here
      // still compiles and binds the wrong view.
      id = R.id.tvMaxCount;
      TextView tvMaxCount = rootView.findViewById(id);
      if (tvMaxCount == null) {
        break missingId;
      }

      id = R.id.tvRewardScore;
      TextView tvRewardScore = rootView.findViewById(id);
      if (tvRewardScore == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The three TextViews share
      // a type, so a swap would compile and silently misassign them.
      return new DialogRewardAdBinding((ConstraintLayout) rootView, btCancel, btContinue, clContent,
          llResumable, tvFinishCount, tvMaxCount, tvRewardScore);
    }
    // id is the ID of the lookup that returned null, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
