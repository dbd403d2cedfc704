/*
 * Counts reading seconds while a lifecycle owner is resumed and uses them for two purposes. Each
 * tick adds the counter's elapsed time to today's saved base and saves the result. At 10 and 30
 * minutes, and at each whole hour after that, it reports the total to VitalityApi. A session can
 * be marked VIP through setVip. When it is, the remote frontEndPaymentControl switch is on and the
 * account is not a VIP, the same ticks count a trial allowance, notify OnVipReadTimeListener and
 * stop the counter once the allowance is used up. Totals persist in SPUtils keys, while remote
 * config and VIP state arrive asynchronously into fields that the tick handlers read.
 */
package com.renberia.app.module.story.chat.function;

import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dravavio.appconfigapi.AppConfigAPI;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dravavio.vitalityapi.VitalityApi;
import com.renberia.app.api.MobileAPI;
import com.renberia.app.manager.OnlineTimeManager;
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread;

/**
 * 阅读计时器 用作体力值发放
 */
@Deprecated
public class ReadTimer implements LifecycleEventObserver {

    private static final String TAG = "ReadTimer";
    private int toDayReadTime;

    public static final boolean isDebug = false;

    AppConfigAPI requestAPI=QiWuService.getInstance().getRequestAPI(AppConfigAPI.class);
    private boolean isVipUser;
    private boolean frontEndPaymentControl;

    /**
     * Seconds of trial added by each addVIPReadTime call, taken from remote config.
     */
    private int popUpDuration;
    /**
     * Trial allowance in seconds; 0 means no allowance has been set yet.
     */
    private int vipUsableTime;
    private int toDayVipReadTime;
    private OnVipReadTimeListener onVipReadTimeListener;

    public OnlineTimeManager.OnlineTimeCount onlineTimeCount = new OnlineTimeManager.OnlineTimeCount();
    private boolean isVip;

    public ReadTimer(LifecycleOwner activity) {
        // Registering here lets onStateChanged start the counter on ON_RESUME and stop it on
        // ON_PAUSE.
        activity.getLifecycle().addObserver(this);
        onlineTimeCount.setDelay(1);
        onlineTimeCount.setOnlineTimeListener(new OnlineTimeManager.OnlineTimeCount.OnlineTimeListener() {
            @Override
            public void onTime(int minute, int second) {
                onReadTime(minute, second);
                onVipReadTime(minute, second);
            }

        });
        BackgroundWorkThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Clears the three saved counters when lastOnlineTime shifted back 24 hours falls
                // on today's date, leaving the base fields at their default 0; otherwise the saved
                // bases are loaded.
                if (TimeUtils.isToday(SPUtils.getInstance().getLong("lastOnlineTime") - 1000 * 60 * 60 * 24)) {
                    SPUtils.getInstance().put("toDayReadTime", 0);
                    SPUtils.getInstance().put("toDayVipReadTime", 0);
                    SPUtils.getInstance().put("vipUsableTime", 0);
                } else {
                    toDayReadTime = SPUtils.getInstance().getInt("toDayReadTime", 0);
                    toDayVipReadTime = SPUtils.getInstance().getInt("toDayVipReadTime", 0);
                    LogUtils.i(TAG, "toDayVipReadTime:" + toDayVipReadTime);
                }
                // Read after either branch, so after a clear it is 0 and the popUpDuration
                // callback fills it.
                vipUsableTime = SPUtils.getInstance().getInt("vipUsableTime", 0);

            }
        });

        loadVipInfo();

        requestAPI.takeBooleanValue("functionSwitch/frontEndPaymentControl", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean frontEndPaymentControl) {
                // A null value from config counts as off.
                ReadTimer.this.frontEndPaymentControl = frontEndPaymentControl != null && frontEndPaymentControl;
                LogUtils.i(TAG, "VIP 配置试用开关：" + ReadTimer.this.frontEndPaymentControl);
            }
        });

        requestAPI.takeIntValue("onStart/frontEndPaymentControl/popUpDuration", new Consumer<Integer>() {
            @Override
            public void accept(final Integer integer) {
                LogUtils.i(TAG, "VIP 配置试用时长：" + integer);
                BackgroundWorkThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if(integer == null){
                            return;
                        }
                        // The remote value applies only when no allowance was saved; if it is also
                        // 0, the allowance falls back to 600 seconds. A null value leaves both
                        // fields unchanged.
                        if (ReadTimer.this.vipUsableTime == 0) {
                            ReadTimer.this.vipUsableTime = integer;
                        }
                        if (ReadTimer.this.vipUsableTime == 0) {
                            ReadTimer.this.vipUsableTime = 60 * 10;
                        }
                        ReadTimer.this.popUpDuration = integer;
                    }
                });

            }
        });
    }

    public void startTime() {
        onlineTimeCount.startTime();
    }

    public void loadVipInfo() {
        LogUtils.i(TAG, "loadVipInfo");
        QiWuService.getInstance().getRequestAPI(MobileAPI.class).queryVipState(new APICallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // Any positive count marks the account as VIP.
                isVipUser = integer > 0;
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                BackgroundWorkThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Retried every 1000 ms with no limit, so isVipUser stays false until a
                        // query succeeds.
                        loadVipInfo();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        LogUtils.i(TAG, "onStateChanged:" + event);
        if (event == Lifecycle.Event.ON_RESUME) {
            onlineTimeCount.startTime();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onlineTimeCount.stop();
        }
    }

    public void setVip(boolean isVip, OnVipReadTimeListener mOnVipReadTimeListener) {
        // onVipReadTime checks isVip first, so nothing is counted or reported before this call.
        onVipReadTimeListener = mOnVipReadTimeListener;
        this.isVip = isVip;
    }

    /**
     * 增加阅读时间
     */
    private void onReadTime(int minute, int second) {
        boolean isAdd = false;
        // The base is toDayReadTime. For example, a base of 540 plus onTime(1, 0) gives 600, so
        // minute is 10 and 600 is reported.
        int totalReadTime = toDayReadTime + minute * 60 + second;
        // From here on, minute holds the total whole minutes, not the counter's own.
        minute = totalReadTime / 60;
        //判断是否为到达刷新时间
        if (second == 0 && (minute == 10 || minute == 30)) {
            isAdd = true;
        }
        //判断是否到整点刷新
        if (minute > 30 && minute % 60 == 0 && second == 0) {
            isAdd = true;
        }
        if (isAdd) {
            // Sends the total in seconds, rounded down to whole minutes.
            QiWuService.getInstance().getRequestAPI(VitalityApi.class).updateUseTime(minute * 60, new APICallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    LogUtils.i(TAG, "updateUseTime onSuccess:" + aVoid);
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    LogUtils.i(TAG, "updateUseTime error:" + errorInfo);
                }
            });

        }

        // Only the stored value advances; the field toDayReadTime keeps its loaded base and the
        // counter supplies the rest.
        SPUtils.getInstance().put("toDayReadTime", totalReadTime);
        SPUtils.getInstance().put("lastOnlineTime", System.currentTimeMillis());
    }

    public void addVIPReadTime(){
        // Extends the allowance by one popUpDuration, saves it and restarts the counter that
        // onVipReadTime stops when the allowance runs out.
        vipUsableTime += this.popUpDuration;
        SPUtils.getInstance().put("vipUsableTime", vipUsableTime);
        LogUtils.i(TAG, "addVIPReadTime:" + vipUsableTime);
        onlineTimeCount.startTime();
    }

    public int getPopUpDuration() {
        return popUpDuration;
    }

    public boolean isVipUser() {
        return isVipUser;
    }

    public boolean isFrontEndPaymentControl() {
        return frontEndPaymentControl;
    }

    private void onVipReadTime(int minute, int second) {
        if (!isVip) {
            return;
        }
        if (!frontEndPaymentControl) {
            return;
        }
        if (isVipUser) {
            return;
        }
        // Checked before counting, so a tick over the allowance stops the counter and neither
        // notifies nor saves.
        if (isCannotReadVipWord()) {
            onlineTimeCount.stop();
            return;
        }

        // Same base-plus-elapsed sum as reading time, built on toDayVipReadTime.
        int readVipTime = minute * 60 + second + toDayVipReadTime;
        if (onVipReadTimeListener != null) {
            onVipReadTimeListener.onVipTime(readVipTime, vipUsableTime);
        }
        SPUtils.getInstance().put("toDayVipReadTime", readVipTime);
    }

    public boolean isCannotReadVipWord() {
        // Strictly greater: a base of 500, a counter at 101 and an allowance of 600 give 601 >
        // 600, so true; at exactly 600 reading continues. Always false until setVip marks the
        // session.
        return isVip && (toDayVipReadTime + onlineTimeCount.getCurrentSecond() > vipUsableTime);
    }

    public interface OnVipReadTimeListener {
        void onVipTime(int totalTime, int vipUsableTime);
    }

}
