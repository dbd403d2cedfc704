/*
 * Shows a blocking re-login dialog whenever QiWuService reports that the session token is invalid.
 * init registers one shared listener. Each time the listener fires, it starts a UtilsTransActivity
 * that hosts the dialog, so the dialog can appear over whatever screen is on top. Confirming the
 * dialog clears the whole activity stack and starts LaunchActivity again.
 */
package com.renberia.app;

import android.os.Bundle;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwuservice.OnTokenInvalidListener;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.renberia.app.module.LaunchActivity;

public class GlobalListenerManager {

    /**
     * A single static instance, so repeated init calls hand the same listener object to
     * registerOnTokenInvalid.
     */
    private static final OnTokenInvalidListener onTokenInvalidListener =
        new OnTokenInvalidListener() {
            @Override
            public void onTokenInvalid() {
                startTopReLoginDialog();
            }
        };

    public static void init() {
        QiWuService.getInstance().registerOnTokenInvalid(onTokenInvalidListener);
    }

    private static void startTopReLoginDialog() {
        UtilsTransActivity.start(new UtilsTransActivity.TransActivityDelegate() {
            @Override
            public void onCreated(final UtilsTransActivity activity, Bundle savedInstanceState) {
                super.onCreated(activity, savedInstanceState);
                // The dialog is marked not cancelable, which leaves the positive button as the way
                // out.
                NormalDialog dialog = new NormalDialog(activity)
                    .setCustomView(R.layout.layout_normaldialog)
                    .setStyle(R.style.TranslucentDialog)
                    .setWidth((int) (ScreenUtils.getScreenWidth() * 0.8f))
                    .setHeightWrap()
                    .setCancelable(false);
                dialog.setPositiveText("确定").setPositiveListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        // The hosting trans activity is finished first, then every activity, and
                        // LaunchActivity then starts on a fresh stack.
                        activity.finish();
                        ActivityUtils.finishAllActivities(true);
                        ActivityUtils.startActivity(LaunchActivity.class);
                    }
                }).setContent("系统检测到您的账号在别的设备上登陆，现已退出当前账号。").show();
            }
        });
    }
}
