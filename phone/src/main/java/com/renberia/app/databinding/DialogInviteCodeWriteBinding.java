/*
 * Binds the dialog_invite_code_write layout and exposes the clContent and llContentView
 * containers, the contentView text, the etInput field and the negativeView and positiveView
 * buttons. bind resolves the six children in order and, if all are found, builds the binding. The
 * root view appears twice: once in the private root field returned by getRoot, and once in the
 * public rootView field. bind fills both from the same object.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogInviteCodeWriteBinding implements ViewBinding {
  /**
   * Backs getRoot; it is named root because the public field rootView below is taken by a view of
   * the same name in the layout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final Button negativeView;

  @NonNull
  public final Button positiveView;

  /**
   * Always the same object as root, because bind passes the one cast root view for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private DialogInviteCodeWriteBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clContent, @NonNull TextView contentView, @NonNull EditText etInput,
      @NonNull LinearLayout llContentView, @NonNull Button negativeView,
      @NonNull Button positiveView, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.clContent = clContent;
    this.contentView = contentView;
    this.etInput = etInput;
    this.llContentView = llContentView;
    this.negativeView = negativeView;
    this.positiveView = positiveView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInviteCodeWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteCodeWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invite_code_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteCodeWriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // etInput is typed as EditText, so the layout must declare an EditText or a subclass for
      // this id; otherwise the assignment throws ClassCastException before the null check.
      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.llContentView;
      LinearLayout llContentView = rootView.findViewById(id);
      if (llContentView == null) {
        break missingId;
      }

      id = R.id.negativeView;
      Button negativeView = rootView.findViewById(id);
      if (negativeView == null) {
        break missingId;
      }

      id = R.id.positiveView;
      Button positiveView = rootView.findViewById(id);
      if (positiveView == null) {
        break missingId;
      }

      // Same object as the root passed first below, so getRoot() and the rootView field both
      // return this ConstraintLayout.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new DialogInviteCodeWriteBinding((ConstraintLayout) rootView, clContent, contentView,
          etInput, llContentView, negativeView, positiveView, rootView1);
    }
    // getResourceName turns the failing id into its full name, such as
    // com.renberia.app:id/etInput, which the exception message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
