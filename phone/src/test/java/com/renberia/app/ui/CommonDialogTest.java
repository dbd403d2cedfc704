package com.renberia.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;

import com.renberia.app.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogTest {

    /**
     * As the confirm dialogs are set up: a tap on the positive button goes to its listener with the
     * dialog, which stays until the listener dismisses it.
     */
    @Test
    public void positiveButtonReachesItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<BaseDialog> clicked = new ArrayList<>();
        NormalDialog dialog = new NormalDialog(activity)
                .setTitle("退出登录")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        clicked.add(dialog);
                    }
                });
        dialog.show();
        View positiveView = dialog.getView(com.dravavio.R.id.positiveView);
        assertEquals(View.VISIBLE, positiveView.getVisibility());

        Screens.tap(positiveView);
        assertEquals(1, clicked.size());
        assertSame(dialog, clicked.get(0));
        assertTrue(dialog.isShowing());

        clicked.get(0).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** A negative button with no listener closes the dialog, and the dismiss listeners hear it. */
    @Test
    public void negativeButtonWithoutListenerDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<BaseDialog> dismissed = new ArrayList<>();
        NormalDialog dialog = new NormalDialog(activity)
                .setNegativeText("取消")
                .addOnDismissListener(new BaseDialog.OnDialogDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog d) {
                        dismissed.add(d);
                    }
                });
        dialog.show();

        Screens.tap(dialog.getView(com.dravavio.R.id.negativeView));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(1, dismissed.size());
    }
}
