/*
 * Hosts a full-size WaveLineView and runs a three-state machine (IDLE, LISTENING, THINK) for a
 * voice-input button. setState, setStateWithAutoStop and setStateDelayed all end in applyState,
 * which sends IDLE to the tap handler, THINK to a direct switch or the end sequence, and LISTENING
 * to startListening. startListening plays a prompt sound and starts recording through the
 * VoiceDiscernManager singleton. The listen and end sequences run their steps synchronously: value
 * 2.0 gives step 0 and value 0.0 gives step 2, and the step listeners update state and fire the
 * optional AnimatorCallback, which is null-checked at each use.
 */
package com.renberia.watch.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.util.handler.MainHandler;
import com.dravavio.comm.util.LogUtils;
import com.renberia.watch.R;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.manager.PlayManager;
import com.renberia.watch.manager.VoiceDiscernManager;

/**
 * 语音按钮动画
 */

public class VoiceButton extends FrameLayout {

    /**
     * Kept so the gravity can be changed to CENTER after addView and then re-applied to the wave
     * view.
     */
    private FrameLayout.LayoutParams layoutParams;
    private WaveLineView waveLineView;
    private ValueAnimator animator;
    private int duration = 400;
    private int pendingCount = 0;
    public AnimatorCallback animatorCallback;

    public enum State {
        LISTENING, THINK, IDLE
    }

    /**
     * Public and also writable through setmState, which changes it without any sound, recording or
     * callback.
     */
    public State state = State.IDLE;

    /**
     * The other two constructors chain into this one, so the wave view is added here once per
     * instance.
     */
    public VoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWaveLine();
    }

    public VoiceButton(Context context) {
        this(context, null);
    }

    public VoiceButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setmIvListening(ImageView mIvListening) {
    }

    private void initWaveLine() {
        // The null check keeps a second call from adding another wave view.
        if (waveLineView == null) {
            waveLineView = new WaveLineView(getContext());
            LayoutParams ivLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(waveLineView, ivLp);
            layoutParams = (LayoutParams) waveLineView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            waveLineView.setLayoutParams(layoutParams);
        }

    }

    /**
     * 显示波浪线并重新开始绘制
     */
    public void showListenAnimation() {
        // The listener ignores the step number and runs runEndStep(0.0, null), which only reaches
        // its step-2 branch and does nothing without a callback. The visible effect therefore
        // comes from runListenStep at value 0.0, which shows and resets the wave line.
        startListenAnimator(duration, new AnimatorListener() {
            @Override
            public void onAnimationStep(int step) {
                runEndStep(0.0f, null);
            }
        });
    }

    /**
     * Step 0 hides the wave and enters THINK. Step 2 fires onStart and, only when recording has
     * stopped and this was a click, returns to IDLE and calls show. Example: with click false the
     * button stays in THINK.
     */
    private void playEndAnimation(boolean click) {
        if (animator != null && animator.isRunning())
            return;
        LogUtils.log("VoiceButton", "play(R.raw.end");
        startEndAnimator(duration, new AnimatorListener() {
            @Override
            public void onAnimationStep(int step) {
                switch (step) {
                    case 0:
                        state = State.THINK;
                        break;
                    case 2:
                        if (animatorCallback != null) animatorCallback.onStart();
                        if (!VoiceDiscernManager.getInstance().isRecording()) {
                            if (click) {
                                state = State.IDLE;
                                if (animatorCallback != null) animatorCallback.show();
                            }
                        }
                        break;
                }
            }
        });
    }


    /**
     * Checks run in order: a running animator while LISTENING ignores the tap; IDLE only wakes up.
     * LISTENING runs a short end sequence that goes to IDLE and calls show; any other state
     * (THINK) goes to IDLE, wakes up and calls show at once.
     */
    private void onIdleTap() {
        if (isAnimating() && state == State.LISTENING) {
            return;
        }
        if (state == State.IDLE) { //唤醒
            VoiceDiscernManager.getInstance().wakeup();
            return;
        }
        if (state == State.LISTENING) {
            startEndAnimator(10, new AnimatorListener() {
                @Override
                public void onAnimationStep(int step) {
                    switch (step) {
                        case 0:
                            state = State.IDLE;
                            break;
                        case 2:
                            if (animatorCallback != null) animatorCallback.show();
                            break;
                    }
                }
            });
            return;
        }

        state = State.IDLE;
        VoiceDiscernManager.getInstance().wakeup();
        if (animatorCallback != null) animatorCallback.show();
    }

    /**
     * Defaults autoStop to true. click is always false on this route, so playEndAnimation never
     * returns to IDLE from here.
     */
    public void setState(State state) {
        setStateWithAutoStop(state, true);
    }

    public void setStateWithAutoStop(State state, boolean autoStop) {
        setStateDelayed(state, autoStop, false);
    }

    public void setStateDelayed(State state, boolean autoStop, boolean delayed) {
        applyState(state, false, autoStop, delayed);
    }

    /**
     * @param click 是否是点击
     */
    public void applyState(final State state, final boolean click, final boolean autoStop, final boolean delayed) {
        LogUtil.d("voice Button setState ：" + state + "-" + click + "-" + autoStop + "-" + delayed);
        // A request for IDLE is treated as a tap rather than a plain assignment, so from IDLE it
        // triggers a wakeup.
        if (state == State.IDLE) { //唤醒
            onIdleTap();
            return;
        }
        // From IDLE the state switches at once after onStart. From LISTENING it goes through the
        // end sequence. A THINK request while already in THINK changes nothing.
        if (state == State.THINK) {
            if (this.state == State.IDLE) {
                if (animatorCallback != null) animatorCallback.onStart();
                this.state = state;
                return;
            }
            if (this.state == State.LISTENING) {
                playEndAnimation(click);
                return;
            }
            return;
        }
        if (state == State.LISTENING) {
            startListening(delayed);
            return;
        }
    }

    private void startListening(boolean delayed) {
        // Guards against duplicate requests, so the prompt sound and the recorder are not started
        // twice.
        if ((animator != null && animator.isRunning()) || this.state == State.LISTENING)
            return;
        // The state is set before onStart so the callback already sees LISTENING. If recording is
        // already active, no sound is played and recording is not started, but the state and
        // onStart still change.
        this.state = State.LISTENING;
        if (animatorCallback != null) animatorCallback.onStart();
        if (!VoiceDiscernManager.getInstance().isRecording() && this.state == State.LISTENING) {
            if (AppConfig.isCarVersion()) {
                // On the car build the prompt sound is posted 100 ms later on the main handler
                // instead of being played at once.
                MainHandler.get().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PlayManager.getInstance().play(R.raw.main_button, 888); //按钮提示音
                    }
                }, 100);
            } else {
                PlayManager.getInstance().play(R.raw.main_button, 888); //按钮提示音
            }
            if (AppConfig.isXiaoXunVersion()) {
                // When the second AppConfig flag is set, recording starts 300 ms later on the main
                // handler; otherwise it starts immediately.
                MainHandler.get().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VoiceDiscernManager.getInstance().start(); //开始录音
                    }
                }, 300);
            } else {
                VoiceDiscernManager.getInstance().start(); //开始录音
            }

        }
    }

    // 直接按起止值依次执行各步骤，duration 未使用
    private void startListenAnimator(int duration, AnimatorListener animatorListener) {
        runListenStep(2.0f, animatorListener);
        runListenStep(0.0f, animatorListener);
    }

    private void startEndAnimator(int duration, AnimatorListener animatorListener) {
        runEndStep(2.0f, animatorListener);
        runEndStep(0.0f, animatorListener);
    }

    /**
     * Maps the value to a step: 2.0 gives 0, 1.0 or any other value gives 1, and 0.0 gives 2.
     * Exact float comparison holds because callers pass literals.
     */
    private void runListenStep(float value, AnimatorListener callback) {
        LogUtil.log("VoiceButton", "startListenAnimator value = " + value);
        if (2.0f == value) {

            if (callback != null) callback.onAnimationStep(0);

        } else if (1.0f == value) {

            if (callback != null) callback.onAnimationStep(1);

        } else if (0.0f == value) {

            if (callback != null) callback.onAnimationStep(2);

            waveLineView.setVisibility(VISIBLE);
            // reset clears the wave view's intro state and nulls its coordinates, so its geometry
            // is rebuilt on the next frame.
            waveLineView.reset();
            LogUtil.log("VoiceButton", "mWaveLineView.startAnim()");

        } else {
            if (callback != null) callback.onAnimationStep(1);
        }
    }

    private void runEndStep(float value, AnimatorListener callback) {
        if (2.0f == value) {

            // Volume and visibility change before step 0 runs, so the listener already sees a
            // hidden wave.
            waveLineView.setVolume(30);
            waveLineView.setVisibility(INVISIBLE);
            if (callback != null) callback.onAnimationStep(0);

        } else if (1.0f == value) {

            if (callback != null) callback.onAnimationStep(1);

        } else if (0.0f == value) {

            if (callback != null) callback.onAnimationStep(2);

        } else {
            if (callback != null) callback.onAnimationStep(1);
        }
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void setVolume(int volume) {
        // The wave view ignores values within its volume threshold of the current target.
        waveLineView.setVolume(volume);
    }

    public State getState() {
        return this.state;
    }

    public void setmState(State mState) {
        this.state = mState;
    }

    private interface AnimatorListener {
        void onAnimationStep(int step);
    }

    public void setAnimatorCallback(AnimatorCallback callback) {
        animatorCallback = callback;
    }

    /**
     * onStart fires when entering LISTENING or THINK. show fires when the button returns to IDLE
     * through a tap or a click-ended sequence.
     */
    public interface AnimatorCallback {
        void onStart();

        void show();
    }

}
