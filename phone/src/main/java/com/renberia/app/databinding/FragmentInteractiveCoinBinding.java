/*
 * Wraps the views of the interactive coin fragment layout. inflate builds
 * R.layout.fragment_interactive_coin and hands its root to bind. bind resolves seven children by
 * ID, in the same order as the fields, and stores them with the FrameLayout root. Lookups stop at
 * the first missing ID, which is reported by resource name in a NullPointerException, so a partly
 * filled binding is never returned.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * 互动币
 */
public final class FragmentInteractiveCoinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clExpenseRecord;

  @NonNull
  public final ConstraintLayout clReceiveRecord;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvExpenseRecord;

  @NonNull
  public final TextView tvInteractiveCoinBalance;

  @NonNull
  public final TextView tvReceiveRecord;

  /**
   * The arguments are positional and several share a type: two ConstraintLayouts and four
   * TextViews. bind must pass them in exactly this order, because swapping two of the same type
   * still compiles but wires the wrong view to a field.
   */
  private FragmentInteractiveCoinBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clExpenseRecord, @NonNull ConstraintLayout clReceiveRecord,
      @NonNull ImageView ivCoin, @NonNull TextView tvBalance, @NonNull TextView tvExpenseRecord,
      @NonNull TextView tvInteractiveCoinBalance, @NonNull TextView tvReceiveRecord) {
    this.rootView = rootView;
    this.clExpenseRecord = clExpenseRecord;
    this.clReceiveRecord = clReceiveRecord;
    this.ivCoin = ivCoin;
    this.tvBalance = tvBalance;
    this.tvExpenseRecord = tvExpenseRecord;
    this.tvInteractiveCoinBalance = tvInteractiveCoinBalance;
    this.tvReceiveRecord = tvReceiveRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and the root stays detached, so bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_interactive_coin, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveCoinBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the catch-all after the block knows which view failed. For
    // example, if both ConstraintLayouts resolve but ivCoin does not, the break leaves id as
    // R.id.ivCoin, and the four TextViews are never searched.
    missingId: {
      id = R.id.clExpenseRecord;
      ConstraintLayout clExpenseRecord = rootView.findViewById(id);
      if (clExpenseRecord == null) {
        break missingId;
      }

      id = R.id.clReceiveRecord;
      ConstraintLayout clReceiveRecord = rootView.findViewById(id);
      if (clReceiveRecord == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvExpenseRecord;
      TextView tvExpenseRecord = rootView.findViewById(id);
      if (tvExpenseRecord == null) {
        break missingId;
      }

      id = R.id.tvInteractiveCoinBalance;
      TextView tvInteractiveCoinBalance = rootView.findViewById(id);
      if (tvInteractiveCoinBalance == null) {
        break missingId;
      }

      id = R.id.tvReceiveRecord;
      TextView tvReceiveRecord = rootView.findViewById(id);
      if (tvReceiveRecord == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout; any other type throws
      // ClassCastException here.
      return new FragmentInteractiveCoinBinding((FrameLayout) rootView, clExpenseRecord,
          clReceiveRecord, ivCoin, tvBalance, tvExpenseRecord, tvInteractiveCoinBalance,
          tvReceiveRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
