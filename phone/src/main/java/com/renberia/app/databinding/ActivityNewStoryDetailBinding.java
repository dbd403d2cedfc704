/*
 * Maps the twelve child views of the activity_new_story_detail layout onto public final fields,
 * with a ConstraintLayout as the root. inflate creates the view tree and hands its root to bind.
 * bind looks up each required ID in turn and either builds the binding or throws, naming the first
 * missing ID. Because instances come only from bind, every field is non-null once a binding
 * exists.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ActivityNewStoryDetailBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout. bind casts the root to that class, so a layout
   * with a different top element fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinueExperience;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Held as a RoundedImageView, so the view with this ID must be that class or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final RoundedImageView ivBackground;

  @NonNull
  public final ImageView ivMore;

  /**
   * Typed as RecyclerView; setting its adapter and layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView rcStoryTag;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPublishedDate;

  @NonNull
  public final TextView tvRestart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind, which rejects any null lookup, is the only source of instances.
   */
  private ActivityNewStoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinueExperience, @NonNull ConstraintLayout clTitle,
      @NonNull UniverseView errorView, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivBackground, @NonNull ImageView ivMore,
      @NonNull RecyclerView rcStoryTag, @NonNull TextView tvAuthor,
      @NonNull TextView tvDescription, @NonNull TextView tvPublishedDate,
      @NonNull TextView tvRestart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinueExperience = btnContinueExperience;
    this.clTitle = clTitle;
    this.errorView = errorView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivMore = ivMore;
    this.rcStoryTag = rcStoryTag;
    this.tvAuthor = tvAuthor;
    this.tvDescription = tvDescription;
    this.tvPublishedDate = tvPublishedDate;
    this.tvRestart = tvRestart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself rather than the parent, while a non-null parent
    // still sets the root's layout params.
    View root = inflater.inflate(R.layout.activity_new_story_detail, parent, false);
    // parent is dereferenced here, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewStoryDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was missing.
    int id;
    // Twelve lookups run in field order, each breaking out on null. Falling through all of them
    // ends at the return, so the throw below runs only for a missing view. A view found with the
    // wrong class throws ClassCastException on assignment.
    missingId: {
      id = R.id.btnContinueExperience;
      AppCompatButton btnContinueExperience = rootView.findViewById(id);
      if (btnContinueExperience == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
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

      id = R.id.ivBackground;
      RoundedImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPublishedDate;
      TextView tvPublishedDate = rootView.findViewById(id);
      if (tvPublishedDate == null) {
        break missingId;
      }

      id = R.id.tvRestart;
      TextView tvRestart = rootView.findViewById(id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityNewStoryDetailBinding((ConstraintLayout) rootView, btnContinueExperience,
          clTitle, errorView, ivBack, ivBackground, ivMore, rcStoryTag, tvAuthor, tvDescription,
          tvPublishedDate, tvRestart, tvTitle);
    }
    // Builds the package:id/entry name of the missing ID. For example, if tvRestart is absent, the
    // first ten checks pass, the eleventh breaks with id equal to R.id.tvRestart, and the message
    // ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
