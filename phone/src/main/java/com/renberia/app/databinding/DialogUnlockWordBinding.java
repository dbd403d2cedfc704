/*
 * Binds the unlock-word dialog layout to a typed object holding a content column, a button, and a
 * list of words to unlock. inflate inflates the layout and hands the root to bind. bind searches
 * for three views in a fixed order and throws at the first one it cannot find, naming its id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogUnlockWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a LinearLayout despite its name, and the lookup below is typed to match, so the
   * layout's clContent must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout clContent;

  /**
   * The field name is emptyButton, but the layout id it comes from is empty_button.
   */
  @NonNull
  public final AppCompatButton emptyButton;

  @NonNull
  public final RecyclerView rvUnlockWordList;

  /**
   * Private; bind is the only caller.
   */
  private DialogUnlockWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clContent, @NonNull AppCompatButton emptyButton,
      @NonNull RecyclerView rvUnlockWordList) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.emptyButton = emptyButton;
    this.rvUnlockWordList = rvUnlockWordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only for layout params here. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.dialog_unlock_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockWordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported. For example, if both empty_button and
    // rvUnlockWordList are missing, only empty_button is named, because the block exits at the
    // first miss.
    missingId: {
      LinearLayout clContent = rootView.findViewById(R.id.clContent);
      if (clContent == null) {
        id = R.id.clContent;
        break missingId;
      }
      AppCompatButton emptyButton = rootView.findViewById(R.id.empty_button);
      if (emptyButton == null) {
        id = R.id.empty_button;
        break missingId;
      }
      RecyclerView rvUnlockWordList = rootView.findViewById(R.id.rvUnlockWordList);
      if (rvUnlockWordList == null) {
        id = R.id.rvUnlockWordList;
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogUnlockWordBinding((ConstraintLayout) rootView, clContent, emptyButton,
          rvUnlockWordList);
    }
    // The name comes from resources, so a missing empty_button is reported by its snake_case id,
    // not by the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
