/*
 * Drives the chat content area, switching between a RecyclerView list and an immersive panel that
 * shows one NPC line and the user's last utterance. changeChatModel picks which of the two is
 * visible. setNPCSpeak and setUserSpeak fill the panel's text views and apply the configured
 * transparency only in ModelImmerse. The user line hides itself after a configured number of
 * seconds through a delayed runnable posted on its own view. Clicks on the NPC text run a fixed
 * listener and then a temporary one that can be swapped later.
 */
package com.renberia.app.module.story.chat.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.chatapi.Dialogue;
import com.blankj.utilcode.util.LogUtils;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseUI;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.state.VoiceState;
import com.renberia.app.module.story.chat.view.ImmerseContentTextView;

/**
 * 对话信息UI
 */
public class ChatContentUI extends BaseUI {

    private static final String TAG = "ChatContentUI";

    @AutoFindViewId(id = R.id.chatRecyclerView)
    RecyclerView chatRecyclerView;
    @AutoFindViewId(id = R.id.flChatImmerse)
    View flChatImmerse;
    @AutoFindViewId(id = R.id.tvChatImmerseNpcName)
    TextView tvChatImmerseNpcName;
    @AutoFindViewId(id = R.id.tvChatImmerseNpcSpeak)
    ImmerseContentTextView tvChatImmerseNpcSpeak;

    @AutoFindViewId(id = R.id.tvUserImmerseSpeak)
    TextView tvUserImmerseSpeak;

    /**
     * Read at click time, so replacing it needs no new call to setSpeakContentClick; null means no
     * second handler runs.
     */
    private View.OnClickListener temporaryContentClick; // 点击内容的句柄

    public ChatContentUI(View parentLayout) {
        super(parentLayout);
    }

    @Override
    protected void initView(View parentLayout) {
        this.flChatImmerse.setVisibility(View.GONE);
        this.tvUserImmerseSpeak.setVisibility(View.GONE);
    }

    public void setSpeakTemporaryContentClick(View.OnClickListener listener) {
        temporaryContentClick = listener;
    }

    public void setSpeakContentClick(View.OnClickListener listener) {
        // The given listener runs first, then the temporary one; either may be null and is then
        // skipped.
        tvChatImmerseNpcSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "Click tvChatImmerseNpcSpeak");

                if (null != listener) {
                    listener.onClick(v);
                }
                if (null != temporaryContentClick) {
                    temporaryContentClick.onClick(v);
                }
            }
        });
    }

    public void changeChatModel(ChatModel chatModel) {
        if (chatModel == ChatModel.ModelImmerse) {
            openImmerse();
        } else {
            closeImmerse();
        }
    }

    public void setNPCSpeak(Dialogue speak, ChatModel chatModel) {
        LogUtils.i(TAG, "setNPCSpeak:" + speak.getSpeakerInfo() + "  :" + speak.getText());

        String speakerInfo = speak.getSpeakerInfo();
        tvChatImmerseNpcSpeak.setVisibility(View.VISIBLE);

        // Narration lines hide the name label and get the aside background; other speakers show
        // the name and clear the background with resource 0.
        if ("旁白".equals(speakerInfo)) {
            tvChatImmerseNpcSpeak.setAside(true);
            tvChatImmerseNpcSpeak.setBackgroundResource(R.drawable.bg_immer_content_aside);
            tvChatImmerseNpcName.setVisibility(View.GONE);
            tvChatImmerseNpcSpeak.setTextColor(ContextCompat.getColor(tvChatImmerseNpcSpeak.getContext(), R.color.text_normal));
        } else {
            tvChatImmerseNpcSpeak.setAside(false);
            tvChatImmerseNpcSpeak.setTextColor(ContextCompat.getColor(tvChatImmerseNpcSpeak.getContext(), R.color.text_normal));
            tvChatImmerseNpcSpeak.setBackgroundResource(0);
            tvChatImmerseNpcName.setVisibility(View.VISIBLE);
        }

        // Outside ModelImmerse the alpha is left at whatever was last set; the name gets alpha
        // only when it is visible, that is, not for narration.
        if (chatModel == ChatModel.ModelImmerse) {
            tvChatImmerseNpcSpeak.setAlpha(AppConfigManager.getInstance().getImmerseNpcTextTransparency());
            if (tvChatImmerseNpcName.getVisibility() == View.VISIBLE) {
                tvChatImmerseNpcName.setAlpha(AppConfigManager.getInstance().getImmerseNpcTextTransparency());
            }
        }

        // An empty or null speaker falls back to a fixed label.
        tvChatImmerseNpcName.setText(TextUtils.isEmpty(speakerInfo) ? "晓悟:" : speakerInfo);
        tvChatImmerseNpcSpeak.setText(speak.getText());

    }

    private void startSpeakAnimation() {

        // Posting defers the line count until the new text has been laid out; before layout
        // getLineCount can report 0.
        tvChatImmerseNpcSpeak.post(new Runnable() {
            @Override
            public void run() {

                int lineCount = tvChatImmerseNpcSpeak.getLineCount();
                LogUtils.i(TAG, "getLineCount：" + lineCount);

                tvChatImmerseNpcSpeak.stopAnimation();
                // 显示行数超过 5 行 启动滚动
                if (lineCount > 5) {
                    String textContent = tvChatImmerseNpcSpeak.getText().toString();
                    int length = textContent.length() / 8;
                    LogUtils.i(TAG, "length:" + length);
                    tvChatImmerseNpcSpeak.setDuration(length);
                    tvChatImmerseNpcSpeak.startAnimation();
                }

            }
        });
    }

    public void setOnVoiceState(VoiceState voiceState) {
        // Any voice state stops the scrolling animation; the state value itself is not inspected.
        tvChatImmerseNpcSpeak.stopAnimation();
    }

    public void setUserSpeak(String text, ChatModel chatModel) {
        LogUtils.i(TAG, "setUserSpeak:" + text);
        tvUserImmerseSpeak.setVisibility(View.VISIBLE);
        tvUserImmerseSpeak.setText(text);

        // Removing the pending hide first restarts the timer, so each new utterance stays visible
        // for the full time; a hide time of 3 gives 3000 ms.
        tvUserImmerseSpeak.removeCallbacks(HideImmerseSpeakTask);
        tvUserImmerseSpeak.postDelayed(HideImmerseSpeakTask, AppConfigManager.getInstance().getImmerseSpeakHideTime() * 1000L);

        if (chatModel == ChatModel.ModelImmerse) {
            tvUserImmerseSpeak.setAlpha(AppConfigManager.getInstance().getImmerseUserTextTransparency());
        }

    }

    private void openImmerse() {
        LogUtils.i(TAG, "openImmerse");
        this.chatRecyclerView.setVisibility(View.GONE);
        this.flChatImmerse.setVisibility(View.VISIBLE);

    }

    private void closeImmerse() {
        LogUtils.i(TAG, "closeImmerse");
        this.chatRecyclerView.setVisibility(View.VISIBLE);
        this.flChatImmerse.setVisibility(View.GONE);

    }

    /**
     * 沉浸模式下用户话用一定时间后再进行隐藏
     */
    private final Runnable HideImmerseSpeakTask = new Runnable() {
        @Override
        public void run() {
            tvUserImmerseSpeak.setVisibility(View.GONE);

        }
    };

    @Override
    protected void initEvent() {

    }
}
