/*
 * Reacts to system broadcasts for as long as the service lives, and shows an achievement prompt
 * over the top activity. onCreate registers one SystemBroadCastReceiver for screen, system-dialog
 * and alarm actions, plus phone state on one channel, and onDestroy unregisters it. On screen-off,
 * alarm and active-call events the receiver pauses or stops the QiWuVoice speech and recognition
 * engines, and it records the screen state in App. On the isHwChannel build, screen-off arms a
 * 30-second timer that kills the process unless the screen turns on first. showDialog plays a
 * Lottie animation loaded from a URL, then reveals a text prompt that dismisses itself after a
 * five-second countdown.
 */
package com.renberia.watch.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.dravavio.commondialog.dialog.CustomDialog;
import com.dravavio.qiwusession.QiWuVoice;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.activity.MyDailyTasksActivity;
import com.renberia.watch.helper.CountDownTimerHelper;
import com.renberia.watch.manager.AudioFocusManager;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.ChannelJudgeUtils;
import com.renberia.watch.utils.DateUtils;
import com.renberia.watch.utils.LottieUtils;

public class AppService extends Service {
    private static final String TAG = AppService.class.getSimpleName();

    /**
     * 判断限制时间
     */
    private final int TIME_LIMIT = 30 * 1000;
    /**
     * Set by registerSystem. onDestroy unregisters it only when it is non-null.
     */
    private SystemBroadCastReceiver mSystemBroadCastReceiver;
    private boolean isDestroy;

    @Override
    public IBinder onBind(Intent intent) {
        return new AppBinder();
    }

    @Override
    public void onCreate() {
        // The receiver is registered here, once per service creation, and paired with the single
        // unregister in onDestroy.
        isDestroy = false;
        registerSystem();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        if (mSystemBroadCastReceiver != null) {
            unregisterReceiver(mSystemBroadCastReceiver);
        }
    }

    /**
     * Builds a new receiver and registers it. The phone-state action is added only when
     * ChannelJudgeUtils.isZhangYuChannel() is true, so on other channels onReceive never sees that
     * case; the alarm-view action is added on every channel.
     */
    public void registerSystem() {
        mSystemBroadCastReceiver = new SystemBroadCastReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //下面是章鱼渠道添加的，打电话的时候停止播音
        if (ChannelJudgeUtils.isZhangYuChannel()) {
            intentFilter.addAction("android.intent.action.PHONE_STATE");
            LogUtils.i("add PHONE_STATE");
        }
        //闹钟响起来也停止播音
        intentFilter.addAction("com.xtc.alarmclock.action.ALARM_VIEW_SHOWING");
        registerReceiver(mSystemBroadCastReceiver, intentFilter);
    }

    /**
     * Static, so it holds no reference to the enclosing service; getService returns the binder
     * itself.
     */
    public static class AppBinder extends Binder {
        public AppBinder getService() {
            return AppBinder.this;
        }
    }


    /**
     * 系统广播
     */
    class SystemBroadCastReceiver extends BroadcastReceiver {

        /**
         * Created lazily on the first screen-off and reused afterwards. Each start() begins the
         * full TIME_LIMIT count again, and screenOnCheck's cancel() stops it before onFinish can
         * run.
         */
        private CountDownTimer screenOffCountDown;

        /**
         * 息屏倒计时检测
         */
        private void screenOffCheck() {
            if (screenOffCountDown == null) {
                screenOffCountDown = new CountDownTimer(TIME_LIMIT, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.i(TAG, "息屏倒计时: " + DateUtils.timestampString(millisUntilFinished, "mm:ss"));
                    }

                    @Override
                    public void onFinish() {
                        Log.i(TAG, "息屏超时关闭app进程");
                        // Reached only when no screen-on cancelled the timer within TIME_LIMIT.
                        App.killAppProcess();
                    }
                };
            }
            screenOffCountDown.start();
        }

        /**
         * 亮屏倒计检测
         */
        private void screenOnCheck() {
            // Stays null until the first screen-off on the isHwChannel build, so a screen-on
            // before any screen-off has nothing to cancel.
            if (screenOffCountDown != null) {
                screenOffCountDown.cancel();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with a null or empty action, and actions that match no case, pass through
            // without effect.
            if (!TextUtils.isEmpty(intent.getAction())) {
                switch (intent.getAction()) {
                    case Intent.ACTION_SCREEN_OFF:
                        // Screen-off only pauses the current TTS item, while the alarm and
                        // active-call cases below stop the queue engine outright. The recognizer
                        // is stopped in all three cases.
                        QiWuVoice.getInstance().getQueueTTSPlayEngine().pauseCurrentPlay();
                        QiWuVoice.getInstance().getASREngine().stop();
                        App.getInstance().setScreenOn(false);
                        //只有华为渠道需要检测息屏是否超时，如果超时则退出应用
                        if (ResourceUtils.getBoolean(R.bool.isHwChannel)) {
                            Log.i(TAG, "进入息屏");
                            screenOffCheck();
                        }
                        break;
                    case Intent.ACTION_SCREEN_ON:
                        App.getInstance().setScreenOn(true);
                        //只有华为渠道需要检测息屏是否超时，如果超时则退出应用
                        if (ResourceUtils.getBoolean(R.bool.isHwChannel)) {
                            screenOnCheck();
                        }
                        break;
                    case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                        //只有华为渠道需要检测此广播
                        if (ResourceUtils.getBoolean(R.bool.isHwChannel)) {
                            // Kills the process at once, with no countdown, on any
                            // close-system-dialogs broadcast.
                            App.killAppProcess();
                        }
                        break;
                    case "com.xtc.alarmclock.action.ALARM_VIEW_SHOWING":
                        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                        QiWuVoice.getInstance().getASREngine().stop();
                        break;
                    //通话信息 ,章鱼渠道添加
                    case TelephonyManager.ACTION_PHONE_STATE_CHANGED:
                        String State = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                        LogUtils.i("电话状态 state = " + State);
                        // IDLE means no call is active, and audio focus is requested again 500 ms
                        // later on the main thread. Any other state, such as ringing or off-hook,
                        // or a missing extra (null), stops playback and recognition.
                        if (TelephonyManager.EXTRA_STATE_IDLE.equals(State)) {
                            ThreadUtils.runOnUiThreadDelayed(() -> {
                                AudioFocusManager.getInstance().requestAudioFocus();
                            }, 500);
                        } else {
                            QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                            QiWuVoice.getInstance().getASREngine().stop();
                        }
                        break;
                }
            }
        }
    }


    /**
     * Returns without showing anything when there is no top activity or it is finishing. Otherwise
     * the dialog appears with the animation area visible; only after the animation ends, or fails
     * to load, is the text prompt faded in.
     */
    public void showDialog(String workName, String gifPath) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }
        CustomDialog customDialog = new CustomDialog(ActivityUtils.getTopActivity())
                .setCustomView(R.layout.dialog_achievement);
        customDialog.show();
        View rootView = customDialog.getRootView();
        View viewDialogue = rootView.findViewById(R.id.viewDialogue);
        ViewGroup viewGroup = rootView.findViewById(R.id.viewGroup);
        TextView tvText = rootView.findViewById(R.id.tvText);
        TextView tvTextLeft = rootView.findViewById(R.id.tvTextLeft);
        View vLeft = rootView.findViewById(R.id.vLeft);
        View vRight = rootView.findViewById(R.id.vRight);
        tvText.setText("恭喜达成" + workName + "成就，要去看看吗？");

        // The two areas are swapped later, when the animation ends or its load returns null.
        viewGroup.setVisibility(View.VISIBLE);
        viewDialogue.setVisibility(View.GONE);


        // The empty listener makes the root view consume taps on the dialog background, so those
        // taps do nothing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The left button only closes the dialog.
        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

        // The right button opens MyDailyTasksActivity and then closes the dialog.
        vRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(MyDailyTasksActivity.class);
                customDialog.dismiss();
            }
        });
        // Posted so that the container is attached before the animation view is added and the URL
        // load starts.
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                // Clears whatever the layout put in the container, so only the new animation view
                // fills it.
                viewGroup.removeAllViews();
                LottieAnimationView lottieView = new LottieAnimationView(ActivityUtils.getTopActivity());
                viewGroup.addView(lottieView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                LottieUtils.fromUrl(viewGroup, gifPath, new Consumer<LottieComposition>() {
                    @Override
                    public void accept(LottieComposition composition) {
                        // A null composition empties the container and fades the prompt in at
                        // once. On that path no auto-dismiss timer starts; the buttons close it.
                        if (composition != null) {
                            lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Removing the listener first keeps this block from running
                                    // again on any later end event from the same view.
                                    lottieView.removeAnimatorListener(this);
                                    lottieView.cancelAnimation();
                                    viewGroup.removeAllViews();
                                    viewGroup.setVisibility(View.GONE);
                                    AnimationUtils.fadeIn(viewDialogue);
                                    // Counts down 5000 ms and dismisses the dialog in onFinish.
                                    // Each tick sets the left label by integer division, so 4999
                                    // ms remaining shows 取消(4s).
                                    new CountDownTimerHelper().start(5000, new CountDownTimerHelper.CallBack() {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            tvTextLeft.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tvTextLeft.setText("取消(" + millisUntilFinished / 1000 + "s)");
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFinish() {
                                            customDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            lottieView.setComposition(composition);
                            lottieView.playAnimation();
                        } else {
                            viewGroup.removeAllViews();
                            viewGroup.setVisibility(View.GONE);
                            AnimationUtils.fadeIn(viewDialogue);
                        }
                    }
                });
            }
        });
    }
}
