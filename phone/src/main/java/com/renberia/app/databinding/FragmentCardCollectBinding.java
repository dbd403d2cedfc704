/*
 * Binds the fragment_card_collect layout under a FrameLayout root. It holds an included layout
 * wrapped in its own ItemUserInfoBinding, a UniverseView, an image, a RecyclerView and five text
 * views. bind resolves the included layout first and then each plain view in order. It throws on
 * the first missing id, and a failure inside the nested bind propagates out the same way, so a
 * returned binding always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class FragmentCardCollectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, because the included layout has views of its
   * own. Those views are reached through this object.
   */
  @NonNull
  public final ItemUserInfoBinding cardCollectUserInfo;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivArtist;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCardCount;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMale;

  private FragmentCardCollectBinding(@NonNull FrameLayout rootView,
      @NonNull ItemUserInfoBinding cardCollectUserInfo, @NonNull UniverseView errorView,
      @NonNull ImageView ivArtist, @NonNull RecyclerView rvCards, @NonNull TextView tvAll,
      @NonNull TextView tvCardCount, @NonNull TextView tvFemale, @NonNull TextView tvLevel,
      @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.cardCollectUserInfo = cardCollectUserInfo;
    this.errorView = errorView;
    this.ivArtist = ivArtist;
    this.rvCards = rvCards;
    this.tvAll = tvAll;
    this.tvCardCount = tvCardCount;
    this.tvFemale = tvFemale;
    this.tvLevel = tvLevel;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cardCollectUserInfo;
      // Only the root of the included layout is looked up here; its inner views are handled by the
      // nested binding.
      View cardCollectUserInfo = rootView.findViewById(id);
      if (cardCollectUserInfo == null) {
        break missingId;
      }
      // Any exception from ItemUserInfoBinding.bind leaves this method at once, before the
      // remaining ids are checked. Its message comes from the nested binding, not from the code at
      // the end of this method.
      ItemUserInfoBinding binding_cardCollectUserInfo = ItemUserInfoBinding.bind(cardCollectUserInfo);

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivArtist;
      ImageView ivArtist = rootView.findViewById(id);
      if (ivArtist == null) {
        break missingId;
      }

      id = R.id.rvCards;
      RecyclerView rvCards = rootView.findViewById(id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvCardCount;
      TextView tvCardCount = rootView.findViewById(id);
      if (tvCardCount == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TextView tvFemale = rootView.findViewById(id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView tvMale = rootView.findViewById(id);
      if (tvMale == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. The nested binding is passed in
      // place of the included view.
      return new FragmentCardCollectBinding((FrameLayout) rootView, binding_cardCollectUserInfo,
          errorView, ivArtist, rvCards, tvAll, tvCardCount, tvFemale, tvLevel, tvMale);
    }
    // id holds the first missing plain view id. For example, a missing rvCards gives a name of the
    // form package:id/rvCards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
