package com.renberia.watch.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

/**
 * Durations of the reply audio (in seconds) and clean-up of the download folders. One class for
 * the names the older screens import from util and utils.
 */
public class DurationUtils {

    /** Characters a voice reads per second, for replies that have no audio file yet. */
    private static final int CHARS_PER_SECOND = 4;

    public static int getDurationFromText(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return Math.max(1, (text.length() + CHARS_PER_SECOND - 1) / CHARS_PER_SECOND);
    }

    /**
     * The length of the audio file, or the text's reading time when the file cannot be read.
     */
    public static int getDurationFromUri(String uri, String text) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(ms)) {
                return (int) Math.max(1, (Long.parseLong(ms) + 999) / 1000);
            }
        } catch (RuntimeException e) {
            LogUtil.d("DurationUtils", "getDurationFromUri " + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return getDurationFromText(text);
    }

    /**
     * Deletes the files under the folder and keeps the folder.
     */
    public static void clearDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearDir(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    public static void clearDirectory(String path) {
        clearDir(path);
    }
}
