/*
 * Binds the item_treasure_box_reward layout: a LinearLayout root with three required children, one
 * ImageView held as tvRewardIcon and two TextViews. The inflate overloads create the tree and end
 * in bind. bind either returns a binding with all three references set or throws, naming the first
 * ID it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemTreasureBoxRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvRewardIcon;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvRewardValue;

  /**
   * Private; only bind calls it, once all three lookups have succeeded.
   */
  private ItemTreasureBoxRewardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tvRewardIcon, @NonNull TextView tvRewardTitle,
      @NonNull TextView tvRewardValue) {
    this.rootView = rootView;
    this.tvRewardIcon = tvRewardIcon;
    this.tvRewardTitle = tvRewardTitle;
    this.tvRewardValue = tvRewardValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreasureBoxRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreasureBoxRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. The addView below does so when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_treasure_box_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreasureBoxRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order icon, title, value, and id holds the one in progress. Example: if
    // tvRewardTitle is absent, the break leaves id as R.id.tvRewardTitle, and tvRewardValue is
    // never searched.
    missingId: {
      id = R.id.tvRewardIcon;
      ImageView tvRewardIcon = rootView.findViewById(id);
      if (tvRewardIcon == null) {
        break missingId;
      }

      id = R.id.tvRewardTitle;
      TextView tvRewardTitle = rootView.findViewById(id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.tvRewardValue;
      TextView tvRewardValue = rootView.findViewById(id);
      if (tvRewardValue == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new ItemTreasureBoxRewardBinding((LinearLayout) rootView, tvRewardIcon, tvRewardTitle,
          tvRewardValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
