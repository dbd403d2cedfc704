/*
 * Registers a listener with the service so that an invalid login token sends the user to the login
 * screen in a fresh task.
 */
package com.renberia.app;

import android.content.Intent;

import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.LogUtils;
import com.renberia.app.module.user.login.LoginActivity;
import com.renberia.app.utils.BaseTools;
import com.renberia.lib.Global;

public class OnTokenInvalidBusiness {
    private static final String TAG = "OnTokenInvalidBusiness";

    public static void registerOnTokenInvalid(){
        QiWuService.getInstance().registerOnTokenInvalid(new QiWuService.OnTokenInvalidListener() {
            @Override
            public void onTokenInvalid() {
                LogUtils.i(TAG, "token 失效");
                // Repeated notifications within 1000 ms are dropped so that only one login screen
                // opens.
                if (BaseTools.isFastDoubleClick(1000, "")) {
                    return;
                }
                Intent intent = new Intent(Global.getContext(), LoginActivity.class);
                // NEW_TASK allows starting from the global context, and CLEAR_TASK removes the
                // activities already in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Global.getContext().startActivity(intent);
            }
        });
    }
}
