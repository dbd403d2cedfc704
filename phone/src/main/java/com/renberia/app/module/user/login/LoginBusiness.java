/*
 * Starts a login screen from a transparent single-task trampoline activity and tells the caller
 * whether login completed. Each request stores its callback in a static map under a random UUID.
 * The login screen is launched with the SourceActivity extra set to the trampoline's class name.
 * If the trampoline later receives a new intent, it finishes and delivers true. If it resumes
 * after having been paused without one, it finishes and delivers false. Each entry is removed
 * before it is accepted, so a callback fires at most once.
 */
package com.renberia.app.module.user.login;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.util.Consumer;

import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.UtilsSingleTaskTransActivity;
import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LoginBusiness {
    static final String SOURCE_ACTIVITY = "SourceActivity";

    /**
     * Keyed by a per-request UUID so that overlapping requests each keep their own callback.
     * Entries leave only when a result is delivered.
     */
    private static final Map<String, Consumer<Boolean>> consumerMap = new HashMap<>();
    /**
     * The callback must be non-null, because it is invoked unconditionally when a result arrives.
     */
    public static void loginByPhone(Consumer<Boolean> callback) {
        startSingleTaskTransActivity(SOURCE_ACTIVITY, LoginActivity.class.getName(), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                callback.accept(aBoolean);
            }
        });
    }

    public static void loginByAny(Consumer<Boolean> callback) {
        startSingleTaskTransActivity(SOURCE_ACTIVITY, LoginEntranceActivity.class.getName(), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                callback.accept(aBoolean);
            }
        });
    }

    private static void startSingleTaskTransActivity(String sourceActivityKey, String activityClassName, Consumer<Boolean> callback) {
        String id = UUID.randomUUID().toString();
        consumerMap.put(id, callback);
        UtilsSingleTaskTransActivity.start(new UtilsSingleTaskTransActivity.TransActivityDelegate() {

            // Set in onPaused when the login screen covers the trampoline. If the next onResumed
            // sees it set, no new intent arrived, so the login is treated as cancelled.
            boolean finishFlag = false;

            @Override
            public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
                super.onCreated(activity, savedInstanceState);

                Intent intent = new Intent();
                intent.setComponent(new ComponentName(activity, activityClassName));
                intent.putExtras(BundleUtil.newBuilder().putString(sourceActivityKey, UtilsSingleTaskTransActivity.class.getName()).build());
                activity.startActivity(intent);
            }

            @Override
            public void onNewIntent(UtilsTransActivity activity, Intent intent) {
                super.onNewIntent(activity, intent);
                // Cleared so that the resume following the new intent does not finish the activity
                // a second time. The already-removed map entry blocks a second callback.
                finishFlag = false;
                if (consumerMap.containsKey(id)) {
                    activity.finish();
                    consumerMap.remove(id).accept(true);
                }
            }

            @Override
            public void onResumed(UtilsTransActivity activity) {
                super.onResumed(activity);
                if (finishFlag) {
                    activity.finish();
                    if (consumerMap.containsKey(id)) {
                        consumerMap.remove(id).accept(false);
                    }
                }
            }

            @Override
            public void onPaused(UtilsTransActivity activity) {
                super.onPaused(activity);
                finishFlag = true;
            }
        });
    }
}
