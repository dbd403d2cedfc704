package com.dravavio.tool.utils;

import android.content.Intent;

import com.blankj.utilcode.util.UtilsTransActivity;

import java.io.Serializable;

/**
 * A transparent UtilsTransActivity declared with launchMode singleTask.
 */
public class UtilsSingleTaskTransActivity extends UtilsTransActivity {

    public static void start(TransActivityDelegate delegate) {
        start(null, null, delegate, UtilsSingleTaskTransActivity.class);
    }

    /**
     * Started again while it runs (singleTask): the delegate that started it hears the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Serializable delegate = getIntent().getSerializableExtra(EXTRA_DELEGATE);
        if (delegate instanceof TransActivityDelegate) {
            ((TransActivityDelegate) delegate).onNewIntent(this, intent);
        }
    }

    /**
     * A delegate that also hears the intents that bring this activity back to the front.
     */
    public abstract static class TransActivityDelegate extends UtilsTransActivity.TransActivityDelegate {
        public void onNewIntent(UtilsTransActivity activity, Intent intent) {
        }
    }
}
