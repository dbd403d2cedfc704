/*
 * Binds the item_chat_immerse layout, whose FrameLayout root is exposed twice: through getRoot and
 * through the flChatImmerse field. Three custom TextView subclasses are found by ID inside that
 * root. Both inflate methods route to bind, which throws on the first missing child and otherwise
 * returns a binding with every field set.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.module.story.chat.view.ImmerseContentTextView;
import com.renberia.app.module.story.chat.view.ImmerseNpcNameTextView;
import com.renberia.app.module.story.chat.view.ImmerseUserSpeakTextView;

public final class ItemChatImmerseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flChatImmerse;

  @NonNull
  public final ImmerseNpcNameTextView tvChatImmerseNpcName;

  @NonNull
  public final ImmerseContentTextView tvChatImmerseNpcSpeak;

  @NonNull
  public final ImmerseUserSpeakTextView tvUserImmerseSpeak;

  private ItemChatImmerseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flChatImmerse,
      @NonNull ImmerseNpcNameTextView tvChatImmerseNpcName,
      @NonNull ImmerseContentTextView tvChatImmerseNpcSpeak,
      @NonNull ImmerseUserSpeakTextView tvUserImmerseSpeak) {
    this.rootView = rootView;
    this.flChatImmerse = flChatImmerse;
    this.tvChatImmerseNpcName = tvChatImmerseNpcName;
    this.tvChatImmerseNpcSpeak = tvChatImmerseNpcSpeak;
    this.tvUserImmerseSpeak = tvUserImmerseSpeak;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatImmerseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatImmerseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_chat_immerse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatImmerseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the immerse container.
      FrameLayout flChatImmerse = (FrameLayout) rootView;

      // Since flChatImmerse comes from a cast rather than a lookup, it cannot trigger the
      // missing-ID path; a root that is not a FrameLayout fails with a ClassCastException before
      // any child is searched.
      id = R.id.tvChatImmerseNpcName;
      ImmerseNpcNameTextView tvChatImmerseNpcName = rootView.findViewById(id);
      if (tvChatImmerseNpcName == null) {
        break missingId;
      }

      id = R.id.tvChatImmerseNpcSpeak;
      ImmerseContentTextView tvChatImmerseNpcSpeak = rootView.findViewById(id);
      if (tvChatImmerseNpcSpeak == null) {
        break missingId;
      }

      id = R.id.tvUserImmerseSpeak;
      ImmerseUserSpeakTextView tvUserImmerseSpeak = rootView.findViewById(id);
      if (tvUserImmerseSpeak == null) {
        break missingId;
      }

      // The same root object goes in as both rootView and flChatImmerse, so getRoot() and
      // flChatImmerse always refer to one view.
      return new ItemChatImmerseBinding((FrameLayout) rootView, flChatImmerse,
          tvChatImmerseNpcName, tvChatImmerseNpcSpeak, tvUserImmerseSpeak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
