/*
 * Counts minutes of app use, keeps a per-day running total and a count of days used in SPUtils
 * storage, and reports the total to VitalityApi at set marks. init registers the tick listener
 * and, on the global background handler, either starts a new day or restores today's total.
 * onStartRead and onStopRead then drive the nested OnlineTimeCount, which ticks on the main
 * handler and hands whole minutes to BackgroundWorkThread. There onReadTime adds the restored
 * total, may report, and writes the sum back. init has to run before onStartRead, or ticks
 * accumulate with no listener to hear them.
 */
package com.renberia.app.manager;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dravavio.vitalityapi.VitalityApi;
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread;
import com.renberia.lib.Global;

public class OnlineTimeManager {
    private static final String TAG = "OnlineTimeManager";
    private static OnlineTimeManager instance;

    public static OnlineTimeManager getInstance() {
        return instance;//在线时间统计
    }

    static {
        instance = new OnlineTimeManager();
    }
    private final OnlineTimeCount mOnlineTimeCount;

    public OnlineTimeManager() {
        super();
        mOnlineTimeCount = new OnlineTimeCount();
    }

    public void init(){
        mOnlineTimeCount.setOnlineTimeListener(new OnlineTimeCount.OnlineTimeListener() {
            @Override
            public void onTime(int minute,int second) {
                onReadTime(minute);
            }
        });

        Global.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                // With no stored timestamp, the default value is not today's, so the very first
                // run takes the new-day branch.
                long lastTime = SPUtils.getInstance().getLong("lastOnlineTime");
                // On the first launch of a day, today's total is zeroed, isChatPlaySkipHintFirst
                // cleared and useDay incremented. Otherwise the stored total is restored so counting
                // continues from it.
                if (!TimeUtils.isToday(lastTime)){
                    SPUtils.getInstance().put("toDayReadTime", 0);
                    SPUtils.getInstance().put("isChatPlaySkipHintFirst", false);
                    mUseDay = SPUtils.getInstance().getInt("useDay",0);
                    mUseDay++;
                    SPUtils.getInstance().put("useDay", mUseDay);

                }else {
                    mUseDay = SPUtils.getInstance().getInt("useDay",0);
                    toDayReadTime = SPUtils.getInstance().getInt("toDayReadTime");
                }
                // Stamping the current time makes a later init on the same day take the restore
                // branch instead of counting another day.
                SPUtils.getInstance().put("lastOnlineTime", System.currentTimeMillis());

            }
        });
    }
    /**
     * Assigned by init from the stored useDay; stays 0 until init's background task runs.
     */
    private int mUseDay;

    /**
     * Filled only by init's restore branch; onReadTime reads it but never changes it, so each tick
     * adds the same base to the session's growing minute count.
     */
    private int toDayReadTime;//总共使用时长，到目前位置

    public int getUseDay() {
        return mUseDay;
    }


    public long getLastTime(){
        return SPUtils.getInstance().getLong("lastOnlineTime");
    }
    //在线时长累计，在10分钟、30分钟时上报一次，之后每1个小时上报一次
    private void onReadTime(int minute) {
        // Example: toDayReadTime 25 plus a session minute of 5 gives 30, which hits the second
        // mark below.
        minute+= toDayReadTime;
        boolean isCanUpdate = false;
        if (minute == 10){
            isCanUpdate = true;
        }else if (minute == 30) {
            isCanUpdate = true;
        }
        // After 30, only whole hours report: 60 and 120 do, but 90 does not, since 90 % 60 is 30.
        if (minute > 30 && minute%60==0){
            isCanUpdate = true;
        }
        LogUtils.i(TAG,"minute:"+minute+"  isCanUpdate:"+isCanUpdate);

        if (isCanUpdate){
            // The API takes seconds, so the 30-minute mark sends 1800; success and failure are
            // only logged.
            QiWuService.getInstance().getRequestAPI(VitalityApi.class).updateUseTime(minute * 60, new APICallback<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    LogUtils.i(TAG,"updateUseTime onSuccess:"+unused);
                }

                @Override
                public void onError(ErrorInfo error) {
                    LogUtils.i(TAG,"updateUseTime error:"+error);
                }
            });


        }



        //总共使用时长到目前为止
        SPUtils.getInstance().put("toDayReadTime", minute);
        // Keeps the stored timestamp on today while the app runs, so a restart later the same day
        // restores the total rather than zeroing it.
        SPUtils.getInstance().put("lastOnlineTime", System.currentTimeMillis());

    }

    /**
     * 开始记录时间
     */
    public void onStartRead(){
        mOnlineTimeCount.startTime();
    }
    public void onStopRead(){
        mOnlineTimeCount.stop();
    }

    /**
     * Repeating timer on the main-thread handler that adds delay seconds per tick to currentSecond
     * and passes the running minutes to one listener on BackgroundWorkThread; start, stop and
     * reset are synchronized on the instance.
     */
    public static class OnlineTimeCount {

        private int delay;//延时时间，时间间隔，默认为60秒
        private boolean isStart;
        private long currentSecond;//当前累计时间：默认是秒
        private OnlineTimeListener mOnlineTimeListener;

        public OnlineTimeCount(){
            delay = 60;
        }

        public long getCurrentSecond() {
            return currentSecond;
        }

        public void setOnlineTimeListener(OnlineTimeListener onlineTimeListener){
            this.mOnlineTimeListener = onlineTimeListener;
        }

        public void setDelay(int delay){
            this.delay = delay;
        }

        /**
         * 开始
         */
        public synchronized void startTime(){
            if(!isStart){
                isStart = true;
                // The first tick comes a full delay after start, so a session shorter than delay
                // (60 s by default) never reaches the listener; the isStart check keeps repeat
                // calls from queuing a second chain.
                ThreadUtils.getMainHandler().postDelayed(timeTask, delay *1000L);
            }
        }

        /**
         * 重置时间，累计时间归零
         */
        public synchronized void resetTime(){
            // stop runs first, so no pending tick adds to the count after it is zeroed.
            stop();
            currentSecond = 0;
        }

        /**
         * 停止
         */
        public synchronized void stop(){
            isStart = false;
            // Clearing isStart also stops a tick that is already running from rescheduling itself,
            // through the check at the top of run.
            ThreadUtils.getMainHandler().removeCallbacks(timeTask);
        }

        private final Runnable timeTask = new Runnable() {
            @Override
            public void run() {
                if(!isStart) return;
                // The next tick is queued before this one's work, at delay seconds less 5 ms
                // (59995 ms at the default).
                ThreadUtils.getMainHandler().postDelayed(timeTask, delay *1000L-5);
                currentSecond += delay;
                if(null != mOnlineTimeListener){
                    // Truncates to whole minutes: 90 seconds, as with a 45-second delay after two
                    // ticks, gives 1.
                    final int minutes = (int) (currentSecond/60f);
                    BackgroundWorkThread.getInstance()
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            mOnlineTimeListener.onTime(minutes, ((int) currentSecond) % 60);
                        }
                    });
                }
            }
        };

        public interface OnlineTimeListener{
            void onTime(int minute,int second);
        }
    }

}
