/*
 * Shows the confirm-and-cancel layout as a translucent dialog, with no behavior beyond what its
 * base dialog supplies.
 */
package com.renberia.app.module.vitality.dialog;

import android.content.Context;
import android.os.Bundle;

import com.dravavio.commondialog.dialog.base.BaseNormalDialog;
import com.renberia.app.R;

public class ConfirmAndCancelDialog extends BaseNormalDialog<ConfirmAndCancelDialog> {


    /**
     * The style and layout are set here so they are in place before the base dialog builds its
     * content.
     */
    public ConfirmAndCancelDialog(Context context) {
        super(context);
        setStyle(R.style.TranslucentDialog);
        setCustomView(R.layout.dialog_confirm_cancel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


}
