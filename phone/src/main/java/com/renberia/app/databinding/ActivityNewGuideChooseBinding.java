/*
 * Binds the eleven child views of the activity_new_guide_choose layout to public final fields
 * under a FrameLayout root. inflate builds the layout and hands its root to bind. bind looks up
 * each required ID in turn and either constructs the binding or throws, naming the first ID it
 * could not find. Instances exist only through bind, so every field is non-null once a binding
 * exists.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class ActivityNewGuideChooseBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout. The cast in bind fails with ClassCastException if the
   * layout's top element is another class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageButton ibSaveSetting;

  @NonNull
  public final ImageView ivChooseAgeHint;

  @NonNull
  public final ImageView ivChooseBackground;

  @NonNull
  public final ImageView ivChooseSexHint;

  @NonNull
  public final LinearLayout llChooseAge;

  @NonNull
  public final LinearLayout llChooseSex;

  @NonNull
  public final TextView tvAge;

  /**
   * Declared as a plain View, like viewChooseGirl below. Any view class with this ID is accepted,
   * and only a null lookup result makes bind fail.
   */
  @NonNull
  public final View viewChooseBoy;

  @NonNull
  public final View viewChooseGirl;

  /**
   * Held as a ViewPager2, so the view with this ID must be a ViewPager2 or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityNewGuideChooseBinding(@NonNull FrameLayout rootView,
      @NonNull UniverseView errorView, @NonNull ImageButton ibSaveSetting,
      @NonNull ImageView ivChooseAgeHint, @NonNull ImageView ivChooseBackground,
      @NonNull ImageView ivChooseSexHint, @NonNull LinearLayout llChooseAge,
      @NonNull LinearLayout llChooseSex, @NonNull TextView tvAge, @NonNull View viewChooseBoy,
      @NonNull View viewChooseGirl, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ibSaveSetting = ibSaveSetting;
    this.ivChooseAgeHint = ivChooseAgeHint;
    this.ivChooseBackground = ivChooseBackground;
    this.ivChooseSexHint = ivChooseSexHint;
    this.llChooseAge = llChooseAge;
    this.llChooseSex = llChooseSex;
    this.tvAge = tvAge;
    this.viewChooseBoy = viewChooseBoy;
    this.viewChooseGirl = viewChooseGirl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewGuideChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewGuideChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, while a non-null parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_new_guide_choose, parent, false);
    // parent is dereferenced here, so attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewGuideChooseBinding bind(@NonNull View rootView) {
    // Always holds the ID being searched, so a break leaves it pointing at the missing view.
    int id;
    // Eleven lookups run in declaration order, and the first null result breaks out of the block.
    // Reaching the end means all of them succeeded.
    missingId: {
      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ibSaveSetting;
      ImageButton ibSaveSetting = rootView.findViewById(id);
      if (ibSaveSetting == null) {
        break missingId;
      }

      id = R.id.ivChooseAgeHint;
      ImageView ivChooseAgeHint = rootView.findViewById(id);
      if (ivChooseAgeHint == null) {
        break missingId;
      }

      id = R.id.ivChooseBackground;
      ImageView ivChooseBackground = rootView.findViewById(id);
      if (ivChooseBackground == null) {
        break missingId;
      }

      id = R.id.ivChooseSexHint;
      ImageView ivChooseSexHint = rootView.findViewById(id);
      if (ivChooseSexHint == null) {
        break missingId;
      }

      id = R.id.llChooseAge;
      LinearLayout llChooseAge = rootView.findViewById(id);
      if (llChooseAge == null) {
        break missingId;
      }

      id = R.id.llChooseSex;
      LinearLayout llChooseSex = rootView.findViewById(id);
      if (llChooseSex == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.viewChooseBoy;
      View viewChooseBoy = rootView.findViewById(id);
      if (viewChooseBoy == null) {
        break missingId;
      }

      id = R.id.viewChooseGirl;
      View viewChooseGirl = rootView.findViewById(id);
      if (viewChooseGirl == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityNewGuideChooseBinding((FrameLayout) rootView, errorView, ibSaveSetting,
          ivChooseAgeHint, ivChooseBackground, ivChooseSexHint, llChooseAge, llChooseSex, tvAge,
          viewChooseBoy, viewChooseGirl, viewPager);
    }
    // For example, if only ibSaveSetting is absent, errorView passes, id stays at
    // R.id.ibSaveSetting, and its package:id/entry name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
