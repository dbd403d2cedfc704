/*
 * Holds typed references to the views of the item_chat_brief layout: a FrameLayout root, a
 * RatioImageView, a RecyclerView and three TextView fields. Both inflate methods build the tree
 * and then pass it to bind, which can also wrap a tree that already exists. bind looks each child
 * up by ID in a fixed order and either returns a complete binding or throws, so a caller never
 * receives one with a null field.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.ratioview.RatioImageView;
import com.renberia.app.R;

public final class ItemChatBriefBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioImageView ivInfoPrice;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvChatBrief;

  @NonNull
  public final TextView tvTitle;

  private ItemChatBriefBinding(@NonNull FrameLayout rootView, @NonNull RatioImageView ivInfoPrice,
      @NonNull RecyclerView tagRecyclerView, @NonNull TextView tvAuthor,
      @NonNull TextView tvChatBrief, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivInfoPrice = ivInfoPrice;
    this.tagRecyclerView = tagRecyclerView;
    this.tvAuthor = tvAuthor;
    this.tvChatBrief = tvChatBrief;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the inflater still derives layout
   * params from parent but returns the layout root rather than parent; addView then does the
   * attaching. A non-null parent is required when attachToParent is true.
   */
  @NonNull
  public static ItemChatBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBriefBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, so the
    // exception below names the first missing view in lookup order; for example, with tvAuthor
    // absent, tvChatBrief and tvTitle are never searched.
    missingId: {
      id = R.id.ivInfoPrice;
      RatioImageView ivInfoPrice = rootView.findViewById(id);
      if (ivInfoPrice == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = rootView.findViewById(id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvChatBrief;
      TextView tvChatBrief = rootView.findViewById(id);
      if (tvChatBrief == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemChatBriefBinding((FrameLayout) rootView, ivInfoPrice, tagRecyclerView,
          tvAuthor, tvChatBrief, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
