/*
 * Binds the fragment_book_coin layout: a FrameLayout root holding two ConstraintLayout containers,
 * one image and four text views. Callers get the binding from inflate or from bind on an existing
 * tree. bind performs seven lookups in a fixed order and constructs the binding only if all of
 * them succeed. Otherwise it throws with the name of the first missing id, so every public field
 * of a returned binding is set.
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

public final class FragmentBookCoinBinding implements ViewBinding {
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
   * Private so that only bind can build an instance. Its argument list must stay in step with the
   * return in bind.
   */
  private FragmentBookCoinBinding(@NonNull FrameLayout rootView,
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
  public static FragmentBookCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout root, because with attach
    // set the inflater would return the parent instead. The addView below attaches manually and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before every lookup, so on a break it identifies the failing view. If only
      // tvBalance were absent, the first three lookups would succeed and id would hold the
      // tvBalance id.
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

      return new FragmentBookCoinBinding((FrameLayout) rootView, clExpenseRecord, clReceiveRecord,
          ivCoin, tvBalance, tvExpenseRecord, tvInteractiveCoinBalance, tvReceiveRecord);
    }
    // Turns the numeric id into a name of the form package:id/tvBalance for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
