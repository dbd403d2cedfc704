/*
 * Gives typed, final access to the views of the activity_adopt_vitality layout. Both inflate
 * overloads build the tree from that layout and pass its root to bind. bind looks up each required
 * child by id, stops at the first one that is absent and throws with its resource name; otherwise
 * it passes every view to the private constructor. The object holds nothing but these references,
 * so it stays tied to the one tree it was bound to. bind can also wrap a tree inflated elsewhere,
 * as long as that root is a RelativeLayout holding every id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class ActivityAdoptVitalityBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts the view it is given to RelativeLayout, so a root of
   * any other class fails with ClassCastException before this is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btExchange;

  @NonNull
  public final ConstraintLayout clListData;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivAdoptVitality;

  @NonNull
  public final LinearLayout llAdoptTitle;

  @NonNull
  public final LinearLayout llVitalityRecord;

  @NonNull
  public final LinearLayout llVitalityTask;

  @NonNull
  public final ProgressBar pbTaskProgress;

  /**
   * This view is not looked up by id. bind assigns the root view itself here, so this field and
   * rootView refer to the same object.
   */
  @NonNull
  public final RelativeLayout rlAdoptRoot;

  @NonNull
  public final TextView tvAdoptRecord;

  @NonNull
  public final TextView tvAdoptTask;

  @NonNull
  public final TextView tvDoTask;

  @NonNull
  public final TextView tvRecommendTalkText;

  @NonNull
  public final TextView tvVitalityScore;

  @NonNull
  public final View viewAdoptLine;

  @NonNull
  public final View viewRecordLine;

  @NonNull
  public final ViewPager vpVitalityList;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument.
   */
  private ActivityAdoptVitalityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull Button btExchange,
      @NonNull ConstraintLayout clListData, @NonNull UniverseView errorView,
      @NonNull ImageView ivAdoptVitality, @NonNull LinearLayout llAdoptTitle,
      @NonNull LinearLayout llVitalityRecord, @NonNull LinearLayout llVitalityTask,
      @NonNull ProgressBar pbTaskProgress, @NonNull RelativeLayout rlAdoptRoot,
      @NonNull TextView tvAdoptRecord, @NonNull TextView tvAdoptTask, @NonNull TextView tvDoTask,
      @NonNull TextView tvRecommendTalkText, @NonNull TextView tvVitalityScore,
      @NonNull View viewAdoptLine, @NonNull View viewRecordLine, @NonNull ViewPager vpVitalityList) {
    this.rootView = rootView;
    this.back = back;
    this.btExchange = btExchange;
    this.clListData = clListData;
    this.errorView = errorView;
    this.ivAdoptVitality = ivAdoptVitality;
    this.llAdoptTitle = llAdoptTitle;
    this.llVitalityRecord = llVitalityRecord;
    this.llVitalityTask = llVitalityTask;
    this.pbTaskProgress = pbTaskProgress;
    this.rlAdoptRoot = rlAdoptRoot;
    this.tvAdoptRecord = tvAdoptRecord;
    this.tvAdoptTask = tvAdoptTask;
    this.tvDoTask = tvDoTask;
    this.tvRecommendTalkText = tvRecommendTalkText;
    this.tvVitalityScore = tvVitalityScore;
    this.viewAdoptLine = viewAdoptLine;
    this.viewRecordLine = viewRecordLine;
    this.vpVitalityList = vpVitalityList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdoptVitalityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into LayoutParams, and
    // nothing is attached; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdoptVitalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams for
    // that parent while leaving attachment to the step below. attachToParent true therefore needs
    // a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_adopt_vitality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdoptVitalityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and only the first missing view is reported. For example, if both
    // tvDoTask and vpVitalityList are absent, the message names tvDoTask and the later views are
    // never searched for.
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and its descendants. Assigning the result to a typed local
      // adds a checked cast, so a view with this id but an unrelated class throws
      // ClassCastException here instead of reaching the null check.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btExchange;
      Button btExchange = rootView.findViewById(id);
      if (btExchange == null) {
        break missingId;
      }

      id = R.id.clListData;
      ConstraintLayout clListData = rootView.findViewById(id);
      if (clListData == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivAdoptVitality;
      ImageView ivAdoptVitality = rootView.findViewById(id);
      if (ivAdoptVitality == null) {
        break missingId;
      }

      id = R.id.llAdoptTitle;
      LinearLayout llAdoptTitle = rootView.findViewById(id);
      if (llAdoptTitle == null) {
        break missingId;
      }

      id = R.id.llVitalityRecord;
      LinearLayout llVitalityRecord = rootView.findViewById(id);
      if (llVitalityRecord == null) {
        break missingId;
      }

      id = R.id.llVitalityTask;
      LinearLayout llVitalityTask = rootView.findViewById(id);
      if (llVitalityTask == null) {
        break missingId;
      }

      id = R.id.pbTaskProgress;
      ProgressBar pbTaskProgress = rootView.findViewById(id);
      if (pbTaskProgress == null) {
        break missingId;
      }

      // No null check is needed because the root is always present. If the root is not a
      // RelativeLayout, this cast throws before the remaining lookups run.
      RelativeLayout rlAdoptRoot = (RelativeLayout) rootView;

      id = R.id.tvAdoptRecord;
      TextView tvAdoptRecord = rootView.findViewById(id);
      if (tvAdoptRecord == null) {
        break missingId;
      }

      id = R.id.tvAdoptTask;
      TextView tvAdoptTask = rootView.findViewById(id);
      if (tvAdoptTask == null) {
        break missingId;
      }

      id = R.id.tvDoTask;
      TextView tvDoTask = rootView.findViewById(id);
      if (tvDoTask == null) {
        break missingId;
      }

      id = R.id.tvRecommendTalkText;
      TextView tvRecommendTalkText = rootView.findViewById(id);
      if (tvRecommendTalkText == null) {
        break missingId;
      }

      id = R.id.tvVitalityScore;
      TextView tvVitalityScore = rootView.findViewById(id);
      if (tvVitalityScore == null) {
        break missingId;
      }

      id = R.id.viewAdoptLine;
      View viewAdoptLine = rootView.findViewById(id);
      if (viewAdoptLine == null) {
        break missingId;
      }

      id = R.id.viewRecordLine;
      View viewRecordLine = rootView.findViewById(id);
      if (viewRecordLine == null) {
        break missingId;
      }

      id = R.id.vpVitalityList;
      ViewPager vpVitalityList = rootView.findViewById(id);
      if (vpVitalityList == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field.
      return new ActivityAdoptVitalityBinding((RelativeLayout) rootView, back, btExchange,
          clListData, errorView, ivAdoptVitality, llAdoptTitle, llVitalityRecord, llVitalityTask,
          pbTaskProgress, rlAdoptRoot, tvAdoptRecord, tvAdoptTask, tvDoTask, tvRecommendTalkText,
          tvVitalityScore, viewAdoptLine, viewRecordLine, vpVitalityList);
    }
    // Reached only by a break, when id still holds the lookup that failed. getResourceName expands
    // that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, the method never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
