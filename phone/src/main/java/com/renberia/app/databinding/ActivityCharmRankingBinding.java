/*
 * Connects the charm ranking layout to nine typed members under a LinearLayout root. inflate
 * builds the tree from R.layout.activity_charm_ranking and hands it to bind. bind resolves each id
 * in a fixed order, wraps the included list layout in its own binding, and constructs the result
 * only when every lookup succeeded. The first id that is not found ends the search and is reported
 * by resource name in a NullPointerException.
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

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.renberia.app.R;

public final class ActivityCharmRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView charmRankImage;

  @NonNull
  public final TextView charmRankText;

  @NonNull
  public final ImageView expRankImage;

  @NonNull
  public final TextView expRankText;

  @NonNull
  public final ImageView ivBack;

  /**
   * A nested binding for the included list template rather than a raw View; its children are
   * reached through this object.
   */
  @NonNull
  public final ItemListTemplateBinding list;

  /**
   * A RefreshLoadView from the dravavio widget library, looked up after the list binding is built.
   */
  @NonNull
  public final RefreshLoadView refreshLoadView;

  @NonNull
  public final TextView totalRankButton;

  @NonNull
  public final TextView weekRankButton;

  /**
   * Private; bind is the only caller, and it passes only checked, non-null views.
   */
  private ActivityCharmRankingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView charmRankImage, @NonNull TextView charmRankText,
      @NonNull ImageView expRankImage, @NonNull TextView expRankText, @NonNull ImageView ivBack,
      @NonNull ItemListTemplateBinding list, @NonNull RefreshLoadView refreshLoadView,
      @NonNull TextView totalRankButton, @NonNull TextView weekRankButton) {
    this.rootView = rootView;
    this.charmRankImage = charmRankImage;
    this.charmRankText = charmRankText;
    this.expRankImage = expRankImage;
    this.expRankText = expRankText;
    this.ivBack = ivBack;
    this.list = list;
    this.refreshLoadView = refreshLoadView;
    this.totalRankButton = totalRankButton;
    this.weekRankButton = weekRankButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharmRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharmRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than attached; a given parent supplies only layout params
    // until the addView below.
    View root = inflater.inflate(R.layout.activity_charm_ranking, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCharmRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if charmRankImage and charmRankText are found but expRankImage is not, id stays
      // R.id.expRankImage, and no later view is searched or bound.
      id = R.id.charmRankImage;
      ImageView charmRankImage = rootView.findViewById(id);
      if (charmRankImage == null) {
        break missingId;
      }

      id = R.id.charmRankText;
      TextView charmRankText = rootView.findViewById(id);
      if (charmRankText == null) {
        break missingId;
      }

      id = R.id.expRankImage;
      ImageView expRankImage = rootView.findViewById(id);
      if (expRankImage == null) {
        break missingId;
      }

      id = R.id.expRankText;
      TextView expRankText = rootView.findViewById(id);
      if (expRankText == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.list;
      // Read as a plain View because it is the root of an included layout, and it is null-checked
      // before wrapping.
      View list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }
      // The nested binding is created here, before refreshLoadView and the two buttons are
      // checked, so if one of those is missing, this binding is built and then dropped when the
      // exception is thrown.
      ItemListTemplateBinding listBinding = ItemListTemplateBinding.bind(list);

      id = R.id.refreshLoadView;
      RefreshLoadView refreshLoadView = rootView.findViewById(id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = R.id.totalRankButton;
      TextView totalRankButton = rootView.findViewById(id);
      if (totalRankButton == null) {
        break missingId;
      }

      id = R.id.weekRankButton;
      TextView weekRankButton = rootView.findViewById(id);
      if (weekRankButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityCharmRankingBinding((LinearLayout) rootView, charmRankImage, charmRankText,
          expRankImage, expRankText, ivBack, listBinding, refreshLoadView, totalRankButton,
          weekRankButton);
    }
    // Reached only through a break; the message carries the package:type/entry name of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
