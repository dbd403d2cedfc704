/*
 * Binds the treasure-box reward dialog layout to a typed object holding its confirm button,
 * content column and reward list. Both inflate overloads end in bind, which looks up the three
 * views in order and throws at the first one absent. A returned instance has all four references
 * set, including the ConstraintLayout root.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogTreasureBoxRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The list is only found here; its adapter and layout manager come from the caller.
   */
  @NonNull
  public final RecyclerView rvAwardList;

  /**
   * Private, so fields are set only after bind has checked them.
   */
  private DialogTreasureBoxRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvAwardList) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.llContent = llContent;
    this.rvAwardList = rvAwardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTreasureBoxRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTreasureBoxRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; the view is attached below only on
    // request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_treasure_box_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTreasureBoxRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Three checks run in order. For example, if llContent is missing, btConfirm is found first,
    // id becomes R.id.llContent, and rvAwardList is never searched for.
    missingId: {
      AppCompatButton btnConfirm = rootView.findViewById(R.id.btnConfirm);
      if (btnConfirm == null) {
        id = R.id.btnConfirm;
        break missingId;
      }
      LinearLayout llContent = rootView.findViewById(R.id.llContent);
      if (llContent == null) {
        id = R.id.llContent;
        break missingId;
      }
      RecyclerView rvAwardList = rootView.findViewById(R.id.rvAwardList);
      if (rvAwardList == null) {
        id = R.id.rvAwardList;
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogTreasureBoxRewardBinding((ConstraintLayout) rootView, btnConfirm, llContent,
          rvAwardList);
    }
    // The exception carries the resource name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
