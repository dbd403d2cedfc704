package com.renberia.watch.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.renberia.watch.activity.LoginActivity;
import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.common.User;
import com.renberia.watch.listener.ClearCacheCallback;

import java.io.File;

/**
 * Login gate and small screen helpers of the older screens. One class for the names they import
 * from util and utils.
 */
public class ActivityUtil {

    /** Extra of LoginActivity: true binds a phone to the account, false signs in. */
    private static final String BIND_PHONE = "BindPhone";

    /**
     * True when signed in. Otherwise opens the phone login for a result under requestCode (in
     * bind-phone mode when bindPhone) and returns false.
     */
    public static boolean checkLogin(Activity activity, int requestCode, boolean bindPhone) {
        if (User.isLogin()) {
            return true;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(BIND_PHONE, bindPhone);
        activity.startActivityForResult(intent, requestCode);
        return false;
    }

    public static boolean checkPermission(Activity activity, int requestCode, boolean bindPhone) {
        return checkLogin(activity, requestCode, bindPhone);
    }

    /**
     * The same gate for a screen that waits for the login result under 1004.
     */
    public static boolean checkAccess(Activity activity) {
        return checkLogin(activity, 1004, false);
    }

    public static void toLoginActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(BIND_PHONE, false);
        activity.startActivity(intent);
    }

    /**
     * Opens the phone login from the screen in front.
     */
    public static void toLogin() {
        Activity top = ActivityUtils.getTopActivity();
        Intent intent = new Intent(top != null ? top : ColorUtils.getContext(), LoginActivity.class);
        intent.putExtra(BIND_PHONE, false);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ColorUtils.getContext().startActivity(intent);
        } else {
            top.startActivity(intent);
        }
    }

    public static void toLoginPage() {
        toLogin();
    }

    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Empties the app's cache folders on a pool thread and reports CLEARING, then FINISH or
     * FAILURE.
     */
    public static void clearCache(final ClearCacheCallback callback) {
        callback.onCallback(ClearCacheCallback.State.CLEARING);
        com.renberia.watch.common.ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DurationUtils.clearDir(ColorUtils.getContext().getCacheDir().getAbsolutePath());
                    File external = ColorUtils.getContext().getExternalCacheDir();
                    if (external != null) {
                        DurationUtils.clearDir(external.getAbsolutePath());
                    }
                    callback.onCallback(ClearCacheCallback.State.FINISH);
                } catch (RuntimeException e) {
                    callback.onCallback(ClearCacheCallback.State.FAILURE);
                }
            }
        });
    }
}
