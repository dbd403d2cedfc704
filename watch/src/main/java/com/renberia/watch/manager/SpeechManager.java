/*
 * Turns text keys or URLs into spoken audio. play downloads an MP3 for a key from
 * UrlConst.API.get_guid_voice into the app's external "mp3" directory under a random UUID name,
 * and playDownloadUrl does the same for any URL. Both hand the saved file to playDownloadMp3,
 * which wraps it in a VoiceEntity for PlayManager, except in the car version, where it plays
 * through a MediaPlayer owned by this class. playUrl skips the download and gives the URL straight
 * to PlayManager, and stop only reaches PlayManager.
 */
package com.renberia.watch.manager;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.VoiceEntity;
import com.renberia.watch.utils.LogUtil;

import java.io.File;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

public class SpeechManager {
    private final String TAG = SpeechManager.class.getSimpleName();
    /**
     * Used only by the car-version branch; it holds the player currently playing, or null once
     * that player has completed.
     */
    private MediaPlayer mediaPlayer;
    private static class InstanceHolder {
        private static SpeechManager instance = new SpeechManager();
    }

    public static SpeechManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 播放url
     */
    public void playDownloadUrl(String url) {
        // Downloaded files play with priority -1. A failed download reaches the empty onError, so
        // nothing plays and no caller is told.
        OkGo.<File>get(url)
                .tag(TAG)
                .execute(new FileCallback(ProjectApplication.getInstance().getExternalFilesDir("mp3").toString(), UUID.randomUUID() + ".mp3") {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        LogUtil.info(TAG, "file = " + file.getAbsolutePath());
                        LogUtil.info(TAG, "response = " + response.code());
                        playDownloadMp3(file.getAbsolutePath(), -1);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    /**
     * 播放
     */
    public void play(final String textVoiceKey, final int priority, final ISpeechListener speechListener) {
        LogUtil.info(TAG, "textVoiceKey =" + textVoiceKey);
        LogUtil.info(TAG, UrlConst.API.get_guid_voice + textVoiceKey);
        // A null or empty key does nothing: no request is made and neither listener method is
        // called.
        if (!TextUtils.isEmpty(textVoiceKey)) {
            OkGo.<File>get(UrlConst.API.get_guid_voice + textVoiceKey)
                    .tag(TAG)
                    .execute(new FileCallback(ProjectApplication.getInstance().getExternalFilesDir("mp3").toString(), UUID.randomUUID() + ".mp3") {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            // onSuccess on the listener follows the hand-off to playback, so it
                            // reports a finished download, not finished playback.
                            playDownloadMp3(file.getAbsolutePath(), priority);
                            if (speechListener != null) {
                                speechListener.onSuccess();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            if (speechListener != null) {
                                speechListener.onError();
                            }
                        }
                    });

        }

    }

    public interface ISpeechListener {
        void onSuccess();

        void onError();
    }

    /**
     * 播放语音
     */
    public void playUrl(String url) {
        LogUtil.info(TAG, "play url = " + url);
        VoiceEntity mVoiceEntity = new VoiceEntity();
        mVoiceEntity.setUri(url);
        mVoiceEntity.setPriority(-1);
        PlayManager.getInstance().play(mVoiceEntity);
    }

    /**
     * Only PlayManager is stopped; a player started by the car-version branch of playDownloadMp3
     * is not touched here.
     */
    public void stop() {
        PlayManager.getInstance().stop();
    }


    /**
     * 播放已下载的mp3文件
     */
    private void playDownloadMp3(String url, int priority) {
        // The phone branch and the final else build the same VoiceEntity; only the car version
        // bypasses PlayManager.
        if (AppConfig.isPhoneVersion()) {
            VoiceEntity mVoiceEntity = new VoiceEntity();
            mVoiceEntity.setUri(url);
            mVoiceEntity.setPriority(priority);
            PlayManager.getInstance().play(mVoiceEntity);
        } else if (AppConfig.isCarVersion()) {
            try {
                // Any previous player is released before the field is overwritten with a new
                // instance.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(AppConfig.getContext(), Uri.parse(url));
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.setOnCompletionListener(mp -> {
                    mp.release();
                    // Clears the field only if it still points at this player, so a newer player
                    // created by a later call is kept when an older one finishes.
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            VoiceEntity mVoiceEntity = new VoiceEntity();
            mVoiceEntity.setUri(url);
            mVoiceEntity.setPriority(priority);
            PlayManager.getInstance().play(mVoiceEntity);
        }
    }
}
