/*
 * Binds the dialog_works_introduce layout, a FrameLayout root with twelve required descendants,
 * including a WorksIntroduceView, a RoundedImageView and a RecyclerView. Either inflate overload
 * creates the tree and passes its root to bind. bind searches the tree once per id in a fixed
 * order, stops at the first missing view, and only then builds the binding through the private
 * constructor. All fields are final and set once, so the binding always points at the same view
 * instances for its whole lifetime.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.module.story.chat.view.WorksIntroduceView;
import com.renberia.app.widget.RoundedImageView;

public final class DialogWorksIntroduceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout clContentRoot;

  @NonNull
  public final WorksIntroduceView clRootView;

  @NonNull
  public final ConstraintLayout clStoryInfo;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final FrameLayout llLine;

  @NonNull
  public final RecyclerView rcStoryTag;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPublishDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once every lookup has succeeded. The argument order must match the call
   * in bind exactly, because several parameters share the TextView type and a swap would still
   * compile.
   */
  private DialogWorksIntroduceBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout clContentRoot, @NonNull WorksIntroduceView clRootView,
      @NonNull ConstraintLayout clStoryInfo, @NonNull RoundedImageView ivCover,
      @NonNull FrameLayout llLine, @NonNull RecyclerView rcStoryTag, @NonNull TextView tvAuthor,
      @NonNull TextView tvCountdown, @NonNull TextView tvDescription,
      @NonNull TextView tvPublishDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clContentRoot = clContentRoot;
    this.clRootView = clRootView;
    this.clStoryInfo = clStoryInfo;
    this.ivCover = ivCover;
    this.llLine = llLine;
    this.rcStoryTag = rcStoryTag;
    this.tvAuthor = tvAuthor;
    this.tvCountdown = tvCountdown;
    this.tvDescription = tvDescription;
    this.tvPublishDate = tvPublishDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorksIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied to the FrameLayout
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorksIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false because with true it returns the parent, not the
    // inflated root. The explicit addView below attaches instead, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_works_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorksIntroduceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step assigns id first, so a break leaves the id of the first absent view in place for
      // the error message after the block.
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.clContentRoot;
      LinearLayout clContentRoot = rootView.findViewById(id);
      if (clContentRoot == null) {
        break missingId;
      }

      id = R.id.clRootView;
      // findViewById infers its return type from this assignment. A view with this id that is not
      // a WorksIntroduceView fails with ClassCastException rather than taking the missing-view
      // path.
      WorksIntroduceView clRootView = rootView.findViewById(id);
      if (clRootView == null) {
        break missingId;
      }

      id = R.id.clStoryInfo;
      ConstraintLayout clStoryInfo = rootView.findViewById(id);
      if (clStoryInfo == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llLine;
      FrameLayout llLine = rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.rcStoryTag;
      RecyclerView rcStoryTag = rootView.findViewById(id);
      if (rcStoryTag == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPublishDate;
      TextView tvPublishDate = rootView.findViewById(id);
      if (tvPublishDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the root to be a
      // FrameLayout.
      return new DialogWorksIntroduceBinding((FrameLayout) rootView, btnClose, clContentRoot,
          clRootView, clStoryInfo, ivCover, llLine, rcStoryTag, tvAuthor, tvCountdown,
          tvDescription, tvPublishDate, tvTitle);
    }
    // For a missing tvTitle, for example, the message ends with a name of the form
    // package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
