/*
 * Builds a dialog with the translucent style whose whole body is the wait_dialog_confirm_cancel
 * layout; both are fixed in the constructor, and onCreate adds nothing beyond the base class.
 */
package com.renberia.app.manager.login;

import android.content.Context;
import android.os.Bundle;

import com.dravavio.commondialog.dialog.base.BaseNormalDialog;
import com.renberia.app.R;

public class WaitConfirmAndCancelDialog extends BaseNormalDialog<WaitConfirmAndCancelDialog> {
  public WaitConfirmAndCancelDialog(Context context) {
    super(context);
    setStyle(R.style.TranslucentDialog);
    setCustomView(R.layout.wait_dialog_confirm_cancel);
  }

  @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
  }
}
