/*
 * Draws the voice input control of a chat screen as five stacked state groups (idle, thinking,
 * partial text, dialogue, recording) and shows one at a time, with the current state kept as a
 * number in mType. Callers drive it through beginIdle, beginAsr, beginThink, beginDialogue and
 * setEndDialogue, and feed recognised text through setPartialText, setTextResult and setAsrResult.
 * setTouchModelListener turns the idle group into either a tap-to-speak button or a hold-to-talk
 * button with slide-up-to-cancel and a 30 second limit, and reports back through
 * TouchModelListener. Both modes first check the network, the VIP flags, the chat type and the
 * energy from EnergyHelper. showTimeOut uses the same energy figures and a persisted flag to show
 * a low-energy animation.
 */
package com.renberia.watch.wight;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwusession.QiWuVoice;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.github.dfqin.grantor.PermissionsUtil;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.helper.ConfigSettingHelper;
import com.renberia.watch.helper.CountDownTimerHelper;
import com.renberia.watch.helper.EnergyHelper;
import com.renberia.watch.helper.VipHelper;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.popup.StoryTimeOutPop;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.FastClickUtils;
import com.renberia.watch.utils.StringUtils;
import com.renberia.watch.utils.UserUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoiceButton extends ConstraintLayout {
    /**
     * Values for screenType. setPartialText writes text only when it is IMAGE_SCREEN, and
     * setTextResult writes the hold-mode text only in that case.
     */
    public static final int IMAGE_SCREEN = 1;
    public static final int DIALOG_SCREEN = 0;
    /**
     * 剧情对话
     */
    public static final int CHAT_TYPE = 0;
    /**
     * 角色扮演
     */
    public static final int ROLE_TYPE = 1;
    /**
     * 手动点击模式
     */
    public static final String CLICK_MODE = "clickMode";
    /**
     * 按住说话模式
     */
    public static final String TOUCH_MODE = "touchMode";
    private final Context mContext;
    /**
     * idle
     */
    private ViewGroup viewIdle;
    /**
     * 对话
     */
    private ViewGroup viewDialogue;
    /**
     * 录音
     */
    private ViewGroup viewAsr;
    /**
     * 思考中...
     */
    private ViewGroup viewThink;
    /**
     * 识别
     */
    private ViewGroup viewPartial;
    /**
     * lottie
     */
    private LottieAnimationView vLottie;
    /**
     * Supplied from outside this layout by setTimeOutView; null until then, which showTimeOut
     * checks before using it.
     */
    private LottieAnimationView vLottieTimeOut;
    /**
     * npc名称
     */
    private TextView tvNpcName;
    /**
     * 动画
     */
    private ImageView ivAnimation;
    /**
     * 背景
     */
    private View vBackground;
    /**
     * 识别文字
     */
    private TextView tvPartialText;
    /**
     * Set through setScreenType; the default 0 equals DIALOG_SCREEN.
     */
    private int screenType;

    /**
     * 0=idle
     * 1=识别中...
     * 2=思考中...
     * 3=对话
     * 4=对话结束
     */
    private int mType;
    /**
     * Own copy of the latest dialogue list, replaced as a whole by setDialogList; the hold-mode
     * press handler reads its last entry on each press.
     */
    private final CopyOnWriteArrayList<Dialogue> mNewNpcList = new CopyOnWriteArrayList<>();

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * 0 = 剧情对话 1 = 角色扮演
     */
    private int chatType;

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * When true, the payment interception in both button modes and the low-energy animation in
     * showTimeOut are all skipped.
     */
    private boolean isVip;

    /**
     * 更新最新的 npc 列表
     */
    public void setDialogList(CopyOnWriteArrayList<Dialogue> newNpcList) {
        // Clearing before adding makes this list match the argument exactly; later additions to or
        // removals from the argument's list do not reach this one.
        mNewNpcList.clear();
        mNewNpcList.addAll(newNpcList);
    }

    /**
     * vip是否生效
     */
    public boolean isVipWork() {
        return vipWork;
    }

    public void setVipWork(boolean vipWork) {
        this.vipWork = vipWork;
    }

    /**
     * Together with isVip and chatType, decides whether an empty energy balance blocks speaking;
     * showTimeOut acts only while it is true.
     */
    private boolean vipWork;

    public String getAsrResult() {
        return asrResult;
    }

    public void setAsrResult(String asrResult) {
        // Appends instead of replacing, so recognition chunks pile up: "hello " then " world"
        // gives "helloworld", because each chunk is trimmed. The argument must not be null.
        // cancelAsrResult and the start of each hold-to-talk session clear the result.
        this.asrResult += asrResult.trim();
    }

    private String asrResult = "";

    public void cancelAsrResult() {
        asrResult = "";
    }

    /**
     * Reason passed to TouchModelListener.intercept; PAYMENT is sent when a non-VIP user with no
     * energy tries to speak.
     */
    public enum Intercept {
        PAYMENT,
    }

    /**
     * 是否正在按住按钮说话
     */
    public boolean isTouchButton() {
        return isTouchButton;
    }

    /**
     * The flag is true from the moment the delayed hold-to-talk start runs until release or the
     * end of the 30 second timer. Move and release handling act only while it is true.
     */
    public void setTouchButton(boolean touchButton) {
        isTouchButton = touchButton;
    }

    /**
     * 是否正在按住按钮说话
     */
    private boolean isTouchButton;
    /**
     * ASR 时取消
     */
    private boolean isAsrCancel;

    public boolean isAsrCancel() {
        return isAsrCancel;
    }

    public void setAsrCancel(boolean asrCancel) {
        isAsrCancel = asrCancel;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    /**
     * Callbacks from the idle button. start fires when recording begins, cancel when the hold ends
     * in the cancel zone, sub when it ends normally, and intercept when speaking is blocked. For
     * sub and cancel, auto is true when the 30 second timer ended the hold and false when the
     * finger was lifted.
     */
    public interface TouchModelListener {
        void start();

        /**
         * @param auto true 倒计时结束时取消，false 手指松开时取消
         */
        void cancel(boolean auto);

        void intercept(Intercept type);

        void sub(boolean auto);
    }

    /**
     * All five state groups, filled in idleInit, so that reset can hide every one of them before a
     * begin method shows one.
     */
    private final ArrayList<ViewGroup> viewList = new ArrayList<>();


    /**
     * showTimeOut can only show something after this call, since vLottieTimeOut stays null until
     * then. The animation is loaded once here and set to loop until it is paused.
     */
    public void setTimeOutView(LottieAnimationView lottieAnimationView) {
        vLottieTimeOut = lottieAnimationView;
        vLottieTimeOut.setAnimation("time_out.json");
        vLottieTimeOut.setRepeatCount(LottieDrawable.INFINITE);
        vLottieTimeOut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                vLottieTimeOut.pauseAnimation();
                // The popup is created once the energy query answers, whatever Boolean it reports.
                EnergyHelper.INSTANCE.queryEnergy(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        new StoryTimeOutPop(getContext());
                    }
                });
            }
        });
    }

    public VoiceButton(Context context) {
        this(context, null);
    }

    public VoiceButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before idleInit, which finds the child views by
     * id.
     */
    public VoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_vocie_button, this);
        idleInit();
    }

    /**
     * 初始化
     */
    private void idleInit() {
        viewIdle = findViewById(R.id.viewIdle);
        viewDialogue = findViewById(R.id.viewDialogue);
        viewAsr = findViewById(R.id.viewAsr);
        viewThink = findViewById(R.id.viewThink);
        viewPartial = findViewById(R.id.viewPartial);
        vLottie = findViewById(R.id.vLottie);
        tvNpcName = findViewById(R.id.tvNpcName);
        ivAnimation = findViewById(R.id.ivAnimation);
        vBackground = findViewById(R.id.vBackground);
        tvPartialText = findViewById(R.id.tvPartialText);

        viewList.add(viewIdle);
        viewList.add(viewThink);
        viewList.add(viewPartial);
        viewList.add(viewDialogue);
        viewList.add(viewAsr);

        // Adds a full-size waveform line to the recording group and starts its wave animation
        // here, once, not each time recording begins.
        LineView view = new LineView(getContext());
        view.setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.waveAnim();
        viewAsr.addView(view);

        // The looping animation is played only in the dialogue state, through beginDialogue and
        // animaStart.
        vLottie.setAnimation("bobao.json");
        vLottie.setRepeatCount(LottieDrawable.INFINITE);


        // Tapping the thinking group switches straight back to the idle state.
        viewThink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                beginIdle();
            }
        });
    }

    /**
     * Pauses the dialogue animation and hides every state group; each begin method calls this
     * first, so only the group it shows next stays visible.
     */
    public void reset() {
        vLottie.pauseAnimation();
        for (int index = 0; index < viewList.size(); index++) {
            viewList.get(index).setVisibility(GONE);
        }
    }


    /**
     * 开始录音Asr
     */
    public void beginAsr() {
        // In hold-to-talk mode only the state number changes, because the recording display lives
        // in the container given to setTouchModelListener. In tap mode, the true tag on
        // tvPartialText tells setPartialText that its first result must switch the display to the
        // partial group.
        mType = 1;
        if (!isTouchMode()) {
            reset();
            viewAsr.setVisibility(VISIBLE);
            tvPartialText.setTag(true);
        }
    }

    /**
     * 开始思考
     */
    public void beginThink() {
        mType = 2;
        reset();
        viewThink.setVisibility(VISIBLE);
    }

    /**
     * 等待状态
     */
    public void beginIdle() {
        mType = 0;
        reset();
        viewIdle.setVisibility(VISIBLE);
    }

    public void beginDialogue() {
        mType = 3;
        reset();
        vLottie.playAnimation();
        viewDialogue.setVisibility(VISIBLE);
    }

    /**
     * Pause and resume work only in the dialogue state (mType 3), so the animation is never
     * started while another group is showing.
     */
    public void animaPause() {
        if (isDialogueStatus()) {
            vLottie.pauseAnimation();
        }
    }

    public void animaStart() {
        if (isDialogueStatus()) {
            vLottie.playAnimation();
        }

    }

    public void onVolumeChanged(int volume) {

    }

    /**
     * Writes each partial recognition result. On IMAGE_SCREEN, the first call after a tap-mode
     * beginAsr finds the tag true, sets state 1, shows the partial group and clears the tag, so
     * later calls only replace the text. On DIALOG_SCREEN nothing is written. The hold-mode text
     * view is null until setTouchModelListener runs in hold mode, hence the null check.
     */
    public void setPartialText(String content) {
        if (isTouchMode()) {
            if (null != tvTouchPartialText && screenType == IMAGE_SCREEN) {
                tvTouchPartialText.setText(content);
            }
        }
        if (screenType == IMAGE_SCREEN) {
            // The tag is null until beginAsr or this method sets it, so it is checked for null
            // before unboxing.
            Boolean tag = (Boolean) tvPartialText.getTag();
            if (null != tag && tag) {
                mType = 1;
                reset();
                tvPartialText.setTag(false);
                tvPartialText.setText("");
                viewPartial.setVisibility(VISIBLE);
            }
            tvPartialText.setText(content);
        }

    }

    /**
     * Keeps the guide view so that the first hold-mode press can hide it; the fade-in is posted to
     * the view's message queue instead of running at once.
     */
    public void showGuideTouch(View view) {
        if (null != view) {
            vGuide = view;
            vGuide.post(new Runnable() {
                @Override
                public void run() {
                    AnimationUtils.fadeIn(view);
                }
            });
        }
    }

    /**
     * Only for non-VIP users while vipWork is on, and only in two bands of current over total
     * energy. Example with total 100: energy 40 is in the 20 to 50 band, so if timeFlag is 0 the
     * animation plays for 5 seconds and timeFlag becomes 1. Energy 15 is in the lowest band, where
     * the animation plays with no timed hide, but only once timeFlag is 1.
     */
    public void showTimeOut() {
        if (!isVip && vipWork) {
            int currentEnergy = EnergyHelper.INSTANCE.getCurrentEnergy();
            int totalEnergy = EnergyHelper.INSTANCE.getTotalEnergy();
            int timeFlag = SPUtils.getInstance().getInt("timeFlag", 0);
            if (currentEnergy <= totalEnergy * 0.5 && currentEnergy > totalEnergy * 0.2) {
                if (null != vLottieTimeOut) {
                    if (timeFlag == 0) {
                        vLottieTimeOut.setVisibility(VISIBLE);
                        vLottieTimeOut.playAnimation();
                        // Stored through SPUtils, so later calls in this band skip the animation
                        // for as long as the flag stays 1.
                        SPUtils.getInstance().put("timeFlag", 1);
                        vLottieTimeOut.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                vLottieTimeOut.pauseAnimation();
                                vLottieTimeOut.setVisibility(GONE);
                            }
                        }, 5 * 1000);
                    }
                }
                // Returning here stops the middle band from also reaching the lowest-band check.
                // With total 0 both bounds are 0, so energy 0 fails the first band (0 > 0 is
                // false) and reaches the second.
                return;
            }
            if (currentEnergy <= totalEnergy * 0.2) {
                if (timeFlag == 1) {
                    if (null != vLottieTimeOut) {
                        vLottieTimeOut.setVisibility(VISIBLE);
                        vLottieTimeOut.playAnimation();
                    }
                }
            }
        }
    }


    /**
     * Created by setTouchModelListener in hold mode and null in tap mode.
     */
    private TextView tvTouchPartialText;
    /**
     * Set by showGuideTouch; the first hold-mode press hides it and records that the guide was
     * seen.
     */
    private View vGuide;

    /**
     * 设置触摸模式的监听
     */
    public void setTouchModelListener(ViewGroup viewGroup, TouchModelListener touchModelListener) {
        // Clears the listeners of any earlier call and enables the button again, which the 30
        // second timer disables. The container is emptied so that hold mode can add a fresh
        // overlay.
        viewIdle.setOnClickListener(null);
        viewIdle.setOnTouchListener(null);
        viewIdle.setEnabled(true);
        viewGroup.removeAllViews();
        if (!isTouchMode()) {
            //idle点击模式
            viewIdle.setBackgroundResource(R.mipmap.bt_tap_to_speak);
            viewIdle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //网络不可用时直接提示
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.show("网络异常，请检查网络");
                        return;
                    }
                    // Blocks speaking only when all of these hold: not VIP, vipWork on or
                    // role-play chat (chatType 1), energy at or below zero, and EnergyHelper not
                    // always allowing chat. The follow-up comes from ConfigSettingHelper. With
                    // stamina retain and pay both on, the VIP payment flow runs and falls back to
                    // login if it reports false. With retain alone, login opens. Otherwise the
                    // timeout popup is shown. Each login path queries energy again when it
                    // finishes.
                    if (!isVip && (vipWork || chatType == 1) && EnergyHelper.INSTANCE.getCurrentEnergy() <= 0 && !EnergyHelper.INSTANCE.isAlwaysAllowChatSwitch()) {
                        touchModelListener.intercept(Intercept.PAYMENT);
                        if (ConfigSettingHelper.INSTANCE.isStaminaRetain()) {
                            if (ConfigSettingHelper.INSTANCE.isStaminaPay()) {
                                ActivityCallbackUtils.payVip(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        if (!aBoolean) {
                                            ActivityCallbackUtils.openLogin("", "staminaRetain", new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean aBoolean) {
                                                    EnergyHelper.INSTANCE.queryEnergy(null);
                                                }
                                            });
                                        }
                                    }
                                });
                            } else {
                                ActivityCallbackUtils.openLogin("", "staminaRetain", new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        EnergyHelper.INSTANCE.queryEnergy(null);
                                    }
                                });
                            }
                        } else {
                            new StoryTimeOutPop(getContext());
                        }
                        return;
                    }
                    if (null != touchModelListener) {
                        touchModelListener.start();
                    }
                }
            });
            FastClickUtils.hookViewClick(viewIdle, 500);
        } else {

            // Hold-to-talk mode: recording needs the microphone permission, checked on both press
            // and release.
            viewIdle.setBackgroundResource(R.mipmap.bt_hold_to_talk);
            String[] permissionsAll = new String[]{Manifest.permission.RECORD_AUDIO};

            //长按模式
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_voice_button_ui, null);
            // The overlay, holding the cancel hint, recording marker, live text, waveform and
            // countdown, goes into the caller's container; the listeners below capture its views.
            viewGroup.addView(view);
            TextView tvCancel = view.findViewById(R.id.tvCancel);
            // This tag is the slide-to-cancel flag, true while the finger is in the cancel zone;
            // move, release and the timer end all read it.
            tvCancel.setTag(false);
            View vTouchAsr = view.findViewById(R.id.vTouchAsr);
            tvTouchPartialText = view.findViewById(R.id.tvTouchPartialText);
            ViewGroup vTouchLine = view.findViewById(R.id.vTouchLine);
            TextView tvTime = view.findViewById(R.id.tvTime);
            vTouchLine.removeAllViews();


            LineView touchLineView = new LineView(getContext());
            touchLineView.setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            touchLineView.waveAnim();
            vTouchLine.addView(touchLineView);


            // One timer per setTouchModelListener call, shared by the start task, which starts it,
            // and the release handler, which destroys it.
            CountDownTimerHelper countDownTimerHelper = new CountDownTimerHelper();

            //开始ASR的任务
            Runnable startAsrRunnable = new Runnable() {
                @Override
                public void run() {
                    if (null != touchModelListener) {
                        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                        AnimationUtils.fadeIn(viewGroup);
                        VoiceButton.this.setTouchButton(true);
                        touchModelListener.start();
                        viewIdle.setBackgroundResource(R.mipmap.bt_release_to_send);
                        vTouchAsr.setVisibility(VISIBLE);
                        vTouchLine.setVisibility(VISIBLE);
                        tvTouchPartialText.setText("");
                        asrResult = "";
                        tvTime.setVisibility(GONE);
                        countDownTimerHelper.start(30 * 1000, new CountDownTimerHelper.CallBack() {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The countdown shows only in the last 6 seconds, and integer
                                // division truncates: 5400 ms shows 5 followed by the seconds
                                // unit.
                                if (millisUntilFinished <= 6 * 1000) {
                                    tvTime.setVisibility(VISIBLE);
                                    tvTime.setText(millisUntilFinished / 1000 + "秒");
                                }
                            }

                            @Override
                            public void onFinish() {
                                // The timer ends when the user has held for the full 30 seconds.
                                // The button stays disabled until setTouchModelListener runs
                                // again, and the cancel flag chooses between cancel(true) and
                                // sub(true).
                                boolean tag = (boolean) tvCancel.getTag();
                                viewIdle.setEnabled(false);
                                viewGroup.setVisibility(GONE);
                                viewIdle.setBackgroundResource(R.mipmap.bt_hold_to_talk);
                                vTouchLine.setVisibility(GONE);
                                setTouchButton(false);
                                if (tag) {
                                    tvCancel.setTag(false);
                                    tvCancel.clearAnimation();
                                    tvCancel.setVisibility(INVISIBLE);
                                    touchModelListener.cancel(true);
                                } else {
                                    touchModelListener.sub(true);
                                }
                                viewGroup.setVisibility(GONE);
                            }
                        });
                    }
                }
            };

            //动画
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Pulses the cancel text between 90% and full size around its centre, 300 ms each way,
            // while the finger stays in the cancel zone.
            scaleAnimation.setDuration(300);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setRepeatMode(Animation.REVERSE);


            // Slide threshold of 30 run through dp2px. Touch y is relative to the button, so y
            // below minus this value means the finger is above the button's top edge by more than
            // the threshold.
            int moveDistance = ScreenUtils.dp2px(30f);
            viewIdle.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //网络不可用时直接提示
                            if (!NetworkUtils.isConnected()) {
                                ToastUtils.show("网络异常，请检查网络");
                                return true;
                            }


                            // The guide is hidden and recorded as seen on the first press.
                            if (null != vGuide) {
                                vGuide.setVisibility(GONE);
                                SPUtils.getInstance().put("touchGuide", true);
                            }

                            // If the last dialogue's directive contains the login marker, the user
                            // is not logged in, and StringUtils.questionStringId returns "T" for
                            // it, the press opens login instead of recording. A successful login
                            // also binds the token when isXtcChannel is set, then queries VIP info
                            // again.
                            if (!mNewNpcList.isEmpty()) {
                                Dialogue lastDialogue = mNewNpcList.get(mNewNpcList.size() - 1);
                                if (!TextUtils.isEmpty(lastDialogue.getDirectiveText())) {
                                    if (lastDialogue.getDirectiveText().contains("导流登录") && !UserUtils.isLogin() && "T".equals(StringUtils.questionStringId(lastDialogue.getDirectiveText()))) {
                                        ActivityCallbackUtils.openLogin(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    ToastUtils.show("登录成功");
                                                    if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                                                        XtcAuthManager.getInstance().bindCurrentToken(ActivityUtils.getTopActivity(), null);
                                                    }
                                                    VipHelper.INSTANCE.queryVipInfo(null);
                                                } else {
                                                    ToastUtils.show("登录取消");
                                                }
                                            }
                                        });
                                        return true;
                                    }
                                }
                            }

                            // 判断是否 vip 生效
                            // 1、 非 vip 用户
                            // 2、 vipWork 是生效状态，或者是 角色扮演
                            // 3、 电量 < = 0 且不允许继续对话
                            if (!isVip && (vipWork || chatType == 1) && EnergyHelper.INSTANCE.getCurrentEnergy() <= 0 && !EnergyHelper.INSTANCE.isAlwaysAllowChatSwitch()) {
                                //拦截
                                touchModelListener.intercept(Intercept.PAYMENT);
                                // Unlike tap mode, hold mode always shows the timeout popup when
                                // blocked, whatever the stamina settings.
                                new StoryTimeOutPop(getContext());
                                return true;
                            }

                            if (PermissionsUtil.hasPermission(App.getInstance(), permissionsAll)) {

                                // Stops parent views from taking over the gesture while the finger
                                // moves, and release turns this off again. Recording starts after
                                // 200 ms, so a short tap ends before it begins, because release
                                // removes the pending task.
                                getParent().requestDisallowInterceptTouchEvent(true);
                                viewIdle.getHandler().postDelayed(startAsrRunnable, 200);
                            } else {
                                // Without the permission the press only requests it; the user must
                                // press again after granting, since no start task is posted here.
                                App.getInstance().checkRecordAudioPermissions(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        if (!aBoolean) {
                                            ToastUtils.show("麦克风权限被拒绝");
                                        }
                                    }
                                });
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Moves count only once recording has started. Crossing the threshold
                            // upward switches to the cancel look, and moving back below it
                            // restores the send look. The tag keeps each switch from repeating on
                            // every move event. With threshold 60: y -80 enters cancel, y -40
                            // leaves it, and y exactly -60 changes nothing.
                            if (isTouchButton) {
                                //手指移动的判断
                                float y = event.getY();
                                boolean tag = (boolean) tvCancel.getTag();
                                if (-moveDistance > y && !tag) {
                                    tvCancel.setTag(true);
                                    tvCancel.setVisibility(VISIBLE);
                                    tvCancel.startAnimation(scaleAnimation);
                                    viewIdle.setBackgroundResource(R.mipmap.bt_release_to_cancel);
                                    vTouchAsr.setVisibility(GONE);
                                    vTouchLine.setVisibility(GONE);
                                } else if (-moveDistance < y && tag) {
                                    tvCancel.setTag(false);
                                    tvCancel.clearAnimation();
                                    tvCancel.setVisibility(INVISIBLE);
                                    viewIdle.setBackgroundResource(R.mipmap.bt_release_to_send);
                                    vTouchAsr.setVisibility(VISIBLE);
                                    vTouchLine.setVisibility(VISIBLE);
                                }
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            // Without network or permission the press never posted the start task,
                            // so the release just returns true without resetting anything.
                            if (!NetworkUtils.isConnected()) {
                                return true;
                            }

                            if (!PermissionsUtil.hasPermission(App.getInstance(), permissionsAll)) {
                                return true;
                            }

                            getParent().requestDisallowInterceptTouchEvent(false);
                            // With the pending start removed, a release within 200 ms of the press
                            // leaves isTouchButton false and stops here with no callback.
                            viewIdle.getHandler().removeCallbacks(startAsrRunnable);
                            if (!isTouchButton) {
                                break;
                            }
                            float y = event.getY();
                            viewGroup.setVisibility(GONE);
                            viewIdle.setBackgroundResource(R.mipmap.bt_hold_to_talk);
                            vTouchLine.setVisibility(GONE);
                            setTouchButton(false);
                            // The release position decides, not the flag: a release above the
                            // threshold cancels and any other release submits, both with auto
                            // false.
                            if (-moveDistance > y) {
                                tvCancel.setTag(false);
                                tvCancel.clearAnimation();
                                tvCancel.setVisibility(INVISIBLE);
                                if (null != touchModelListener) {
                                    touchModelListener.cancel(false);
                                }
                            } else {
                                if (null != touchModelListener) {
                                    touchModelListener.sub(false);
                                }
                            }
                            // Destroying the timer keeps onFinish from firing for a hold that has
                            // already ended.
                            countDownTimerHelper.destroy();
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 是否是按住说话模式
     */
    public boolean isTouchMode() {
        // Reads the saved button mode. With no saved value the default is hold-to-talk, and any
        // value other than TOUCH_MODE means tap mode.
        return TOUCH_MODE.equals(SPUtils.getInstance().getString("chatButtonMode", TOUCH_MODE));
    }

    /**
     * Unlike setPartialText, this writes the main text view on any screen type and leaves the
     * state and the visible group unchanged.
     */
    public void setTextResult(String content) {
        tvPartialText.setText(content);
        if (isTouchMode()) {
            if (null != tvTouchPartialText && screenType == IMAGE_SCREEN) {
                tvTouchPartialText.setText(content);
            }
        }
    }

    public void showBackground() {
        AnimationUtils.fadeIn(vBackground);
    }

    public void hintBackground() {
        AnimationUtils.fadeOut(vBackground);
    }

    /**
     * State tests on mType: 0 idle, 1 recognising, 2 thinking, 3 dialogue, 4 ended.
     */
    public boolean isAsrStatus() {
        return mType == 1;
    }

    public boolean isDialogueStatus() {
        return mType == 3;
    }

    public boolean isIdleStatus() {
        return mType == 0;
    }

    public boolean isThinkStatus() {
        return mType == 2;
    }

    public boolean isEndDialogue() {
        return mType == 4;
    }

    /**
     * The guard makes repeated calls do nothing. The idle group fades in as the only visible
     * group, but the state stays 4 instead of 0, so isIdleStatus returns false.
     */
    public void setEndDialogue() {
        if (mType != 4) {
            mType = 4;
            reset();
            AnimationUtils.fadeIn(viewIdle);
        }
    }

    public int getType() {
        return mType;
    }

    public void setNpcName(String npcName) {
        // Replaces one spelling of the name with another before showing it; any other name is
        // shown as given. A null name throws.
        if (npcName.contains("晓悟")) {
            npcName = npcName.replace("晓悟", "小悟");
        }
        tvNpcName.setText(npcName);
    }


    /**
     * These return the same group instances that reset hides and the begin methods show.
     */
    public View getViewIdle() {
        return viewIdle;
    }

    public View getViewThink() {
        return viewThink;
    }

    public View getViewAsr() {
        return viewAsr;
    }

    public View getViewPartial() {
        return viewPartial;
    }

    public View getViewDialogue() {
        return viewDialogue;
    }
}
