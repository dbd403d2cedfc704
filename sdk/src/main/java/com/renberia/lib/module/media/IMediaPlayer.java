/*
 * Declares a media playback contract: play a Uri with a Context, report completion through a
 * status code, or cancel.
 */
package com.renberia.lib.module.media;

import android.content.Context;
import android.net.Uri;

public interface IMediaPlayer {

    interface OnMediaPlayerCallBackListener {
        public static int succeed = 0;
        public static int error = 1;
        void onCompletion(int code);
    }

    void play(Context context, Uri uri, OnMediaPlayerCallBackListener listener);

    void cancel();

}
