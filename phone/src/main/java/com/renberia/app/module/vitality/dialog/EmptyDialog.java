/*
 * Shows the empty layout through the base normal dialog, adding nothing of its own.
 */
package com.renberia.app.module.vitality.dialog;

import android.content.Context;
import android.os.Bundle;

import com.dravavio.commondialog.dialog.base.BaseNormalDialog;
import com.renberia.app.R;

public class EmptyDialog extends BaseNormalDialog<EmptyDialog> {

    public EmptyDialog(Context context) {
        super(context);
        // The layout must be set in the constructor, before onCreate builds the view.
        setCustomView(R.layout.dialog_empty);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
