/*
 * Plays audio through one shared MediaPlayer held by a process-wide singleton, and accepts either
 * a URL or a local file path.
 */
package com.renberia.app.manager

import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.renberia.lib.Global
import com.renberia.lib.module.media.MediaPlayer
import java.io.File

class PlayerManger {

    val TAG = "PlayerManger"

    companion object {
        private val instance: PlayerManger = PlayerManger()

        fun getInstance(): PlayerManger {
            return instance
        }
    }

    private val mMediaPlayer: MediaPlayer = MediaPlayer()

    fun play(playUrl: String?) {//播放
        LogUtils.i(TAG, "play:" + playUrl)
        if (TextUtils.isEmpty(playUrl)) {
            return
        }
        var uri: Uri
        // Any string that contains http anywhere is parsed as a URI. Anything else is treated as a
        // file path, so /sdcard/a.mp3 becomes a file URI.
        if (playUrl!!.contains("http")) {
            uri = Uri.parse(playUrl)
        } else {
            uri = Uri.fromFile(File(playUrl))
        }
        mMediaPlayer.play(Global.getContext(), uri,
                object : MediaPlayer.OnCompletionListener {
                    // Completion is only logged, and nothing else reacts when playback ends.
                    override fun onCompletion(mp: Int) {
                        LogUtils.i(TAG, "onCompletion" + mp)
                    }

                }
        )
    }
}
