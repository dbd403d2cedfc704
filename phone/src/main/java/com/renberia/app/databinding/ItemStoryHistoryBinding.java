/*
 * Holds final, typed references to the root and ten child views of the item_story_history layout,
 * with the same view types and IDs as the favourites item above. The inflate overloads create the
 * view tree and then call bind, and bind may also be called directly on a tree inflated elsewhere.
 * bind looks up each child by ID in a fixed order and builds the binding only if none is missing.
 * Otherwise it throws with the resource name of the first missing ID.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.ratioview.RatioImageView;
import com.renberia.app.R;

public final class ItemStoryHistoryBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout to match the cast in bind; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView desView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final ImageView ivVIPTag;

  @NonNull
  public final LinearLayout nameAndContent;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RelativeLayout timeContent;

  @NonNull
  public final TextView timeView;

  /**
   * Only bind calls this constructor, after every lookup has returned a view.
   */
  private ItemStoryHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull CheckBox checkbox, @NonNull TextView desView, @NonNull ImageView icon,
      @NonNull RatioImageView imageView, @NonNull ImageView ivVIPTag,
      @NonNull LinearLayout nameAndContent, @NonNull TextView nameView,
      @NonNull RelativeLayout timeContent, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkbox = checkbox;
    this.desView = desView;
    this.icon = icon;
    this.imageView = imageView;
    this.ivVIPTag = ivVIPTag;
    this.nameAndContent = nameAndContent;
    this.nameView = nameView;
    this.timeContent = timeContent;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; the explicit addView does, and only when attachToParent
    // is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.item_story_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each findViewById, so a break leaves it holding the ID that returned
    // null. Example: if ivVIPTag is absent, the first five lookups succeed and id becomes
    // R.id.ivVIPTag. The break then skips the remaining four lookups, and the exception names
    // ivVIPTag.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.desView;
      TextView desView = rootView.findViewById(id);
      if (desView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView;
      RatioImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivVIPTag;
      ImageView ivVIPTag = rootView.findViewById(id);
      if (ivVIPTag == null) {
        break missingId;
      }

      id = R.id.nameAndContent;
      LinearLayout nameAndContent = rootView.findViewById(id);
      if (nameAndContent == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.timeContent;
      RelativeLayout timeContent = rootView.findViewById(id);
      if (timeContent == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ItemStoryHistoryBinding((ConstraintLayout) rootView, cardView, checkbox, desView,
          icon, imageView, ivVIPTag, nameAndContent, nameView, timeContent, timeView);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
