/*
 * Maps the activity_test layout onto seven typed fields, six Buttons and one ImageView, under a
 * LinearLayout root. Either inflate overload creates the hierarchy and passes it to bind. bind
 * searches the root for each id in turn and throws NullPointerException on the first miss.
 * Otherwise it returns a binding whose fields all refer to children of that root.
 */
package com.renberia.moduletest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.moduletest.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btADTest;

  @NonNull
  public final Button btApi;

  @NonNull
  public final Button btDownload;

  @NonNull
  public final Button btImage;

  @NonNull
  public final Button btLoadTest;

  @NonNull
  public final Button btVoice;

  /**
   * ivImage shares its name with the field in the download test binding, but each class resolves
   * the id only within its own root.
   */
  @NonNull
  public final ImageView ivImage;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button btADTest,
      @NonNull Button btApi, @NonNull Button btDownload, @NonNull Button btImage,
      @NonNull Button btLoadTest, @NonNull Button btVoice, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.btADTest = btADTest;
    this.btApi = btApi;
    this.btDownload = btDownload;
    this.btImage = btImage;
    this.btLoadTest = btLoadTest;
    this.btVoice = btVoice;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching, when requested, happens in the following
    // if, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    missingId: {
      // Order matters only for error reporting: with btApi and btVoice both absent, the exception
      // names btApi because the block is exited at its check.
      id = R.id.btADTest;
      Button btADTest = rootView.findViewById(id);
      if (btADTest == null) {
        break missingId;
      }

      id = R.id.btApi;
      Button btApi = rootView.findViewById(id);
      if (btApi == null) {
        break missingId;
      }

      id = R.id.btDownload;
      Button btDownload = rootView.findViewById(id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.btImage;
      Button btImage = rootView.findViewById(id);
      if (btImage == null) {
        break missingId;
      }

      id = R.id.btLoadTest;
      Button btLoadTest = rootView.findViewById(id);
      if (btLoadTest == null) {
        break missingId;
      }

      id = R.id.btVoice;
      Button btVoice = rootView.findViewById(id);
      if (btVoice == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // All seven checks passed here; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityTestBinding((LinearLayout) rootView, btADTest, btApi, btDownload, btImage,
          btLoadTest, btVoice, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
