/*
 * Binds the eight views of the account-destroy layout under a FrameLayout root to final public
 * fields: a title, tips, two statement texts, an agreement checkbox with its text, a check tip and
 * a login view. Callers either inflate through one of the two overloads or wrap an existing tree
 * with bind, and both paths end in bind. bind resolves each id in a fixed order and builds the
 * binding only when all eight resolve. A missing view stops the search and raises
 * NullPointerException naming that id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutUserAccountDestroyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final CheckBox agreementView;

  @NonNull
  public final TextView checkTips;

  @NonNull
  public final TextView loginView;

  @NonNull
  public final TextView statement0;

  @NonNull
  public final TextView statement1;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private LayoutUserAccountDestroyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView agreementTextView, @NonNull CheckBox agreementView,
      @NonNull TextView checkTips, @NonNull TextView loginView, @NonNull TextView statement0,
      @NonNull TextView statement1, @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.agreementTextView = agreementTextView;
    this.agreementView = agreementView;
    this.checkTips = checkTips;
    this.loginView = loginView;
    this.statement0 = statement0;
    this.statement1 = statement1;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserAccountDestroyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAccountDestroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than the parent, which is
    // what bind must receive. Attaching, when asked for, is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_account_destroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAccountDestroyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The resource id carries a trailing underscore (agreementTextView_) while the field does
      // not, so code looking the view up by id must use the underscored name.
      TextView agreementTextView = rootView.findViewById(R.id.agreementTextView_);
      if (agreementTextView == null) {
        id = R.id.agreementTextView_;
        break missingId;
      }
      CheckBox agreementView = rootView.findViewById(R.id.agreementView);
      if (agreementView == null) {
        id = R.id.agreementView;
        break missingId;
      }
      TextView checkTips = rootView.findViewById(R.id.checkTips);
      if (checkTips == null) {
        id = R.id.checkTips;
        break missingId;
      }
      TextView loginView = rootView.findViewById(R.id.loginView);
      if (loginView == null) {
        id = R.id.loginView;
        break missingId;
      }
      // The ids statement_0 and statement_1 map to the fields statement0 and statement1; the
      // underscore exists only in the resource names.
      TextView statement0 = rootView.findViewById(R.id.statement_0);
      if (statement0 == null) {
        id = R.id.statement_0;
        break missingId;
      }
      TextView statement1 = rootView.findViewById(R.id.statement_1);
      if (statement1 == null) {
        id = R.id.statement_1;
        break missingId;
      }
      TextView tips = rootView.findViewById(R.id.tips);
      if (tips == null) {
        id = R.id.tips;
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // The root is cast to FrameLayout, so binding a tree with any other top view type throws
      // ClassCastException here, after all eight lookups have passed.
      return new LayoutUserAccountDestroyBinding((FrameLayout) rootView, agreementTextView,
          agreementView, checkTips, loginView, statement0, statement1, tips, title);
    }
    // Only the first absent view in lookup order is reported: if both tips and title are missing,
    // the message names tips, and title's absence shows up only once tips is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
