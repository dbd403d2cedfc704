/*
 * Binds the item_story_search layout: a RelativeLayout root with four required children. They are
 * looked up by the IDs work_des, work_icon, work_icon_card_view and work_name and stored in
 * camel-case fields. inflate creates the tree and calls bind. bind returns a complete binding or
 * throws, naming the first missing ID.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.ratioview.RatioImageView;
import com.renberia.app.R;

public final class ItemStorySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView workDes;

  @NonNull
  public final RatioImageView workIcon;

  @NonNull
  public final CardView workIconCardView;

  @NonNull
  public final TextView workName;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ItemStorySearchBinding(@NonNull RelativeLayout rootView, @NonNull TextView workDes,
      @NonNull RatioImageView workIcon, @NonNull CardView workIconCardView,
      @NonNull TextView workName) {
    this.rootView = rootView;
    this.workDes = workDes;
    this.workIcon = workIcon;
    this.workIconCardView = workIconCardView;
    this.workName = workName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. addView attaches the view only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_story_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so the break carries the failing ID to the exception.
    // Example: if work_icon is absent, work_des is found and id becomes R.id.work_icon.
    // work_icon_card_view and work_name are then not searched.
    missingId: {
      id = R.id.work_des;
      TextView workDes = rootView.findViewById(id);
      if (workDes == null) {
        break missingId;
      }

      id = R.id.work_icon;
      RatioImageView workIcon = rootView.findViewById(id);
      if (workIcon == null) {
        break missingId;
      }

      id = R.id.work_icon_card_view;
      CardView workIconCardView = rootView.findViewById(id);
      if (workIconCardView == null) {
        break missingId;
      }

      id = R.id.work_name;
      TextView workName = rootView.findViewById(id);
      if (workName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemStorySearchBinding((RelativeLayout) rootView, workDes, workIcon,
          workIconCardView, workName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
