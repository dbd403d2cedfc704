/*
 * Binds the item_chat_hint layout, a FrameLayout root with a single PrompterTextView child, so
 * callers reach that view without a lookup of their own. Both inflate overloads build the tree and
 * finish in bind, which throws a NullPointerException naming the textView ID if that child is
 * absent.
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
import com.renberia.app.module.story.chat.view.PrompterTextView;

public final class ItemChatHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrompterTextView textView;

  private ItemChatHintBinding(@NonNull FrameLayout rootView, @NonNull PrompterTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      PrompterTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // With only one child the labeled block has a single exit: either textView was found and
      // this returns, or id still holds R.id.textView for the message below.
      return new ItemChatHintBinding((FrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
