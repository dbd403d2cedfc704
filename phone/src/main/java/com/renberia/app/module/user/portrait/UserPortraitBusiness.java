/*
 * Opens the portrait screen for a caller and delivers the user's choice to a Consumer. The
 * consumer is parked in a static map under a random UUID, and a transparent single-task helper
 * activity starts UserPortraitActivity, naming itself as the source. When that screen starts the
 * helper again, onNewIntent finishes the helper and passes on the "data" extra. If the helper
 * resumes after a pause without a new intent, the consumer gets null. A consumer is removed from
 * the map when it is called, so it runs at most once per id.
 */
package com.renberia.app.module.user.portrait;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.util.Consumer;

import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.UtilsSingleTaskTransActivity;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.renberia.app.bean.UserPortrait;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UserPortraitBusiness {

    /**
     * These keys must equal the literal extra keys that UserPortraitActivity reads and writes.
     */
    static final String SOURCE_ACTIVITY = "SourceActivity";

    static final String KEY_DATA = "data";

    private static final Map<String, Consumer<UserPortrait>> consumerMap = new HashMap<>();

    public static void start(Consumer<UserPortrait> userPortraitConsumer) {
        startSingleTaskTransActivity(SOURCE_ACTIVITY, UserPortraitActivity.class.getName(), userPortraitConsumer);
    }

    private static void startSingleTaskTransActivity(String sourceActivityKey, String componentName, final Consumer<UserPortrait> userPortraitConsumer) {
        final String id = UUID.randomUUID().toString();
        // The map is static so the delegate callbacks can find the consumer by id. An entry stays
        // until one of the two delivery paths removes it.
        consumerMap.put(id, userPortraitConsumer);
        UtilsSingleTaskTransActivity.start(new UtilsSingleTaskTransActivity.TransActivityDelegate() {
            // Set on pause, when the portrait screen covers the helper, and cleared by a new
            // intent. Since onNewIntent runs before the resume that follows it, a return with a
            // result never reaches the null delivery in onResumed.
            boolean finishFlag = false;

            @Override
            public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
                super.onCreated(activity, savedInstanceState);
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(activity, componentName));
                intent.putExtras(BundleUtil.newBuilder()
                        .putString(sourceActivityKey, UtilsSingleTaskTransActivity.class.getName())
                        .build());
                activity.startActivity(intent);
            }

            @Override
            public void onNewIntent(UtilsTransActivity activity, Intent intent) {
                super.onNewIntent(activity, intent);
                finishFlag = false;
                // The containsKey check makes a second delivery for the same id do nothing.
                if (consumerMap.containsKey(id)) {
                    activity.finish();
                    Consumer<UserPortrait> consumer = consumerMap.remove(id);
                    if (null != consumer)
                        consumer.accept((UserPortrait) intent.getExtras().getSerializable(KEY_DATA));
                }
            }

            @Override
            public void onResumed(UtilsTransActivity activity) {
                super.onResumed(activity);
                // This branch runs when the helper comes back to the front after a pause with no
                // new intent. The helper finishes and the consumer receives null.
                if (finishFlag) {
                    activity.finish();
                    if (consumerMap.containsKey(id))
                        consumerMap.remove(id).accept(null);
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
