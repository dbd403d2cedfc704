/*
 * Runs a countdown of useTimeLimit ms whose handling alternates between two states held in
 * NowState. In Stop, the end of the countdown records a start time, the shown work name and a rest
 * limit in DataStore, switches to Start and notifies mainActivity. In Start, each tick sends the
 * remaining seconds to addictionAcitivity, and the end clears the stored values, switches back to
 * Stop and notifies that activity. The timer does not restart itself, so the next phase begins
 * only when StartTime is called again.
 */
package com.renberia.watch.manager;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.renberia.watch.activity.AntiAddictionAcitivity;
import com.renberia.watch.activity.MainActivity;
import com.renberia.watch.activity.callback.AppStringCallback;
import com.renberia.watch.common.AppGetString;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.entity.AppGetStringEntity;
import com.renberia.watch.request.AppStringRequest;

/**
 * 防沉迷处理类
 * 主要处理时间设置 ，时间便利等 具体看appString 接口
 */

public class AntiAddictionManager {
    public static  AntiAddictionManager instance;
    public static  AppGetStringEntity appGetStringEntityNormal= new AppGetStringEntity();
    public   static  AppGetStringEntity appGetStringEntity = new AppGetStringEntity();
    /**
     * 240000 ms, which is four minutes. StartTime reads it each time it builds a timer, so a
     * change affects only later timers.
     */
    public static   long useTimeLimit= Long.parseLong("240000");              ///默认的使用时间
    /**
     * Starts in Stop, so the first StartTime runs the Stop branch.
     */
    private   TypeAntiAddicotion NowState = TypeAntiAddicotion.Stop;
    public CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the latest Stop-phase tick; StopTime stores this value when it is
     * nonzero.
     */
    long starttime = 0;

    /**
     * Dereferenced without a check on Start-phase ticks and at the end of the Start phase, so it
     * must be set before such a timer runs.
     */
    public AntiAddictionAcitivity addictionAcitivity;

    public MainActivity mainActivity;
    public static AntiAddictionManager getInstance() {
        if (instance == null) {
            instance = new AntiAddictionManager();
        }
        return instance;
    }

    public enum TypeAntiAddicotion {
        /**
         * 开始计时
         */
        Start,
        /**
         * 结束计时
         */
        Stop
    }



    /**
     * Cancels and drops any running timer first, so only one countdown runs at a time.
     */
    public void StartTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(useTimeLimit, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                switch (getNowState()) {
                    case Start:
                        addictionAcitivity.showStartTimer(millisUntilFinished / 1000);
                        break;
                    case Stop:
                        starttime = millisUntilFinished;
                        // When the remaining whole seconds reach 3, it requests the AntiAddiction
                        // string through ParamsManager. The callback methods here are empty.
                        if (millisUntilFinished / 1000 == 3L) {
                            AppStringRequest request=   new AppStringRequest(new AppStringCallback() {
                                @Override
                                public void showNowTime(long now) {

                                }

                                @Override
                                public void getResult(String url) {

                                }

                                @Override
                                public Context getContext() {
                                    return null;
                                }
                            });
                            request.request(ParamsManager.Get_App_String("AntiAddiction"));
                        }
                        break;
                }

            }

            @Override
            public void onFinish() {
                switch (getNowState()) {
                    case Start:
                        // The Start phase has ended: the stored start time and rest limit are
                        // cleared, and the state goes back to Stop.
                        setNowState(TypeAntiAddicotion.Stop);
                        DataStore.SetStart_anti_restTimeLimit("");
                        DataStore.SetStart_anti("");
                        addictionAcitivity.showStopTimer();
                        break;
                    case Stop:
                        // The Stop phase has ended: it saves the current time, the shown work name
                        // and the rest limit from appGetStringEntity, then switches to Start. Each
                        // branch below stores the currently shown work name.
                        DataStore.SetStart_anti("" + System.currentTimeMillis());
                        if (!TextUtils.isEmpty(DataStore.GetStart_WarkName())) {
                            if (AppGetString.getInstance().getShowedWorkName().equals("手表推荐")) {
                                DataStore.SetStart_WarkName("手表推荐");
                            } else {
                                DataStore.SetStart_WarkName("" + AppGetString.getInstance().getShowedWorkName());
                            }
                        } else {
                            DataStore.SetStart_WarkName("" + AppGetString.getInstance().getShowedWorkName());
                        }
                        DataStore.SetStart_anti_restTimeLimit("" + appGetStringEntity.getAntiAddiction().getRestTimeLimit());
                        setNowState(TypeAntiAddicotion.Start);
                        if (mainActivity != null) {
                            mainActivity.showStopTimer();
                        }
                        break;
                }
            }
        }.start();
    }

    /**
     * Saves the remaining Stop-phase time if any tick recorded it, then cancels the timer. The
     * timer reference is kept, and NowState is left unchanged.
     */
    public void StopTime() {
        if (countDownTimer!= null  ) {
            if (starttime != 0) {
                DataStore.SetStart_anti_startTimeLimit("" + starttime);
            }
            countDownTimer.cancel();
        }
    }

    public TypeAntiAddicotion getNowState() {
        return NowState;
    }

    public void setNowState(TypeAntiAddicotion nowState) {
        NowState = nowState;
    }

}
