/*
 * Empties the app's internal cache directory and, when there is one, its external cache directory,
 * both through DurationUtils.clearDir.
 */
package com.renberia.watch.helper;

import com.renberia.watch.utils.ColorUtils;
import com.renberia.watch.utils.DurationUtils;

import java.io.File;

/**
 * Removes the app's cached downloads when the main screen closes.
 */
public class AppCleaner {

    public static void clean() {
        DurationUtils.clearDir(ColorUtils.getContext().getCacheDir().getAbsolutePath());
        File external = ColorUtils.getContext().getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, and that case is
        // skipped.
        if (external != null) {
            DurationUtils.clearDir(external.getAbsolutePath());
        }
    }
}
