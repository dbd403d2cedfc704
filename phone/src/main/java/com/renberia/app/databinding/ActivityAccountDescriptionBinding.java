/*
 * View binding for the account-description screen: it inflates activity_account_description, whose
 * LinearLayout root holds a title-bar ConstraintLayout, a back ImageView and seven TextViews. The
 * TextViews show the screen title and the titles and contents for book coins, gift vouchers and
 * interactive coins. Both inflate forms end in bind, which resolves all nine views by id. It
 * returns a binding only when every view exists; otherwise it throws a NullPointerException that
 * names the missing id.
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

public final class ActivityAccountDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBookCoinContent;

  @NonNull
  public final TextView tvBookCoinTitle;

  @NonNull
  public final TextView tvGiftVoucherContent;

  @NonNull
  public final TextView tvGiftVoucherTitle;

  @NonNull
  public final TextView tvInteractiveCoinContent;

  @NonNull
  public final TextView tvInteractiveCoinTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private ActivityAccountDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack,
      @NonNull TextView tvBookCoinContent, @NonNull TextView tvBookCoinTitle,
      @NonNull TextView tvGiftVoucherContent, @NonNull TextView tvGiftVoucherTitle,
      @NonNull TextView tvInteractiveCoinContent, @NonNull TextView tvInteractiveCoinTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.tvBookCoinContent = tvBookCoinContent;
    this.tvBookCoinTitle = tvBookCoinTitle;
    this.tvGiftVoucherContent = tvGiftVoucherContent;
    this.tvGiftVoucherTitle = tvGiftVoucherTitle;
    this.tvInteractiveCoinContent = tvInteractiveCoinContent;
    this.tvInteractiveCoinTitle = tvInteractiveCoinTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params,
    // because there is no container type to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; when attachToParent is true the view is added
    // afterwards, so parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_account_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, clTitle first and tvTitle last. The first null breaks out with
    // id left on that view, so if both ivBack and tvTitle are missing, only ivBack is reported.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvBookCoinContent;
      TextView tvBookCoinContent = rootView.findViewById(id);
      if (tvBookCoinContent == null) {
        break missingId;
      }

      id = R.id.tvBookCoinTitle;
      TextView tvBookCoinTitle = rootView.findViewById(id);
      if (tvBookCoinTitle == null) {
        break missingId;
      }

      id = R.id.tvGiftVoucherContent;
      TextView tvGiftVoucherContent = rootView.findViewById(id);
      if (tvGiftVoucherContent == null) {
        break missingId;
      }

      id = R.id.tvGiftVoucherTitle;
      TextView tvGiftVoucherTitle = rootView.findViewById(id);
      if (tvGiftVoucherTitle == null) {
        break missingId;
      }

      id = R.id.tvInteractiveCoinContent;
      TextView tvInteractiveCoinContent = rootView.findViewById(id);
      if (tvInteractiveCoinContent == null) {
        break missingId;
      }

      id = R.id.tvInteractiveCoinTitle;
      TextView tvInteractiveCoinTitle = rootView.findViewById(id);
      if (tvInteractiveCoinTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast needs the root to be a LinearLayout,
      // or it throws ClassCastException.
      return new ActivityAccountDescriptionBinding((LinearLayout) rootView, clTitle, ivBack,
          tvBookCoinContent, tvBookCoinTitle, tvGiftVoucherContent, tvGiftVoucherTitle,
          tvInteractiveCoinContent, tvInteractiveCoinTitle, tvTitle);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // message; it throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
