/*
 * Wraps one SoundPool that loads two raw clips, begin and end, on construction and plays, loops,
 * pauses and stops clips by id. The load and play methods return SoundPool sound and stream ids,
 * which the control methods take back. release frees the pool and nulls it; after that, only
 * playBegin, playEnd and release check for null.
 */
package com.renberia.watch.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.renberia.watch.R;

/**
 * 音频播放器
 */
public class SoundPlayer {
    /**
     * At most two streams play at once; starting a third makes the pool stop one based on
     * priority.
     */
    private static final int MAX_SREAMS = 2;
    private final Context context;
    private SoundPool soundPool;
    /**
     * Static, so every new SoundPlayer overwrites these ids with the ids from its own pool.
     */
    public static int BEGIN, END;
    /**
     * Changed only through the setter; nothing in this class sets it when loading finishes.
     */
    private boolean isLoadComplete;

    public boolean isLoadComplete() {
        return isLoadComplete;
    }

    public void setLoadComplete(boolean loadComplete) {
        isLoadComplete = loadComplete;
    }

    public SoundPlayer(Context context) {
        // Passes a null listener, so no load-complete callback is registered.
        this(context, null);
    }

    public SoundPlayer(Context context, SoundPool.OnLoadCompleteListener listener) {
        this.context = context;
        // The final 0 is the sample-rate quality argument, which SoundPool ignores.
        soundPool = new SoundPool(MAX_SREAMS, AudioManager.STREAM_MUSIC, 0);
        BEGIN = soundPool.load(context, R.raw.begin, 1);
        END = soundPool.load(context, R.raw.end, 1);
        // The listener is set after both load calls, and its callback reports when each sound id
        // is ready to play.
        soundPool.setOnLoadCompleteListener(listener);
    }

    public int load(int resId) {
        // The returned sound id is the value that play and loopPlay expect.
        return soundPool.load(context, resId, 1);
    }

    public void unload(int soundId) {
        soundPool.unload(soundId);
    }

    public void playBegin() {
        if (soundPool != null) {
            play(BEGIN);
        }


    }

    public void playEnd() {
        if (soundPool != null) {
            play(END);
        }

    }

    /**
     * 播放已经加载完成的音频
     *
     * @param soundId           音频id
     * @param leftVolume        左声道音量[0,1]
     * @param rightVolume       右声道音量[0,1]
     * @param priority          音频优先级
     * @param loop              循环模式
     * @param playbackParameter 播放速率[0.5, 2]
     * @return soundPool.play()
     */
    public int play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float playbackParameter) {
        // Returns a stream id, or 0 if the sound could not be played, for example because it has
        // not finished loading.
        return soundPool.play(soundId, leftVolume, rightVolume, priority, loop, playbackParameter);
    }

    /**
     * 播放已经加载完成的音频
     *
     * @param soundId 音频id
     * @return soundPool.play()
     */
    public int play(int soundId) {
        // A loop of 0 plays once; a rate of 1 plays at normal speed.
        return play(soundId, 1.0f, 1.0f, 0, 0, 1f);
    }

    /**
     * 循环播放已经加载完成的音频
     *
     * @param soundId 音频id
     * @return soundPool.play()
     */
    public int loopPlay(int soundId) {
        // A loop of -1 repeats until stop is called with the returned stream id.
        return play(soundId, 1.0f, 1.0f, 0, -1, 1f);
    }

    /**
     * 停止播放音频
     *
     * @param streamID soundPool.play()
     */
    public void stop(int streamID) {
        soundPool.stop(streamID);
    }

    /**
     * 暂停播放音频
     *
     * @param streamID soundPool.play()
     */
    public void pausea(int streamID) {
        soundPool.pause(streamID);
    }

    /**
     * 继续播放音频
     *
     * @param streamID soundPool.play()
     */
    public void resume(int streamID) {
        soundPool.resume(streamID);
    }

    /**
     * 暂停全部播放音频
     */
    public void pauseAll() {
        // Pauses every active stream in the pool; resumeAll resumes the streams paused this way.
        soundPool.autoPause();
    }

    /**
     * 继续播放全部音频
     */
    public void resumeAll() {
        soundPool.autoResume();
    }

    /**
     * 释放音频播放器
     */
    public void release() {
        if (soundPool != null) {
            soundPool.release();
            // Nulling the pool is what makes the null checks in playBegin, playEnd and release
            // skip it afterwards.
            soundPool = null;
        }
    }


}
