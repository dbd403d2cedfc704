/*
 * Inflates the activity_story_list_more layout, or takes an already inflated root, and keeps its
 * back image and title view in fields. It also holds a nested ItemListTemplateBinding made from
 * the child view with id list. inflate passes to bind, which checks ivBack, then list, then
 * tvTitle, and throws with the name of the first id it cannot find.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.TabGradientTextView;

public final class ActivityStoryListMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Nested binding over the subtree under the list view; callers reach that subtree's views
   * through this object.
   */
  @NonNull
  public final ItemListTemplateBinding list;

  @NonNull
  public final TabGradientTextView tvTitle;

  /**
   * Private, so only bind creates instances, after the three lookups have passed.
   */
  private ActivityStoryListMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ItemListTemplateBinding list, @NonNull TabGradientTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.list = list;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryListMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root for bind; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_story_list_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryListMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.list;
      // Found as a plain View because it is only handed on to ItemListTemplateBinding.bind.
      View list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }
      // Runs before tvTitle is checked, so a layout missing both list and tvTitle reports list.
      ItemListTemplateBinding binding_list = ItemListTemplateBinding.bind(list);

      id = R.id.tvTitle;
      TabGradientTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the top-level element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityStoryListMoreBinding((LinearLayout) rootView, ivBack, binding_list,
          tvTitle);
    }
    // id still holds the id that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
