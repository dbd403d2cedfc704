/*
 * Inflates the activity_signin layout, or takes an already inflated root, and finds 20 child views
 * by id, keeping each in a public final field. The one-argument inflate passes to the
 * three-argument inflate, which inflates the layout and then calls bind. bind looks up each id in
 * a fixed order and stops at the first one it cannot find. It then throws with that view's
 * resource name instead of returning a partly filled object, so every field of a returned instance
 * is non-null.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

/**
 * Instances are immutable: each reference is set once in the constructor, and only bind calls the
 * constructor.
 */
public final class ActivitySigninBinding implements ViewBinding {
  /**
   * The root that bind received, cast to FrameLayout; a layout whose top-level element is some
   * other type makes bind throw ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCheckIn;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llAccumulatedCheckIn;

  @NonNull
  public final FrameLayout llActivityRules;

  @NonNull
  public final LinearLayout llCheckIn;

  @NonNull
  public final ConstraintLayout llVipCheckIn;

  @NonNull
  public final RecyclerView lvCheckInRewards;

  @NonNull
  public final RecyclerView rlVIPInRewards;

  @NonNull
  public final ScrollView slContent;

  @NonNull
  public final TextView tvAccumulatedCheckInTitle;

  @NonNull
  public final TextView tvActivityRulesContent;

  @NonNull
  public final TextView tvActivityRulesTitle;

  @NonNull
  public final TextView tvActivitySurplusDays;

  @NonNull
  public final ImageView tvBeVIP;

  @NonNull
  public final TextView tvCheckInDays;

  @NonNull
  public final TextView tvCheckInInfo;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final FrameLayout vipShade;

  /**
   * Private so that bind is the only entry point, which means each argument has already passed its
   * null check.
   */
  private ActivitySigninBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCheckIn, @NonNull UniverseView errorView,
      @NonNull ImageView ivBack, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llAccumulatedCheckIn, @NonNull FrameLayout llActivityRules,
      @NonNull LinearLayout llCheckIn, @NonNull ConstraintLayout llVipCheckIn,
      @NonNull RecyclerView lvCheckInRewards, @NonNull RecyclerView rlVIPInRewards,
      @NonNull ScrollView slContent, @NonNull TextView tvAccumulatedCheckInTitle,
      @NonNull TextView tvActivityRulesContent, @NonNull TextView tvActivityRulesTitle,
      @NonNull TextView tvActivitySurplusDays, @NonNull ImageView tvBeVIP,
      @NonNull TextView tvCheckInDays, @NonNull TextView tvCheckInInfo,
      @NonNull TextView tvGreeting, @NonNull FrameLayout vipShade) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.errorView = errorView;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.llAccumulatedCheckIn = llAccumulatedCheckIn;
    this.llActivityRules = llActivityRules;
    this.llCheckIn = llCheckIn;
    this.llVipCheckIn = llVipCheckIn;
    this.lvCheckInRewards = lvCheckInRewards;
    this.rlVIPInRewards = rlVIPInRewards;
    this.slContent = slContent;
    this.tvAccumulatedCheckInTitle = tvAccumulatedCheckInTitle;
    this.tvActivityRulesContent = tvActivityRulesContent;
    this.tvActivityRulesTitle = tvActivityRulesTitle;
    this.tvActivitySurplusDays = tvActivitySurplusDays;
    this.tvBeVIP = tvBeVIP;
    this.tvCheckInDays = tvCheckInDays;
    this.tvCheckInInfo = tvCheckInInfo;
    this.tvGreeting = tvGreeting;
    this.vipShade = vipShade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view every time, the one all the fields were found under.
    return rootView;
  }

  /**
   * Inflates with no parent; LayoutInflater then cannot build layout params for the root, so the
   * root's layout_ attributes are dropped.
   */
  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand, so the inflate call returns the
   * layout's own root rather than the parent, and bind needs that root.
   */
  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the root's layout_ attributes be
    // turned into LayoutParams from the parent.
    View root = inflater.inflate(R.layout.activity_signin, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 20 ids, not only on a fresh result of inflate; this
   * lets a caller bind a view it inflated itself.
   */
  @NonNull
  public static ActivitySigninBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so after a break it still holds the id that failed. For
    // example, if btnCheckIn is found but the errorView lookup returns null, id keeps the
    // errorView id and the message names that view.
    missingId: {
      id = R.id.btnCheckIn;
      // findViewById searches rootView and all its descendants, and the result takes on the
      // declared type; a view with this id but another class throws ClassCastException instead of
      // reaching the null check.
      AppCompatButton btnCheckIn = rootView.findViewById(id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llAccumulatedCheckIn;
      LinearLayout llAccumulatedCheckIn = rootView.findViewById(id);
      if (llAccumulatedCheckIn == null) {
        break missingId;
      }

      id = R.id.llActivityRules;
      FrameLayout llActivityRules = rootView.findViewById(id);
      if (llActivityRules == null) {
        break missingId;
      }

      id = R.id.llCheckIn;
      LinearLayout llCheckIn = rootView.findViewById(id);
      if (llCheckIn == null) {
        break missingId;
      }

      id = R.id.llVipCheckIn;
      ConstraintLayout llVipCheckIn = rootView.findViewById(id);
      if (llVipCheckIn == null) {
        break missingId;
      }

      id = R.id.lvCheckInRewards;
      RecyclerView lvCheckInRewards = rootView.findViewById(id);
      if (lvCheckInRewards == null) {
        break missingId;
      }

      id = R.id.rlVIPInRewards;
      RecyclerView rlVIPInRewards = rootView.findViewById(id);
      if (rlVIPInRewards == null) {
        break missingId;
      }

      id = R.id.slContent;
      ScrollView slContent = rootView.findViewById(id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tvAccumulatedCheckInTitle;
      TextView tvAccumulatedCheckInTitle = rootView.findViewById(id);
      if (tvAccumulatedCheckInTitle == null) {
        break missingId;
      }

      id = R.id.tvActivityRulesContent;
      TextView tvActivityRulesContent = rootView.findViewById(id);
      if (tvActivityRulesContent == null) {
        break missingId;
      }

      id = R.id.tvActivityRulesTitle;
      TextView tvActivityRulesTitle = rootView.findViewById(id);
      if (tvActivityRulesTitle == null) {
        break missingId;
      }

      id = R.id.tvActivitySurplusDays;
      TextView tvActivitySurplusDays = rootView.findViewById(id);
      if (tvActivitySurplusDays == null) {
        break missingId;
      }

      id = R.id.tvBeVIP;
      ImageView tvBeVIP = rootView.findViewById(id);
      if (tvBeVIP == null) {
        break missingId;
      }

      id = R.id.tvCheckInDays;
      TextView tvCheckInDays = rootView.findViewById(id);
      if (tvCheckInDays == null) {
        break missingId;
      }

      id = R.id.tvCheckInInfo;
      TextView tvCheckInInfo = rootView.findViewById(id);
      if (tvCheckInInfo == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = rootView.findViewById(id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.vipShade;
      FrameLayout vipShade = rootView.findViewById(id);
      if (vipShade == null) {
        break missingId;
      }

      // Reached only when all 20 lookups returned non-null.
      return new ActivitySigninBinding((FrameLayout) rootView, btnCheckIn, errorView, ivBack,
          ivTitle, llAccumulatedCheckIn, llActivityRules, llCheckIn, llVipCheckIn, lvCheckInRewards,
          rlVIPInRewards, slContent, tvAccumulatedCheckInTitle, tvActivityRulesContent,
          tvActivityRulesTitle, tvActivitySurplusDays, tvBeVIP, tvCheckInDays, tvCheckInInfo,
          tvGreeting, vipShade);
    }
    // getResourceName gives the package:type/entry form, so the message names the view rather than
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps callers from receiving a binding with empty
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
