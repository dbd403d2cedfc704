/*
 * Binds the views of the layout_user_feedback layout to typed public fields under the androidx
 * ViewBinding contract. Both inflate overloads end in bind, which looks up the nine child views by
 * id one after another and stops at the first one that is absent. Only when all nine are found
 * does bind call the private constructor, so an instance never holds a null view. The root has to
 * be a FrameLayout because bind casts it, and getRoot returns that same root.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.module.other.feedback.FeedBackItemView;

public final class LayoutUserFeedbackBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot; it is the view handed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mAppBugTypeTv;

  @NonNull
  public final FeedBackItemView mEmailEt;

  @NonNull
  public final EditText mFeedbackQuestionEt;

  @NonNull
  public final TextView mOtherBugTypeTv;

  @NonNull
  public final FeedBackItemView mQQEt;

  @NonNull
  public final TextView mSubmitFeedbackTv;

  @NonNull
  public final FeedBackItemView mWXEt;

  @NonNull
  public final TextView mWordNumberTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only way to create an instance; the constructor stores its arguments
   * unchecked and relies on bind having already rejected nulls.
   */
  private LayoutUserFeedbackBinding(@NonNull FrameLayout rootView, @NonNull TextView mAppBugTypeTv,
      @NonNull FeedBackItemView mEmailEt, @NonNull EditText mFeedbackQuestionEt,
      @NonNull TextView mOtherBugTypeTv, @NonNull FeedBackItemView mQQEt,
      @NonNull TextView mSubmitFeedbackTv, @NonNull FeedBackItemView mWXEt,
      @NonNull TextView mWordNumberTv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mAppBugTypeTv = mAppBugTypeTv;
    this.mEmailEt = mEmailEt;
    this.mFeedbackQuestionEt = mFeedbackQuestionEt;
    this.mOtherBugTypeTv = mOtherBugTypeTv;
    this.mQQEt = mQQEt;
    this.mSubmitFeedbackTv = mSubmitFeedbackTv;
    this.mWXEt = mWXEt;
    this.mWordNumberTv = mWordNumberTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so a
    // caller that adds this root to a container later has to supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the call returns the layout root rather than
    // the parent, while a non-null parent still supplies LayoutParams. When attachToParent is
    // true, parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserFeedbackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.mAppBugTypeTv;
      // findViewById searches rootView and its descendants; a view with this id but of another
      // type fails here with a ClassCastException, not with the missing-view error below.
      TextView mAppBugTypeTv = rootView.findViewById(id);
      if (mAppBugTypeTv == null) {
        break missingId;
      }

      id = R.id.mEmailEt;
      FeedBackItemView mEmailEt = rootView.findViewById(id);
      if (mEmailEt == null) {
        break missingId;
      }

      id = R.id.mFeedbackQuestionEt;
      EditText mFeedbackQuestionEt = rootView.findViewById(id);
      if (mFeedbackQuestionEt == null) {
        break missingId;
      }

      id = R.id.mOtherBugTypeTv;
      TextView mOtherBugTypeTv = rootView.findViewById(id);
      if (mOtherBugTypeTv == null) {
        break missingId;
      }

      id = R.id.mQQEt;
      FeedBackItemView mQQEt = rootView.findViewById(id);
      if (mQQEt == null) {
        break missingId;
      }

      id = R.id.mSubmitFeedbackTv;
      TextView mSubmitFeedbackTv = rootView.findViewById(id);
      if (mSubmitFeedbackTv == null) {
        break missingId;
      }

      id = R.id.mWXEt;
      FeedBackItemView mWXEt = rootView.findViewById(id);
      if (mWXEt == null) {
        break missingId;
      }

      id = R.id.mWordNumberTv;
      TextView mWordNumberTv = rootView.findViewById(id);
      if (mWordNumberTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Even after every child is found, this cast throws a ClassCastException if the layout root
      // is not a FrameLayout.
      return new LayoutUserFeedbackBinding((FrameLayout) rootView, mAppBugTypeTv, mEmailEt,
          mFeedbackQuestionEt, mOtherBugTypeTv, mQQEt, mSubmitFeedbackTv, mWXEt, mWordNumberTv,
          recyclerView);
    }
    // id still holds the last id tried, so the message names the first absent view. For example,
    // if only mEmailEt is absent, the text ends in id/mEmailEt and the seven lookups after it
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
