/*
 * Looks up the seventeen child views of the activity_main layout once and keeps them in public
 * final fields, so callers reach them without repeated findViewById searches. Both inflate methods
 * build the layout and pass its root to bind. bind checks each required view in a fixed order and
 * either builds the binding or throws, naming the first ID it could not find. Instances come only
 * from bind, so every field of an existing binding is set, and nothing changes after construction.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dravavio.widget.CircleImageView;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.google.android.material.tabs.TabLayout;
import com.renberia.app.R;
import com.renberia.app.module.story.chat.view.RippleView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a FrameLayout. bind casts the given root to
   * that class, so a layout whose top element is some other class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field has the same name as its type. Inside this class, a bare RippleView in an expression
   * means the field, while in a declaration it still names the class.
   */
  @NonNull
  public final RippleView RippleView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final LinearLayout btExchange;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final FrameLayout homeChatFragment;

  @NonNull
  public final ImageView ivAdoptVitality;

  @NonNull
  public final LinearLayout llVitalityNumber;

  @NonNull
  public final LinearLayout llVitalityProgress;

  @NonNull
  public final ProgressBar pbTaskProgress;

  /**
   * Filled from the view whose resource ID is search_buttonch; the field name is that ID in camel
   * case.
   */
  @NonNull
  public final LinearLayout searchButtonch;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvDoTask;

  @NonNull
  public final TextView tvRecommendTalkText;

  @NonNull
  public final TextView tvVitalityScore;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull RippleView RippleView,
      @NonNull CircleImageView avatarView, @NonNull LinearLayout btExchange,
      @NonNull UniverseView errorView, @NonNull FrameLayout homeChatFragment,
      @NonNull ImageView ivAdoptVitality, @NonNull LinearLayout llVitalityNumber,
      @NonNull LinearLayout llVitalityProgress, @NonNull ProgressBar pbTaskProgress,
      @NonNull LinearLayout searchButtonch, @NonNull StateLayout stateLayout,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout titleLayout, @NonNull TextView tvDoTask,
      @NonNull TextView tvRecommendTalkText, @NonNull TextView tvVitalityScore,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.RippleView = RippleView;
    this.avatarView = avatarView;
    this.btExchange = btExchange;
    this.errorView = errorView;
    this.homeChatFragment = homeChatFragment;
    this.ivAdoptVitality = ivAdoptVitality;
    this.llVitalityNumber = llVitalityNumber;
    this.llVitalityProgress = llVitalityProgress;
    this.pbTaskProgress = pbTaskProgress;
    this.searchButtonch = searchButtonch;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.tvDoTask = tvDoTask;
    this.tvRecommendTalkText = tvRecommendTalkText;
    this.tvVitalityScore = tvVitalityScore;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument form with no parent and no attach. The root therefore gets no
   * layout params from a parent until someone adds it to one.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than the parent, and
    // bind needs that root. A non-null parent still supplies layout params of its own type.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching by hand keeps the returned view as the layout root. When attachToParent is true,
    // parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each step sets id, searches the root and its descendants, and breaks out of this labeled
    // block on the first null. The block otherwise ends by returning the finished binding, so the
    // code below it runs only when a view is missing. findViewById is generic, so a view of an
    // unexpected class throws ClassCastException on assignment instead of breaking out.
    missingId: {
      id = R.id.RippleView;
      RippleView RippleView = rootView.findViewById(id);
      if (RippleView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btExchange;
      LinearLayout btExchange = rootView.findViewById(id);
      if (btExchange == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.homeChatFragment;
      FrameLayout homeChatFragment = rootView.findViewById(id);
      if (homeChatFragment == null) {
        break missingId;
      }

      id = R.id.ivAdoptVitality;
      ImageView ivAdoptVitality = rootView.findViewById(id);
      if (ivAdoptVitality == null) {
        break missingId;
      }

      id = R.id.llVitalityNumber;
      LinearLayout llVitalityNumber = rootView.findViewById(id);
      if (llVitalityNumber == null) {
        break missingId;
      }

      id = R.id.llVitalityProgress;
      LinearLayout llVitalityProgress = rootView.findViewById(id);
      if (llVitalityProgress == null) {
        break missingId;
      }

      id = R.id.pbTaskProgress;
      ProgressBar pbTaskProgress = rootView.findViewById(id);
      if (pbTaskProgress == null) {
        break missingId;
      }

      id = R.id.search_buttonch;
      LinearLayout searchButtonch = rootView.findViewById(id);
      if (searchButtonch == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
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

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, RippleView, avatarView, btExchange,
          errorView, homeChatFragment, ivAdoptVitality, llVitalityNumber, llVitalityProgress,
          pbTaskProgress, searchButtonch, stateLayout, tabLayout, titleLayout, tvDoTask,
          tvRecommendTalkText, tvVitalityScore, viewPager);
    }
    // Turns the numeric ID into its full resource name in package:id/entry form. For example, a
    // layout without tvDoTask passes the first thirteen checks and leaves id at R.id.tvDoTask, so
    // the message ends with the entry tvDoTask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
