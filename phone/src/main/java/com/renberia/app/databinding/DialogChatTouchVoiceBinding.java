/*
 * Binds the dialog_chat_touch_voice layout, a ConstraintLayout root with two FrameLayouts, one
 * LinearLayout and two TextViews, to typed fields. inflate delegates to bind, which finds the five
 * children by id in declaration order. bind throws a NullPointerException naming the first missing
 * child, and the root is cast only when the binding is built.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogChatTouchVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVoiceStateAnimal;

  @NonNull
  public final LinearLayout llTouchVoice;

  @NonNull
  public final TextView tvSpeak;

  @NonNull
  public final TextView tvTimeRemaining;

  /**
   * Held as a FrameLayout, and bind assigns it with that type, so code must treat it as a
   * container and not call text methods on it.
   */
  @NonNull
  public final FrameLayout tvVoiceStateAnimal;

  private DialogChatTouchVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVoiceStateAnimal, @NonNull LinearLayout llTouchVoice,
      @NonNull TextView tvSpeak, @NonNull TextView tvTimeRemaining,
      @NonNull FrameLayout tvVoiceStateAnimal) {
    this.rootView = rootView;
    this.flVoiceStateAnimal = flVoiceStateAnimal;
    this.llTouchVoice = llTouchVoice;
    this.tvSpeak = tvSpeak;
    this.tvTimeRemaining = tvTimeRemaining;
    this.tvVoiceStateAnimal = tvVoiceStateAnimal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatTouchVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatTouchVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. Attaching, if requested, is done
    // by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_touch_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatTouchVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first of five lookups. If several ids are absent, only the earliest in this order is
      // reported, since the block is left at the first null.
      id = R.id.flVoiceStateAnimal;
      FrameLayout flVoiceStateAnimal = rootView.findViewById(id);
      if (flVoiceStateAnimal == null) {
        break missingId;
      }

      id = R.id.llTouchVoice;
      LinearLayout llTouchVoice = rootView.findViewById(id);
      if (llTouchVoice == null) {
        break missingId;
      }

      id = R.id.tvSpeak;
      TextView tvSpeak = rootView.findViewById(id);
      if (tvSpeak == null) {
        break missingId;
      }

      id = R.id.tvTimeRemaining;
      TextView tvTimeRemaining = rootView.findViewById(id);
      if (tvTimeRemaining == null) {
        break missingId;
      }

      id = R.id.tvVoiceStateAnimal;
      FrameLayout tvVoiceStateAnimal = rootView.findViewById(id);
      if (tvVoiceStateAnimal == null) {
        break missingId;
      }

      // All five children exist by now, but the root cast can still throw ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogChatTouchVoiceBinding((ConstraintLayout) rootView, flVoiceStateAnimal,
          llTouchVoice, tvSpeak, tvTimeRemaining, tvVoiceStateAnimal);
    }
    // getResourceName maps the id of the failed lookup to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
