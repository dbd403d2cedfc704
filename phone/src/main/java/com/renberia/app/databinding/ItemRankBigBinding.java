/*
 * Binds the item_rank_big layout, a CardView holding three TextViews, two RatioImageView images
 * and a RecyclerView named tagRecyclerView. inflate creates the tree, and bind looks up the six
 * children by ID one after another, raising a NullPointerException that names the first absent
 * one. Only after all six are found is the root cast to CardView and the holder built. Callers
 * then fill the views through the public final fields.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.ratioview.RatioImageView;
import com.renberia.app.R;

public final class ItemRankBigBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView descriptionView;

  /**
   * Both imageView and smallImageView are RatioImageView; a plain ImageView under either ID fails
   * the cast with ClassCastException.
   */
  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final TextView indexView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RatioImageView smallImageView;

  @NonNull
  public final RecyclerView tagRecyclerView;

  private ItemRankBigBinding(@NonNull CardView rootView, @NonNull TextView descriptionView,
      @NonNull RatioImageView imageView, @NonNull TextView indexView, @NonNull TextView nameView,
      @NonNull RatioImageView smallImageView, @NonNull RecyclerView tagRecyclerView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.imageView = imageView;
    this.indexView = indexView;
    this.nameView = nameView;
    this.smallImageView = smallImageView;
    this.tagRecyclerView = tagRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params; attachToParent true then calls
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rank_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBigBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matches the constructor order. For example, if nameView is missing,
    // descriptionView, imageView and indexView are found, id holds R.id.nameView, and the last two
    // are skipped.
    missingId: {
      id = R.id.descriptionView;
      TextView descriptionView = (TextView) rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.imageView;
      RatioImageView imageView = (RatioImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.indexView;
      TextView indexView = (TextView) rootView.findViewById(id);
      if (indexView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = (TextView) rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.smallImageView;
      RatioImageView smallImageView = (RatioImageView) rootView.findViewById(id);
      if (smallImageView == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      return new ItemRankBigBinding((CardView) rootView, descriptionView, imageView, indexView,
          nameView, smallImageView, tagRecyclerView);
    }
    // Resolves the stored ID to its resource name so the exception text points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
