package com.dravavio.tool.utils;

import com.blankj.utilcode.util.UtilsTransActivity;

/**
 * A transparent UtilsTransActivity declared with launchMode singleTask.
 */
public class UtilsSingleTaskTransActivity extends UtilsTransActivity {

    public static void start(TransActivityDelegate delegate) {
        start(null, null, delegate, UtilsSingleTaskTransActivity.class);
    }
}
