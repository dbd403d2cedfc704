/*
 * Counts seconds of active screen time for a lifecycle owner and reports them in batches. The
 * constructor registers the helper as a lifecycle observer, so resume and pause toggle a shared
 * pause flag that the one-second tick started by start() checks. Every 30 counted seconds the
 * callback receives the batch and the counter resets. onDestroy stops the tick and uploads
 * whatever remainder is left.
 */
package com.renberia.watch.helper;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.api.WatchAPI;

public class GameTimerHelper implements DefaultLifecycleObserver {

    private final Handler mHandler = new Handler();
    private Runnable mTimeRunnable;
    private boolean isPause;
    private int mTime;
    /**
     * Batch size in ticks; with the one-second delay below, this is 30 seconds.
     */
    private final int UP_TIME = 30;

    public GameTimerHelper(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        isPause = false;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        isPause = true;
    }

    /**
     * Only the seconds since the last callback batch are sent here; for 75 resumed seconds the
     * callback gets 30 twice and this uploads 15.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        //页面退出
        mHandler.removeCallbacks(mTimeRunnable);
        //上传时长
        upDataTime();
    }

    //上传时长
    private void upDataTime() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).upDataTime(mTime, null);
    }

    public void start(CallBack callBack) {
        mTimeRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isPause) {
                    mTime++;
                    // Without a callback the counter is never reset and keeps growing until
                    // onDestroy uploads the whole total.
                    if (null != callBack) {//累加时长
                        //30秒上传一次
                        if (mTime % UP_TIME == 0) {
                            callBack.onUpTime(mTime);
                            mTime = 0;
                        }
                    }
                }
                // Rescheduling happens even while paused, so the tick keeps running and counting
                // resumes as soon as onResume clears the flag.
                mHandler.postDelayed(this, 1000);
            }

        };
        mHandler.postDelayed(mTimeRunnable, 1000);
    }

    public int getTime() {
        return mTime;
    }

    public interface CallBack {

        void onUpTime(int time);

    }

}
