/*
 * Binds the popup_story_detail_more layout. inflate builds the view tree, then bind finds its
 * single required TextView by id and pairs it with the LinearLayout root in an immutable holder.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class PopupStoryDetailMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportProblem;

  private PopupStoryDetailMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportProblem) {
    this.rootView = rootView;
    this.tvReportProblem = tvReportProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStoryDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStoryDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params; the view is
    // added separately only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_story_detail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStoryDetailMoreBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, control leaves the block, and the id still in id is turned into
    // its resource name for the exception message.
    missingId: {
      id = R.id.tvReportProblem;
      TextView tvReportProblem = rootView.findViewById(id);
      if (tvReportProblem == null) {
        break missingId;
      }

      return new PopupStoryDetailMoreBinding((LinearLayout) rootView, tvReportProblem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
