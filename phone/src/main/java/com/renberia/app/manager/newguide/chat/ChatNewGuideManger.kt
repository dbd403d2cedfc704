/*
 * Shows at most one play-skip hint at a time, kept in popupWindow, and reads a preference flag
 * that hides the hint for good once saveClickPlaySkip has run. showChatPlaySkipHint checks the
 * flag, any hint already showing and the anchor's attachment, then inflates, labels and shows the
 * popup below the anchor. Tapping the popup or the save call dismisses it.
 */
package com.renberia.app.manager.newguide.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.blankj.utilcode.util.SPUtils
import com.renberia.app.R
import com.renberia.app.databinding.LayoutPopupChatPlaySkilpBinding
import com.renberia.app.module.story.chat.state.SessionModel

/**
 * 对话页的蒙层引导：播放时在播放按钮旁提示可点击跳过，用户点过一次跳过后不再提示
 */
class ChatNewGuideManger {
    private var popupWindow: PopupWindow? = null

    fun showChatPlaySkipHint(anchor: View, sessionModel: SessionModel) {
        // An anchor not attached to a window has no window to show the popup in, so it is skipped.
        if (SPUtils.getInstance().getBoolean(KEY_CLICK_PLAY_SKIP, false) || isChatPlaySkipHintShow()
            || !anchor.isAttachedToWindow) {
            return
        }
        val binding = LayoutPopupChatPlaySkilpBinding.inflate(LayoutInflater.from(anchor.context))
        // Text mode gets the text hint, and every other SessionModel gets the voice hint.
        binding.tvPermissionRecommend.setText(
            if (sessionModel == SessionModel.ModelText) R.string.qiwu_chat_text_skip_hint
            else R.string.qiwu_chat_voice_skip_hint
        )
        binding.root.setOnClickListener { dismissChatPlaySkipHint() }
        val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.showAsDropDown(anchor)
        popupWindow = popup
    }

    fun dismissChatPlaySkipHint() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun isChatPlaySkipHintShow(): Boolean {
        return popupWindow?.isShowing == true
    }

    /**
     * 用户点过跳过：记住并收起提示
     */
    fun saveClickPlaySkip() {
        SPUtils.getInstance().put(KEY_CLICK_PLAY_SKIP, true)
        dismissChatPlaySkipHint()
    }

    companion object {
        private const val KEY_CLICK_PLAY_SKIP = "Chat_Click_Play_Skip"

        val newGuideManger: ChatNewGuideManger by lazy { ChatNewGuideManger() }
    }
}
