package com.dravavio.commondialog.dialog;

import android.content.Context;

import com.dravavio.commondialog.dialog.base.BaseDialog;

/**
 * A BaseDialog that shows just the view it is given; the screen fills that view itself.
 */
public class CustomDialog extends BaseDialog<CustomDialog> {

    public CustomDialog(Context context) {
        super(context);
    }
}
