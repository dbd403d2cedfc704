package com.dravavio.commondialog.dialog.base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * A BaseDialog in the middle of the screen, 80% of its width and as high as its content, until
 * the caller sets other values.
 */
public class BaseNormalDialog<T extends BaseNormalDialog> extends BaseDialog<T> {

    public BaseNormalDialog(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
