/*
 * Binds activity_voice_test to three Buttons and a TextView under a LinearLayout root. inflate
 * creates the tree, optionally attaches it, and calls bind. bind resolves each child by id in a
 * fixed order and either returns a binding holding all of them or throws NullPointerException
 * naming the first id it could not find.
 */
package com.renberia.moduletest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.moduletest.R;

public final class ActivityVoiceTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancelAsr;

  @NonNull
  public final Button btStartAsr;

  @NonNull
  public final Button btStopAsr;

  /**
   * Declared after the buttons and looked up last, so it is only searched once all three buttons
   * were found.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * Private; construction goes through bind, so no field can hold null.
   */
  private ActivityVoiceTestBinding(@NonNull LinearLayout rootView, @NonNull Button btCancelAsr,
      @NonNull Button btStartAsr, @NonNull Button btStopAsr, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btCancelAsr = btCancelAsr;
    this.btStartAsr = btStartAsr;
    this.btStopAsr = btStopAsr;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only guides layout params here; it is attached in the next step when the
    // flag is set, and a null parent with the flag set throws.
    View root = inflater.inflate(R.layout.activity_voice_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceTestBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btCancelAsr;
      Button btCancelAsr = rootView.findViewById(id);
      if (btCancelAsr == null) {
        break missingId;
      }

      id = R.id.btStartAsr;
      Button btStartAsr = rootView.findViewById(id);
      if (btStartAsr == null) {
        break missingId;
      }

      id = R.id.btStopAsr;
      Button btStopAsr = rootView.findViewById(id);
      if (btStopAsr == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout.
      return new ActivityVoiceTestBinding((LinearLayout) rootView, btCancelAsr, btStartAsr,
          btStopAsr, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
