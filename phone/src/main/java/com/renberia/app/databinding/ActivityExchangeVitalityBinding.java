/*
 * Gives typed access to the views of the activity_exchange_vitality layout. inflate builds the
 * layout and forwards its root to bind. bind checks ten children by id in field order and throws a
 * NullPointerException naming the first one it cannot find. The eleventh reference, rlAdoptRoot,
 * is not looked up at all: it is the root view itself cast to RelativeLayout, so it and getRoot()
 * return the same object. All fields are final and set once by the private constructor, which only
 * bind calls.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.statelayout.StateLayout;
import com.renberia.app.R;

public final class ActivityExchangeVitalityBinding implements ViewBinding {
  /**
   * Private and surfaced through getRoot; the same reference is also published as rlAdoptRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout llAdoptTitle;

  @NonNull
  public final LinearLayout llVitalityTask;

  @NonNull
  public final Button moreView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Always the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout rlAdoptRoot;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvAdoptTask;

  @NonNull
  public final TextView tvVitalityScore;

  @NonNull
  public final View viewAdoptLine;

  @NonNull
  public final NestedScrollView vpVitalityList;

  /**
   * Receives only views that bind has already found or cast, so none of its arguments can be null.
   */
  private ActivityExchangeVitalityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout llAdoptTitle,
      @NonNull LinearLayout llVitalityTask, @NonNull Button moreView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAdoptRoot,
      @NonNull StateLayout stateLayout, @NonNull TextView tvAdoptTask,
      @NonNull TextView tvVitalityScore, @NonNull View viewAdoptLine,
      @NonNull NestedScrollView vpVitalityList) {
    this.rootView = rootView;
    this.back = back;
    this.llAdoptTitle = llAdoptTitle;
    this.llVitalityTask = llVitalityTask;
    this.moreView = moreView;
    this.recyclerView = recyclerView;
    this.rlAdoptRoot = rlAdoptRoot;
    this.stateLayout = stateLayout;
    this.tvAdoptTask = tvAdoptTask;
    this.tvVitalityScore = tvVitalityScore;
    this.viewAdoptLine = viewAdoptLine;
    this.vpVitalityList = vpVitalityList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeVitalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeVitalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root instead of parent; parent, if given, only
    // provides layout params here.
    View root = inflater.inflate(R.layout.activity_exchange_vitality, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, since no null
      // check precedes the call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeVitalityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.llAdoptTitle;
      LinearLayout llAdoptTitle = rootView.findViewById(id);
      if (llAdoptTitle == null) {
        break missingId;
      }

      id = R.id.llVitalityTask;
      LinearLayout llVitalityTask = rootView.findViewById(id);
      if (llVitalityTask == null) {
        break missingId;
      }

      id = R.id.moreView;
      Button moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup and no null check: rootView is already non-null, and this cast throws
      // ClassCastException if the root is not a RelativeLayout, before stateLayout is looked up.
      RelativeLayout rlAdoptRoot = (RelativeLayout) rootView;

      id = R.id.stateLayout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tvAdoptTask;
      TextView tvAdoptTask = rootView.findViewById(id);
      if (tvAdoptTask == null) {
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

      id = R.id.vpVitalityList;
      // The assignment implies a cast, so a view under this id that is not a NestedScrollView
      // fails with ClassCastException rather than the missing-view error.
      NestedScrollView vpVitalityList = rootView.findViewById(id);
      if (vpVitalityList == null) {
        break missingId;
      }

      // The root is cast again for the private field; this yields the same reference already held
      // in rlAdoptRoot.
      return new ActivityExchangeVitalityBinding((RelativeLayout) rootView, back, llAdoptTitle,
          llVitalityTask, moreView, recyclerView, rlAdoptRoot, stateLayout, tvAdoptTask,
          tvVitalityScore, viewAdoptLine, vpVitalityList);
    }
    // id still holds the value of the lookup that broke out, so the message names that view's
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
