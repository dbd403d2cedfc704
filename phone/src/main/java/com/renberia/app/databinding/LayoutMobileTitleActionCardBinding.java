/*
 * Binds the title action card layout to typed references. inflate builds the tree from
 * R.layout.layout_mobile_title__action_card and hands it to bind. bind finds one CardView and five
 * TextViews by id, failing on the first one missing. The seventh reference, titleCardAction, is
 * not looked up: it is the FrameLayout root itself, so getRoot() and titleCardAction return the
 * same object.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutMobileTitleActionCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView actionCard;

  @NonNull
  public final TextView cardDetail;

  @NonNull
  public final TextView cardFavourite;

  @NonNull
  public final TextView cardFullScreen;

  @NonNull
  public final TextView cardReportTheProblem;

  @NonNull
  public final TextView cardRestart;

  /**
   * Refers to the same view as rootView; bind sets both from the one root, so changes through
   * either are visible through the other.
   */
  @NonNull
  public final FrameLayout titleCardAction;

  private LayoutMobileTitleActionCardBinding(@NonNull FrameLayout rootView,
      @NonNull CardView actionCard, @NonNull TextView cardDetail, @NonNull TextView cardFavourite,
      @NonNull TextView cardFullScreen, @NonNull TextView cardReportTheProblem,
      @NonNull TextView cardRestart, @NonNull FrameLayout titleCardAction) {
    this.rootView = rootView;
    this.actionCard = actionCard;
    this.cardDetail = cardDetail;
    this.cardFavourite = cardFavourite;
    this.cardFullScreen = cardFullScreen;
    this.cardReportTheProblem = cardReportTheProblem;
    this.cardRestart = cardRestart;
    this.titleCardAction = titleCardAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMobileTitleActionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from layout attributes and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMobileTitleActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes LayoutParams, and the returned view is this
    // layout's root, which bind needs.
    View root = inflater.inflate(R.layout.layout_mobile_title__action_card, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMobileTitleActionCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
     int id;
    missingId: {
      id = R.id.action_card;
      CardView actionCard = rootView.findViewById(id);
      if (actionCard == null) {
        break missingId;
      }

      id = R.id.card_detail;
      TextView cardDetail = rootView.findViewById(id);
      if (cardDetail == null) {
        break missingId;
      }

      id = R.id.card_favourite;
      TextView cardFavourite = rootView.findViewById(id);
      if (cardFavourite == null) {
        break missingId;
      }

      id = R.id.card_full_screen;
      TextView cardFullScreen = rootView.findViewById(id);
      if (cardFullScreen == null) {
        break missingId;
      }

      id = R.id.card_report_the_problem;
      TextView cardReportTheProblem = rootView.findViewById(id);
      if (cardReportTheProblem == null) {
        break missingId;
      }

      id = R.id.card_restart;
      TextView cardRestart = rootView.findViewById(id);
      if (cardRestart == null) {
        break missingId;
      }

      // The root is not searched for by id but taken as is, so it can never be reported missing. A
      // root that is not a FrameLayout throws ClassCastException here, before the constructor is
      // reached.
      FrameLayout titleCardAction = (FrameLayout) rootView;

      // rootView and titleCardAction are passed the same object, so the holder keeps two
      // references to one FrameLayout.
      return new LayoutMobileTitleActionCardBinding((FrameLayout) rootView, actionCard, cardDetail,
          cardFavourite, cardFullScreen, cardReportTheProblem, cardRestart, titleCardAction);
    }
    // Reports only the first missing id in lookup order. If card_favourite and card_restart were
    // both absent, the block breaks at card_favourite and only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
