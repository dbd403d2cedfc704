/*
 * Runs a flow such as phone binding from a transparent single-task activity and reports its
 * outcome to a caller-supplied Consumer. bindPhone hands BindPhoneActivity to
 * startSingleTaskTransActivity. That method stores the consumer under a fresh id in a shared
 * static map, then opens the target activity with the transparent activity's class name as the
 * return destination. A new intent arriving back at the transparent activity reports true;
 * resuming after a pause without one reports false.
 */
package com.renberia.app.module.user.bind;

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

/**
 * 用户绑定逻辑类
 */
public class BindBusiness {

    /**
     * Pending callbacks keyed by a random id per flow. Each entry is removed before its consumer
     * is called, so each consumer is called at most once.
     */
    private static final Map<String, Consumer<Boolean>> consumerMap = new HashMap<>();
    static final String SOURCE_ACTIVITY = "SourceActivity";

    public static void bindPhone(Consumer<Boolean> consumer) {
        startSingleTaskTransActivity(SOURCE_ACTIVITY, BindPhoneActivity.class.getName(), consumer);
    }

    /**
     * 仅在后台唯一栈执行的通用流程类
     *
     * @param sourceActivityKey key
     * @param activityClassName 执行的类
     * @param consumer          回调
     */
    private static void startSingleTaskTransActivity(String sourceActivityKey, String activityClassName, Consumer<Boolean> consumer) {

        String id = UUID.randomUUID().toString();
        consumerMap.put(id, consumer);

        UtilsSingleTaskTransActivity.start(new UtilsSingleTaskTransActivity.TransActivityDelegate() {
            // Set by onPaused and cleared by onNewIntent. If it is still set when onResumed runs,
            // the flow ends with a false result.
            boolean finishFlag = false;
            @Override
            public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
                super.onCreated(activity, savedInstanceState);
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(activity, activityClassName));
                intent.putExtras(BundleUtil.newBuilder()
                        .putString(sourceActivityKey, UtilsSingleTaskTransActivity.class.getName())
                        .build());
                activity.startActivity(intent);

            }

            @Override
            public void onNewIntent(UtilsTransActivity activity, Intent intent) {
                super.onNewIntent(activity, intent);
                // Clearing the flag before the resume that follows keeps a successful return from
                // also being finished as a cancel.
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
