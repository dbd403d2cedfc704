/*
 * View binding for the account screen: it inflates activity_account, whose FrameLayout root holds
 * three TabLayoutView tabs, an explanatory TextView and a ViewPager2. Both inflate forms go
 * through bind, which looks up each view by id in a fixed order. bind builds the binding only when
 * all five views are found; otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renberia.app.R;
import com.renberia.app.widget.TabLayoutView;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayoutView tbBookCoin;

  @NonNull
  public final TabLayoutView tbInteractive;

  @NonNull
  public final TabLayoutView tbVoucher;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final ViewPager2 viewPagerCardContent;

  private ActivityAccountBinding(@NonNull FrameLayout rootView, @NonNull TabLayoutView tbBookCoin,
      @NonNull TabLayoutView tbInteractive, @NonNull TabLayoutView tbVoucher,
      @NonNull TextView tvExplain, @NonNull ViewPager2 viewPagerCardContent) {
    this.rootView = rootView;
    this.tbBookCoin = tbBookCoin;
    this.tbInteractive = tbInteractive;
    this.tbVoucher = tbVoucher;
    this.tvExplain = tvExplain;
    this.viewPagerCardContent = viewPagerCardContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; a given parent still supplies
    // layout params, and addView below does the attaching. If attachToParent is true while parent
    // is null, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding that view's id, so the
    // error names the first missing view. For example, if tbBookCoin is found but tbInteractive is
    // not, the message reports tbInteractive's resource name.
    missingId: {
      id = R.id.tbBookCoin;
      TabLayoutView tbBookCoin = rootView.findViewById(id);
      if (tbBookCoin == null) {
        break missingId;
      }

      id = R.id.tbInteractive;
      TabLayoutView tbInteractive = rootView.findViewById(id);
      if (tbInteractive == null) {
        break missingId;
      }

      id = R.id.tbVoucher;
      TabLayoutView tbVoucher = rootView.findViewById(id);
      if (tbVoucher == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.viewPagerCardContent;
      ViewPager2 viewPagerCardContent = rootView.findViewById(id);
      if (viewPagerCardContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new ActivityAccountBinding((FrameLayout) rootView, tbBookCoin, tbInteractive, tbVoucher,
          tvExplain, viewPagerCardContent);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
