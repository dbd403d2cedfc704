/*
 * Drives the chat screen's voice control: it switches which views are visible, how they are sized
 * and which Lottie animation plays as the conversation moves between idle, listening, thinking and
 * speaking. Callers push state through setVoiceState, which stores the state, session mode and
 * chat mode. It then clears any running animation, picks a layout routine for the voice,
 * touch-voice or text session, and finally notifies the registered listener. The state fields are
 * also read by the lighter updaters changeSession, changeChatModel and setLastItemSpeak, and by
 * the click filter on the voice layout. Animations are added in posted runnables that re-check the
 * stored state before they attach a view.
 */
package com.renberia.app.module.story.chat.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseUI;
import com.renberia.app.manager.newguide.chat.ChatNewGuideManger;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.state.SessionModel;
import com.renberia.app.module.story.chat.state.VoiceState;
import com.renberia.app.module.story.chat.view.VoiceTouchView;

/**
 * description ：录音控件UI状态处理
 */
public class VoiceUI extends BaseUI {

    private static final String TAG = "VoiceUI";

    // 实时显示文本布局
    @AutoFindViewId(id = R.id.includedTextModel)
    View includedTextModel;
    // 语音动画-文本显示
    @AutoFindViewId(id = R.id.stateHintText)
    TextView stateHintText;
    // 键盘模式
    @AutoFindViewId(id = R.id.llKeyboardModeView)
    View llKeyboardModeView;
    // 语音对话模式
    @AutoFindViewId(id = R.id.voiceModeLayout)
    VoiceTouchView voiceModeLayout;
    // 语音对话内容
    @AutoFindViewId(id = R.id.llVoiceContent)
    View llVoiceContent;
    // 语音状态的背景图
    @AutoFindViewId(id = R.id.stateImage)
    ImageView stateImage;
    // 文字状态布局
    @AutoFindViewId(id = R.id.tvNpc)
    TextView tvNpc;
    //发送文字布局
    @AutoFindViewId(id = R.id.tvSendButton)
    View tvSendButton;
    // 发送文字
    @AutoFindViewId(id = R.id.tvSendMsg)
    TextView tvSendMsg;
    // 语音状态的文字图
    @AutoFindViewId(id = R.id.flVoiceContent)
    FrameLayout flVoiceContent;
    // 语音状态的文字图
    @AutoFindViewId(id = R.id.ivTouchVoice)
    ImageView ivTouchVoice;
    // 用户临时输入的语句
    @AutoFindViewId(id = R.id.tvUserPartialSpeak)
    EditText tvUserPartialSpeak;
    // 键盘模式视图
    @AutoFindViewId(id = R.id.toKeyboardModeView)
    ImageView toKeyboardModeView;

    /**
     * Holds only the most recently created animation view. Earlier ones are detached when
     * stopLottieAnimation clears flVoiceContent.
     */
    private LottieAnimationView mLottieAnimationView;

    private SessionModel currentSessionModel;
    private ChatModel chatModel;
    /**
     * Volatile because posted runnables and click handlers read it after setVoiceState has written
     * it. It is null until the first setVoiceState call.
     */
    private volatile VoiceState mVoiceState;

    private OnVoiceSateChangeListener mOnVoiceSateChangeListener;

    public VoiceUI(View view) {
        super(view);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(View view) {
        // Lets a long partial transcript scroll inside the EditText instead of growing the layout.
        tvUserPartialSpeak.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * 设置点击文字发送
     *
     * @param onClickListener
     */
    public void setSenMsgButtonListener(View.OnClickListener onClickListener) {
        tvSendButton.setOnClickListener(onClickListener);
    }


    /**
     * 设置点击文字发送内容
     *
     * @param onClickListener
     */
    public void setSenMsgTextListener(View.OnClickListener onClickListener) {
        tvSendMsg.setOnClickListener(onClickListener);
    }

    /**
     * 对话模块点击切换键盘
     *
     * @param onClickListener
     */
    public void setVoiceModelLayoutListener(View.OnClickListener onClickListener) {
        // The wrapper forwards the click only when the session is ModelVoice or the voice state is
        // not idle. For example, an idle touch-voice or text session swallows the tap. A null
        // state counts as not idle, so the click is forwarded.
        voiceModeLayout.setOnClickListener(v -> {
            if (currentSessionModel == SessionModel.ModelVoice || mVoiceState != VoiceState.StateIdle) {
                UpdateManager.updateActionAndQiWu("click_dialog_page", "select", "连续对话按钮");
                onClickListener.onClick(v);
            }
        });
    }

    public void setSendMsgText(String text) {
        tvSendMsg.setText(text);

    }

    public void setSendMsgBackgroundResourceAndAlphaAndEnabled(Context context, int textColor, int backgroundRes, float alpha, boolean enabled) {
        // The text colour parameter is a colour resource id resolved through ContextCompat, not a
        // colour value.
        tvSendMsg.setBackgroundResource(backgroundRes);
        tvSendMsg.setAlpha(alpha);
        tvSendMsg.setEnabled(enabled);
        // Gravity is always reset to CENTER first, then overridden to CENTER_VERTICAL when the
        // button is enabled. A disabled button therefore shows centred text.
        tvSendMsg.setGravity(Gravity.CENTER);
        tvSendMsg.setTextColor(ContextCompat.getColor(context, textColor));
        if (enabled) {
            tvSendMsg.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public void setOnVoiceSateChangeListener(OnVoiceSateChangeListener listener) {
        this.mOnVoiceSateChangeListener = listener;
    }


    /**
     * 修改 session
     *
     * @param sessionModel
     */
    public void changeSession(SessionModel sessionModel) {
        // The session is always stored, but icons are swapped only while idle. During listen,
        // think or speak, the active layout is left alone until the next setVoiceState. ModelText
        // here only updates the field.
        this.currentSessionModel = sessionModel;
        if (mVoiceState == VoiceState.StateIdle) {
            if (sessionModel == SessionModel.ModelVoice) {
                ivTouchVoice.setVisibility(View.GONE);
                stateImage.setVisibility(View.VISIBLE);
            } else if (sessionModel == SessionModel.ModelTouchVoice) {
                ivTouchVoice.setVisibility(View.VISIBLE);
                stateImage.setVisibility(View.GONE);
            }
        }
    }

    public void changeChatModel(ChatModel chatModel) {
        // Only the hint label during speaking reacts. Immersive mode hides it and any other mode
        // shows it, while the other states ignore the change.
        this.chatModel = chatModel;
        if (chatModel == ChatModel.ModelImmerse) {
            if (mVoiceState == VoiceState.StateSpeak) {
                stateHintText.setVisibility(View.GONE);
            }
        } else {
            if (mVoiceState == VoiceState.StateSpeak) {
                stateHintText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 调用此方法修改转态
     *
     * @param voiceState
     */
    public void setVoiceState(VoiceState voiceState, SessionModel sessionModel, ChatModel chatModel) {
        // All three fields are written before any view work, because the posted animation
        // runnables read mVoiceState when they run.
        this.mVoiceState = voiceState;
        this.currentSessionModel = sessionModel;
        this.chatModel = chatModel;
        LogUtils.i(TAG, "setVoiceState voiceState:" + voiceState + "  sessionModel:" + sessionModel);
        // Clearing first guarantees the previous state's animation is gone even when the new
        // session mode matches none of the branches below.
        stopLottieAnimation();

        if (sessionModel == SessionModel.ModelVoice) {
            realVoiceState(voiceState, sessionModel, chatModel);
        } else if (sessionModel == SessionModel.ModelTouchVoice) {
            realVoiceTouchState(voiceState, sessionModel, chatModel);
        } else if (sessionModel == SessionModel.ModelText) {
            textState(voiceState);
        }
        // The listener fires after the views are updated, and also for an unrecognised or null
        // session mode, where only the fields changed.
        if (mOnVoiceSateChangeListener != null) {
            mOnVoiceSateChangeListener.onVoiceSate(voiceState);
        }
    }

    public void setUserPartialSpeak(String partialSpeak) {
        LogUtils.i(TAG, "setUserPartialSpeak:" + partialSpeak);
        tvUserPartialSpeak.setText(partialSpeak);
    }

    public void setLastItemSpeak(SessionModel sessionModel) {
        // Resets the control once the last item finishes speaking, without changing mVoiceState.
        currentSessionModel = sessionModel;
        if (sessionModel == SessionModel.ModelVoice) {
            // In voice mode the idle visuals are restored directly. The stored state keeps its
            // previous value, so a later changeSession or click check still sees it.
            stateImage.setImageResource(R.mipmap.icon_duihua_huanxing);
            stateImage.setVisibility(View.VISIBLE);
            stateHintText.setVisibility(View.GONE);
            tvUserPartialSpeak.setVisibility(View.GONE);
            flVoiceContent.setVisibility(View.GONE);
            setVoiceIdleState();
        } else if (sessionModel == SessionModel.ModelTouchVoice) {
            // In touch-voice mode, only a control still showing the thinking animation is moved to
            // the speaking visuals. Other states are left as they are.
            if (mVoiceState == VoiceState.StateThink) {
                // The think animation is removed first, because setVoiceSpeak adds a new animation
                // view into the same container.
                stopLottieAnimation();
                setVoiceSpeak(sessionModel, chatModel);
            }
        } else {
            // Any other session, including ModelText or null, is treated as text mode: the NPC
            // line is hidden and the send icon restored.
            tvNpc.setVisibility(View.GONE);
            tvSendButton.setBackgroundResource(R.mipmap.icon_duihua_jianpan_fasong);
        }
    }


    public VoiceState getVoiceState() {
        return mVoiceState;
    }

    public void setNpcText(String npcText) {
        tvNpc.setText(npcText);
    }

    public TextView getNpcText() {
        return tvNpc;
    }

    // 语音状态修改

    private void realVoiceState(VoiceState voiceState, SessionModel sessionModel, ChatModel chatModel) {
        // Shows the voice controls and hides the text-input layout. ivTouchVoice is hidden first
        // so that no state in pure voice mode shows it.
        llKeyboardModeView.setVisibility(View.VISIBLE);
        llVoiceContent.setVisibility(View.VISIBLE);
        includedTextModel.setVisibility(View.GONE);
        ivTouchVoice.setVisibility(View.GONE);

        if (voiceState == VoiceState.StateIdle) {
            stateImage.setVisibility(View.VISIBLE);
            stateHintText.setVisibility(View.GONE);
            tvUserPartialSpeak.setVisibility(View.GONE);
            flVoiceContent.setVisibility(View.GONE);
            setVoiceIdleState();
        } else if (voiceState == VoiceState.StateListen) {
            stateImage.setVisibility(View.GONE);
            stateHintText.setVisibility(View.GONE);
            flVoiceContent.setVisibility(View.VISIBLE);
            // Outside immersive mode the partial-speech view keeps whatever visibility it had
            // before.
            if (chatModel == ChatModel.ModelImmerse) {
                tvUserPartialSpeak.setVisibility(View.VISIBLE);
            }
            setVoiceListenerState();
        } else if (voiceState == VoiceState.StateThink) {
            stateImage.setVisibility(View.GONE);
            stateHintText.setVisibility(View.GONE);
            flVoiceContent.setVisibility(View.VISIBLE);
            setVoiceThinkState();
        } else if (voiceState == VoiceState.StateSpeak) {
            setVoiceSpeak(sessionModel, chatModel);
        }
    }

    /**
     * Mirrors realVoiceState. The only difference is the idle case, where ivTouchVoice is shown
     * instead of stateImage.
     */
    private void realVoiceTouchState(VoiceState voiceState, SessionModel sessionModel, ChatModel chatModel) {
        llKeyboardModeView.setVisibility(View.VISIBLE);
        llVoiceContent.setVisibility(View.VISIBLE);
        includedTextModel.setVisibility(View.GONE);
        // Hidden by default and re-shown only in the idle branch below.
        ivTouchVoice.setVisibility(View.GONE);

        if (voiceState == VoiceState.StateIdle) {
            stateImage.setVisibility(View.GONE);
            ivTouchVoice.setVisibility(View.VISIBLE);
            stateHintText.setVisibility(View.GONE);
            tvUserPartialSpeak.setVisibility(View.GONE);
            flVoiceContent.setVisibility(View.GONE);
            setVoiceIdleState();
        } else if (voiceState == VoiceState.StateListen) {
            stateImage.setVisibility(View.GONE);
            stateHintText.setVisibility(View.GONE);
            flVoiceContent.setVisibility(View.VISIBLE);
            if (chatModel == ChatModel.ModelImmerse) {
                tvUserPartialSpeak.setVisibility(View.VISIBLE);
            }
            setVoiceListenerState();
        } else if (voiceState == VoiceState.StateThink) {
            stateImage.setVisibility(View.GONE);
            stateHintText.setVisibility(View.GONE);
            flVoiceContent.setVisibility(View.VISIBLE);
            setVoiceThinkState();
        } else if (voiceState == VoiceState.StateSpeak) {
            setVoiceSpeak(sessionModel, chatModel);
        }
    }


    private void setVoiceSpeak(SessionModel sessionModel, ChatModel chatModel) {
        stateImage.setVisibility(View.GONE);
        tvUserPartialSpeak.setVisibility(View.GONE);
        flVoiceContent.setVisibility(View.VISIBLE);

        // Immersive mode keeps the hint text hidden. Other chat modes show it alongside the
        // speaking animation.
        if (chatModel != ChatModel.ModelImmerse) {
            stateHintText.setVisibility(View.VISIBLE);
        }

        setVoiceSpeakState();
        // The guide hint is posted so it runs after the current UI work, once the container's new
        // size has been applied.
        flVoiceContent.post(() -> {
            //处理 蒙层引导
            ChatNewGuideManger.Companion.getNewGuideManger().showChatPlaySkipHint(flVoiceContent, sessionModel);
        });
    }

    /**
     * The session argument is ignored, and the same container is always returned.
     */
    public View getPlayView(SessionModel sessionModel) {
        return flVoiceContent;
    }

    // 文字输入状态
    private void textState(VoiceState voiceState) {
        llKeyboardModeView.setVisibility(View.GONE);
        llVoiceContent.setVisibility(View.GONE);
        includedTextModel.setVisibility(View.VISIBLE);
        // Only the speaking state shows the NPC text and swaps the send button icon. Every other
        // state restores the send icon and hides the NPC line.
        if (voiceState == VoiceState.StateSpeak) {
            tvNpc.setVisibility(View.VISIBLE);
            tvSendButton.setBackgroundResource(R.mipmap.icon_duihua_bobao);

            //处理 蒙层引导
            tvSendButton.post(() -> ChatNewGuideManger.Companion.getNewGuideManger().showChatPlaySkipHint(tvSendButton, SessionModel.ModelText));
        } else {
            tvNpc.setVisibility(View.GONE);
            tvSendButton.setBackgroundResource(R.mipmap.icon_duihua_jianpan_fasong);
        }
    }

    // 处理空闲状态
    // 空闲
    private void setVoiceIdleState() {
        // Sizes the idle icon rather than the animation container.
        Resources resources = rootView.getContext().getResources();
        ViewGroup.LayoutParams layoutParams = stateImage.getLayoutParams();
        if (DeviceUtils.isTablet()) {
            // A zero measured width means the keyboard toggle has not been laid out yet. In that
            // case the icon keeps its current size instead of collapsing to 0×0.
            if (toKeyboardModeView.getMeasuredWidth() != 0) {
                layoutParams.width = toKeyboardModeView.getMeasuredWidth();
                layoutParams.height = toKeyboardModeView.getMeasuredHeight();
                LogUtils.i(TAG, "平板-默认状态 width" + layoutParams.width);
                LogUtils.i(TAG, "平板-默认状态 height" + layoutParams.height);
            }
        } else {
            // On phones the dimension is truncated to whole pixels. For example, 66dp at density
            // 2.75 gives 181.5, which becomes 181.
            layoutParams.width = (int) resources.getDimension(R.dimen.dp_66);
            layoutParams.height = (int) resources.getDimension(R.dimen.dp_66);
        }
        stateImage.setImageResource(R.mipmap.icon_duihua_huanxing);
        stateImage.setLayoutParams(layoutParams);
    }

    // 聆听
    private void setVoiceListenerState() {
        // Clears the previous utterance so the new listening pass starts with an empty transcript.
        tvUserPartialSpeak.setText("");
        ViewGroup.LayoutParams layoutParams = flVoiceContent.getLayoutParams();
        // Listening fills its parent, unlike think and speak, which use fixed sizes or the tablet
        // toggle size.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        flVoiceContent.setLayoutParams(layoutParams);
        flVoiceContent.post(new Runnable() {
            @Override
            public void run() {
                // The listening animation plays at speed 10, while think and speak use the default
                // speed of 1 from the two-argument overload.
                playLottieAnimation(flVoiceContent, "jianting.json", 10);
            }
        });
    }

    // 思考
    private void setVoiceThinkState() {
        Resources resources = rootView.getContext().getResources();
        ViewGroup.LayoutParams layoutParams = flVoiceContent.getLayoutParams();
        if (DeviceUtils.isTablet()) {
            // The same fallback as in the idle state applies: an unmeasured toggle leaves the
            // container at its previous size, for example the full size left over from listening.
            if (toKeyboardModeView.getMeasuredWidth() != 0) {
                layoutParams.width = toKeyboardModeView.getMeasuredWidth();
                layoutParams.height = toKeyboardModeView.getMeasuredHeight();
                LogUtils.i(TAG, "平板-思考状态 width" + layoutParams.width);
                LogUtils.i(TAG, "平板-思考状态 height" + layoutParams.height);
            }
        } else {
            // On phones the thinking container uses two different dimension resources for width
            // and height.
            layoutParams.width = (int) resources.getDimension(R.dimen.dp_41);
            layoutParams.height = (int) resources.getDimension(R.dimen.dp_32);
        }
        flVoiceContent.setLayoutParams(layoutParams);
        flVoiceContent.post(new Runnable() {
            @Override
            public void run() {
                playLottieAnimation(flVoiceContent, "sikao.json");
            }
        });
    }

    // 说话
    private void setVoiceSpeakState() {
        Resources resources = rootView.getContext().getResources();
        ViewGroup.LayoutParams layoutParams = flVoiceContent.getLayoutParams();
        if (DeviceUtils.isTablet()) {
            // Tablets match the container to the keyboard toggle button once it has been measured.
            if (toKeyboardModeView.getMeasuredWidth() != 0) {
                layoutParams.width = toKeyboardModeView.getMeasuredWidth();
                layoutParams.height = toKeyboardModeView.getMeasuredHeight();
                LogUtils.i(TAG, "平板-说话状态 width" + layoutParams.width);
                LogUtils.i(TAG, "平板-说话状态 height" + layoutParams.height);
            }
        } else {
            // On phones the speaking container uses its own pair of dimension resources, distinct
            // from those used for thinking.
            layoutParams.width = (int) resources.getDimension(R.dimen.dp_67);
            layoutParams.height = (int) resources.getDimension(R.dimen.dp_52);
        }
        flVoiceContent.setLayoutParams(layoutParams);
        flVoiceContent.post(new Runnable() {
            @Override
            public void run() {
                playLottieAnimation(flVoiceContent, "bobao.json");
            }
        });
    }

    private void playLottieAnimation(ViewGroup parent, String file) {
        playLottieAnimation(parent, file, 1);
    }

    private void playLottieAnimation(ViewGroup parent, String file, int speed) {
        // The state is checked when the posted runnable runs, not when it was posted. If
        // setVoiceState switched to idle in between, no animation view is attached.
        if (mVoiceState == VoiceState.StateIdle) {
            return;
        }
        // Forces the container visible, because the animation needs a visible host even if a
        // branch above left it hidden.
        flVoiceContent.setVisibility(View.VISIBLE);
        Context context = parent.getContext();
        // A fresh view is created for every call and sized to fill the container. It loops with an
        // infinite repeat count until stopLottieAnimation removes it.
        mLottieAnimationView = new LottieAnimationView(context);
        parent.addView(mLottieAnimationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLottieAnimationView.setAnimation(file);
        mLottieAnimationView.setSpeed(speed);
        mLottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        mLottieAnimationView.playAnimation();
    }

    private void stopLottieAnimation() {
        if (mLottieAnimationView != null) {
            // Pausing alone would leave the view attached, so the container's children are also
            // cleared below. This removes every child of flVoiceContent, not only animation views.
            mLottieAnimationView.pauseAnimation();
        }
        if (flVoiceContent != null) {
            flVoiceContent.removeAllViews();
        }
    }

    // 状态监听
    public interface OnVoiceSateChangeListener {
        void onVoiceSate(VoiceState voiceState);
    }
}
