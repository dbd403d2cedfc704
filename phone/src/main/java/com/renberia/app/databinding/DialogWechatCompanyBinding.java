/*
 * Gives typed access to the dialog_wechat_company layout: four buttons, an inner ConstraintLayout
 * and three text views, all held under a ConstraintLayout root. Callers get an instance from one
 * of the inflate overloads or from bind on an existing tree. bind checks each required view in a
 * fixed order and throws on the first one it cannot find, so a returned binding always has every
 * field set.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogWechatCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final Button btCopyCode;

  @NonNull
  public final Button btCopyWeChat;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvFinishCount;

  @NonNull
  public final TextView tvWechat;

  private DialogWechatCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btContinue, @NonNull Button btCopyCode, @NonNull Button btCopyWeChat,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvCode,
      @NonNull TextView tvFinishCount, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btContinue = btContinue;
    this.btCopyCode = btCopyCode;
    this.btCopyWeChat = btCopyWeChat;
    this.clContent = clContent;
    this.tvCode = tvCode;
    this.tvFinishCount = tvFinishCount;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated with no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because in that case it would return the parent,
    // and bind would then search and cast the wrong view. The manual addView keeps bind working on
    // the layout root itself.
    View root = inflater.inflate(R.layout.dialog_wechat_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatCompanyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that the code after the labeled block can name
      // whichever view was missing. If btCancel is found but btContinue is not, id still holds the
      // btContinue id at the break.
      id = R.id.btCancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btContinue;
      Button btContinue = rootView.findViewById(id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.btCopyCode;
      Button btCopyCode = rootView.findViewById(id);
      if (btCopyCode == null) {
        break missingId;
      }

      id = R.id.btCopyWeChat;
      Button btCopyWeChat = rootView.findViewById(id);
      if (btCopyWeChat == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvFinishCount;
      TextView tvFinishCount = rootView.findViewById(id);
      if (tvFinishCount == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogWechatCompanyBinding((ConstraintLayout) rootView, btCancel, btContinue,
          btCopyCode, btCopyWeChat, clContent, tvCode, tvFinishCount, tvWechat);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/btContinue
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
