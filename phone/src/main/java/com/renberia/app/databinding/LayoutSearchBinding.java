/*
 * Maps the layout_search resource to typed fields: a back icon, a search text field with a delete
 * icon and a search button, a title layout, and two sections for history and recommendations. Each
 * of those sections pairs a RelativeLayout, a label and a GoodsTagGroupView. inflate parses the
 * layout, optionally adds it to a parent, and passes the root to bind, which resolves eleven child
 * ids one after another. The immutable binding is built only when every lookup succeeds; the first
 * absent id aborts with a NullPointerException naming it, and later ids are not checked.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.module.story.storysearch.GoodsTagGroupView;

/**
 * Each field is final and set only by the private constructor called from bind, so every field is
 * non-null for the binding's whole life.
 */
public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final ImageView searchDeleteBtn;

  /**
   * searchEdit is typed EditText, so a layout that puts this id on a plain TextView passes
   * findViewById but fails with ClassCastException on assignment.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RelativeLayout searchHistory;

  @NonNull
  public final GoodsTagGroupView searchHistoryGroup;

  @NonNull
  public final TextView searchHistoryLabel;

  @NonNull
  public final RelativeLayout searchRecommend;

  @NonNull
  public final GoodsTagGroupView searchRecommendGroup;

  @NonNull
  public final TextView searchRecommendLabel;

  @NonNull
  public final LinearLayout titleLayout;

  private LayoutSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView searchButton, @NonNull ImageView searchDeleteBtn,
      @NonNull EditText searchEdit, @NonNull RelativeLayout searchHistory,
      @NonNull GoodsTagGroupView searchHistoryGroup, @NonNull TextView searchHistoryLabel,
      @NonNull RelativeLayout searchRecommend, @NonNull GoodsTagGroupView searchRecommendGroup,
      @NonNull TextView searchRecommendLabel, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.searchButton = searchButton;
    this.searchDeleteBtn = searchDeleteBtn;
    this.searchEdit = searchEdit;
    this.searchHistory = searchHistory;
    this.searchHistoryGroup = searchHistoryGroup;
    this.searchHistoryLabel = searchHistoryLabel;
    this.searchRecommend = searchRecommend;
    this.searchRecommendGroup = searchRecommendGroup;
    this.searchRecommendLabel = searchRecommendLabel;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root ignores its XML layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the new view itself; with true it would return parent, which bind
    // could not use as the search root.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides the reported id: if both search_history_group and titleLayout are
    // absent, id is R.id.search_history_group when the block is left, so only that one appears in
    // the message.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_delete_btn;
      ImageView searchDeleteBtn = rootView.findViewById(id);
      if (searchDeleteBtn == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_history;
      RelativeLayout searchHistory = rootView.findViewById(id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.search_history_group;
      GoodsTagGroupView searchHistoryGroup = rootView.findViewById(id);
      if (searchHistoryGroup == null) {
        break missingId;
      }

      id = R.id.search_history_label;
      TextView searchHistoryLabel = rootView.findViewById(id);
      if (searchHistoryLabel == null) {
        break missingId;
      }

      id = R.id.search_recommend;
      RelativeLayout searchRecommend = rootView.findViewById(id);
      if (searchRecommend == null) {
        break missingId;
      }

      id = R.id.search_recommend_group;
      GoodsTagGroupView searchRecommendGroup = rootView.findViewById(id);
      if (searchRecommendGroup == null) {
        break missingId;
      }

      id = R.id.search_recommend_label;
      TextView searchRecommendLabel = rootView.findViewById(id);
      if (searchRecommendLabel == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; the eleven views were already
      // checked, so this cast is the last point of failure.
      return new LayoutSearchBinding((LinearLayout) rootView, back, searchButton, searchDeleteBtn,
          searchEdit, searchHistory, searchHistoryGroup, searchHistoryLabel, searchRecommend,
          searchRecommendGroup, searchRecommendLabel, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
