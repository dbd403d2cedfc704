/*
 * Controls the chat keyboard bar, where a toggle button switches the voice session mode and a
 * state image shows it. currentSessionModel holds the mode and is set only through
 * setVoiceSessionState. Each change made by the toggle or by changeSessionModel is reported to
 * OnChatKeyboardListener.
 */
package com.renberia.app.module.story.chat.ui;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseUI;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.state.SessionModel;

/**
 * 键盘UI
 */
public class ChatKeyboardUI extends BaseUI {

    private final static String TAG = "ChatKeyboardUI";

    @AutoFindViewId(id = R.id.ibVoiceTouchChange)
    ImageView ibVoiceTouchChange;
    @AutoFindViewId(id = R.id.stateImage)
    ImageView stateImage;

    private OnChatKeyboardListener mOnChatKeyboardListener;


    public ChatKeyboardUI(View parentLayout) {
        super(parentLayout);
    }

    /**
     * Receives each mode change, whether it comes from the toggle button or from
     * changeSessionModel.
     */
    public interface OnChatKeyboardListener {

        void onChangeSessionModel(SessionModel sessionModel);

    }

    @Override
    protected void initEvent() {
        ibVoiceTouchChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateManager.updateActionAndQiWu("click_dialog_page", "select", "对话模式切换");
                // Clicks change nothing until a listener is set, though the analytics event is
                // still sent.
                if (null != mOnChatKeyboardListener) {

                    // Only ModelVoice and ModelTouchVoice swap; any other value, including null
                    // before changeSessionModel, is passed on unchanged.
                    if (currentSessionModel == SessionModel.ModelVoice) {
                        currentSessionModel = SessionModel.ModelTouchVoice;
                    } else if (currentSessionModel == SessionModel.ModelTouchVoice) {
                        currentSessionModel = SessionModel.ModelVoice;
                    }

                    setVoiceSessionState(currentSessionModel);
                    mOnChatKeyboardListener.onChangeSessionModel(currentSessionModel);
                }
            }
        });
    }

    public void setOnChatKeyboardListener(OnChatKeyboardListener listener) {
        mOnChatKeyboardListener = listener;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View parentLayout) {

    }

    public void changeChatModel(ChatModel chatModel) {

    }

    // 当前会话的模式
    private SessionModel currentSessionModel;

    public void changeSessionModel(SessionModel sessionModel) {
        LogUtils.i(TAG, "changeSessionModel:" + sessionModel);
        setVoiceSessionState(sessionModel);
        // Assumes setOnChatKeyboardListener was called already, since the listener is used here
        // without a null check.
        mOnChatKeyboardListener.onChangeSessionModel(currentSessionModel);
    }

    /**
     * 设置键盘状态
     */
    private void setVoiceSessionState(SessionModel sessionModel) {
        currentSessionModel = sessionModel;
        LogUtils.i(TAG, "currentSessionModel:" + currentSessionModel);
        // Only ModelVoice and ModelText set an icon; ModelTouchVoice keeps whichever image was
        // shown before, though the mode is still stored.
        if (sessionModel == SessionModel.ModelVoice) {
            this.stateImage.setImageResource(R.mipmap.icon_duihua_huanxing);
        } else if (sessionModel == SessionModel.ModelText) {
            this.stateImage.setImageResource(R.mipmap.icon_jianpan);
        }
    }

    /**
     * Returns null until a mode has been set by the toggle or by changeSessionModel.
     */
    public SessionModel getCurrentSessionModel() {
        return this.currentSessionModel;
    }

}
