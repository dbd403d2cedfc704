/*
 * Binds the layout_pay_result resource to typed fields for its button text, icon, message text and
 * card, so callers fill the result display without looking views up themselves. Both inflate
 * overloads parse the layout and hand the root to bind. bind looks up the four children in order
 * and builds the binding only if all are found; otherwise it throws, naming the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutPayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payResultBtn;

  @NonNull
  public final ImageView payResultIcon;

  @NonNull
  public final TextView payResultText;

  @NonNull
  public final CardView paycard;

  private LayoutPayResultBinding(@NonNull LinearLayout rootView, @NonNull TextView payResultBtn,
      @NonNull ImageView payResultIcon, @NonNull TextView payResultText,
      @NonNull CardView paycard) {
    this.rootView = rootView;
    this.payResultBtn = payResultBtn;
    this.payResultIcon = payResultIcon;
    this.payResultText = payResultText;
    this.paycard = paycard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break carries the failing id out of the block and
    // every failure shares the single throw after it.
    missingId: {
      id = R.id.pay_result_btn;
      TextView payResultBtn = rootView.findViewById(id);
      if (payResultBtn == null) {
        break missingId;
      }

      id = R.id.pay_result_icon;
      ImageView payResultIcon = rootView.findViewById(id);
      if (payResultIcon == null) {
        break missingId;
      }

      id = R.id.pay_result_text;
      TextView payResultText = rootView.findViewById(id);
      if (payResultText == null) {
        break missingId;
      }

      id = R.id.paycard;
      CardView paycard = rootView.findViewById(id);
      if (paycard == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException here,
      // and only after the four children were found.
      return new LayoutPayResultBinding((LinearLayout) rootView, payResultBtn, payResultIcon,
          payResultText, paycard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
