/*
 * Binds the send-flower dialog layout to a typed object with direct references to its content
 * container, add and cut-down icons, flower icon, negative and positive actions, and four text
 * views. Callers get an instance from inflate, which inflates the layout and hands its root to
 * bind, or they call bind on a root they already have. bind looks up each view in a fixed order
 * and stops at the first one it cannot find. Every instance therefore holds all eleven references,
 * all non-null.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogSendFlowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCutDown;

  @NonNull
  public final ImageView ivFlowerIcon;

  @NonNull
  public final TextView negativeView;

  @NonNull
  public final Button positiveView;

  /**
   * This is the same object as rootView, cast to ConstraintLayout, so reading it gives the same
   * view as getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvSendFlowerNumber;

  @NonNull
  public final TextView tvVitalityScale;

  @NonNull
  public final TextView tvVitalityScore;

  @NonNull
  public final TextView tvVitalityTitle;

  /**
   * Private, so each field is filled only after bind has found it.
   */
  private DialogSendFlowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivAdd, @NonNull ImageView ivCutDown,
      @NonNull ImageView ivFlowerIcon, @NonNull TextView negativeView,
      @NonNull Button positiveView, @NonNull ConstraintLayout root,
      @NonNull TextView tvSendFlowerNumber, @NonNull TextView tvVitalityScale,
      @NonNull TextView tvVitalityScore, @NonNull TextView tvVitalityTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAdd = ivAdd;
    this.ivCutDown = ivCutDown;
    this.ivFlowerIcon = ivFlowerIcon;
    this.negativeView = negativeView;
    this.positiveView = positiveView;
    this.root = root;
    this.tvSendFlowerNumber = tvSendFlowerNumber;
    this.tvVitalityScale = tvVitalityScale;
    this.tvVitalityScore = tvVitalityScore;
    this.tvVitalityTitle = tvVitalityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendFlowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached below, and only when
    // asked. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_send_flower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendFlowerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order. For example, if clContent and ivAdd are found but ivCutDown
    // is not, id becomes R.id.ivCutDown, the block is left, and the seven later views are never
    // searched for.
    missingId: {
      ConstraintLayout clContent = rootView.findViewById(R.id.clContent);
      if (clContent == null) {
        id = R.id.clContent;
        break missingId;
      }
      ImageView ivAdd = rootView.findViewById(R.id.ivAdd);
      if (ivAdd == null) {
        id = R.id.ivAdd;
        break missingId;
      }
      ImageView ivCutDown = rootView.findViewById(R.id.ivCutDown);
      if (ivCutDown == null) {
        id = R.id.ivCutDown;
        break missingId;
      }
      ImageView ivFlowerIcon = rootView.findViewById(R.id.ivFlowerIcon);
      if (ivFlowerIcon == null) {
        id = R.id.ivFlowerIcon;
        break missingId;
      }
      TextView negativeView = rootView.findViewById(R.id.negativeView);
      if (negativeView == null) {
        id = R.id.negativeView;
        break missingId;
      }
      Button positiveView = rootView.findViewById(R.id.positiveView);
      if (positiveView == null) {
        id = R.id.positiveView;
        break missingId;
      }
      // This is not a lookup, so it cannot be missing and needs no null check. It throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      TextView tvSendFlowerNumber = rootView.findViewById(R.id.tvSendFlowerNumber);
      if (tvSendFlowerNumber == null) {
        id = R.id.tvSendFlowerNumber;
        break missingId;
      }
      TextView tvVitalityScale = rootView.findViewById(R.id.tvVitalityScale);
      if (tvVitalityScale == null) {
        id = R.id.tvVitalityScale;
        break missingId;
      }
      TextView tvVitalityScore = rootView.findViewById(R.id.tvVitalityScore);
      if (tvVitalityScore == null) {
        id = R.id.tvVitalityScore;
        break missingId;
      }
      TextView tvVitalityTitle = rootView.findViewById(R.id.tvVitalityTitle);
      if (tvVitalityTitle == null) {
        id = R.id.tvVitalityTitle;
        break missingId;
      }
      // The code only reaches this point once all ten lookups have returned non-null views.
      return new DialogSendFlowerBinding((ConstraintLayout) rootView, clContent, ivAdd, ivCutDown,
          ivFlowerIcon, negativeView, positiveView, root, tvSendFlowerNumber, tvVitalityScale,
          tvVitalityScore, tvVitalityTitle);
    }
    // Resources.getResourceName gives the package, type and entry name, so the message points
    // straight to the layout id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
