/*
 * Binds the item_new_story layout. inflate builds the tree, and bind looks up six required child
 * views by ID, stopping at the first one missing and throwing a NullPointerException that names
 * it. The root serves twice, as rootView and as clNewStory, so both fields refer to one
 * ConstraintLayout. Once built, the holder's fields are final and callers read them directly.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ItemNewStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root rather than looking up a child, so this
   * field has no separate lookup or null check.
   */
  @NonNull
  public final ConstraintLayout clNewStory;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundedImageView ivStoryIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout timeContent;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemNewStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNewStory, @NonNull ImageView icon,
      @NonNull RoundedImageView ivStoryIcon, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout timeContent, @NonNull TextView timeView,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNewStory = clNewStory;
    this.icon = icon;
    this.ivStoryIcon = ivStoryIcon;
    this.llContent = llContent;
    this.timeContent = timeContent;
    this.timeView = timeView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_new_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewStoryBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below can name the first view that was not
    // found.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child ID is present.
      ConstraintLayout clNewStory = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivStoryIcon;
      RoundedImageView ivStoryIcon = (RoundedImageView) rootView.findViewById(id);
      if (ivStoryIcon == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.timeContent;
      RelativeLayout timeContent = (RelativeLayout) rootView.findViewById(id);
      if (timeContent == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = (TextView) rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNewStoryBinding((ConstraintLayout) rootView, clNewStory, icon, ivStoryIcon,
          llContent, timeContent, timeView, tvDescription, tvTitle);
    }
    // For example, if only timeView is absent, icon through timeContent are found, id is left at
    // R.id.timeView, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
