/*
 * Runs a press-and-hold voice input control. A long press while the chat is in touch-voice mode
 * and idle asks the listener to start recognition, and only if it agrees is a TouchVoiceDialog
 * shown and a countdown started. The press then ends once: through a send or cancel gesture from
 * VoiceTouchView, or through the countdown reaching its end. Every path that dismisses the dialog
 * runs the same cleanup, which restores the icon, clears hasLongTouch, stops the countdown and
 * cancels ASR. Recognition results are pushed into the dialog by the setter methods, and getMsg
 * reads the text back.
 */
package com.renberia.app.module.story.chat.ui

import android.view.View
import android.widget.ImageView

import com.dravavio.commondialog.dialog.base.BaseDialog
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.R
import com.renberia.app.base.BaseUI
import com.renberia.app.manager.OnlineTimeManager
import com.renberia.app.module.story.chat.dailog.TouchVoiceDialog
import com.renberia.app.module.story.chat.state.SessionModel
import com.renberia.app.module.story.chat.state.VoiceState
import com.renberia.app.module.story.chat.view.VoiceTouchView
import com.renberia.app.module.story.chat.viewmodel.ChatViewModel
import com.renberia.qiwuvoice.asr.QiWuAsrManager

class TouchVoiceUI(view: View, chatViewModel: ChatViewModel) : BaseUI(view) {

    val TAG = "TouchVoiceUI"

    lateinit var voiceModeLayout: VoiceTouchView
    lateinit var ivTouchVoice: ImageView

    var touchVoiceDialog: TouchVoiceDialog? = null
    lateinit var chatViewModel: ChatViewModel

    // 在线计时
    var onlineTimeCount: OnlineTimeManager.OnlineTimeCount? = null

    var onTouchVoiceListener: OnTouchVoiceListener? = null

    init {
        this.chatViewModel = chatViewModel
    }

    override fun initView(view: View?) {
        voiceModeLayout = view?.findViewById(R.id.voiceModeLayout)!!
        ivTouchVoice = view.findViewById(R.id.ivTouchVoice)!!
    }

    /**
     * One-shot guard that lets only the first send or cancel of a press reach
     * onTouchVoiceListener. Each press sets it to true, and both the gesture callbacks and the
     * countdown set it to false.
     */
    var isTouch = true

    /**
     * 剩余时间倒计时，到时自动发送或取消
     */
    private fun startTimeRemaining() {
        onlineTimeCount = OnlineTimeManager.OnlineTimeCount()
        onlineTimeCount?.setDelay(1)
        onlineTimeCount?.startTime()
        onlineTimeCount?.setOnlineTimeListener { maxTime, stepTime ->
            val surplusTime = 60-stepTime
            LogUtils.i(TAG,"剩余时间:"+surplusTime)
            if(surplusTime<=10){
                touchVoiceDialog?.setTimeRemaining(surplusTime.toString())
            }
            // When maxTime is 1 the press is ended here, and the current touch state of the view
            // decides the result. Clearing isTouch makes later onSend or onCancel calls from the
            // view do nothing. Any state other than Send or Cancel only stops the countdown.
            if(maxTime == 1){
                onlineTimeCount?.stop()
                isTouch = false
                if(voiceModeLayout.state == VoiceTouchView.TouchState.Send){
                    LogUtils.i(TAG, "发送数据")
                    onTouchVoiceListener?.onSendMsg()
                    touchVoiceDialog?.setSearchState()
                }else if (voiceModeLayout.state == VoiceTouchView.TouchState.Cancel){
                    LogUtils.i(TAG, "取消发送")
                    touchVoiceDialog?.dismiss()
                    onTouchVoiceListener?.onCancel()
                }

            }
        }
    }

    private fun stopTimeRemaining(){
        onlineTimeCount?.stop()
    }

    override fun initEvent() {

        voiceModeLayout.setOnLongClickListener {

            LogUtils.i(TAG,"长按")
            if(chatViewModel.sessionModel == SessionModel.ModelTouchVoice) {
                if (chatViewModel.voiceState == VoiceState.StateIdle) {
                    // onStartASR acts as a gate: if it returns false or the listener is null, no
                    // dialog or countdown is created.
                    if (onTouchVoiceListener?.onStartASR() == true) {
                        touchVoiceDialog = TouchVoiceDialog(voiceModeLayout.context)
                        // This dismiss listener is the shared cleanup path. closeTouchVoice, the
                        // cancel gesture and the countdown's cancel branch all dismiss the dialog
                        // and so arrive here.
                        touchVoiceDialog?.addOnDismissListener(object : BaseDialog.OnDialogDismissListener {
                                override fun onDismiss(dialog: BaseDialog<*>?) {
                                    ivTouchVoice.setImageResource(R.drawable.selector_touch_voice)
                                    voiceModeLayout.hasLongTouch = false
                                    touchVoiceDialog = null
                                    stopTimeRemaining()
                                    QiWuAsrManager.getInstance().cancelAsr()
                                }

                            })
                        // isTouch is reset before the countdown starts, so the new press can
                        // deliver exactly one outcome.
                        isTouch = true
                        startTimeRemaining()
                        voiceModeLayout.hasLongTouch = true
                        ivTouchVoice.setImageResource(R.mipmap.btn_duihua_anzhuing)
                        touchVoiceDialog?.show()
                    }
                }
            }
            // Returning false reports the long click as not consumed.
            return@setOnLongClickListener false
        }



        // The view reports the gesture result and state changes through this listener. Send and
        // cancel forward only once per press because of isTouch.
        voiceModeLayout.onVoiceTouchListener = object : VoiceTouchView.OnVoiceTouchListener {
            override fun onCancel() {
                if(isTouch){
                    isTouch = false
                    LogUtils.i(TAG, "取消发送")
                    touchVoiceDialog?.dismiss()
                    onTouchVoiceListener?.onCancel()
                }
            }

            override fun onSend() {
                if(isTouch) {
                    isTouch = false
                    LogUtils.i(TAG, "发送数据")
                    onTouchVoiceListener?.onSendMsg()
                    touchVoiceDialog?.setSearchState()
                }
            }

            // Mirrors the state into the dialog and swaps the icon: Send shows the pressing image,
            // and any other state shows the cancel image.
            override fun onChangeSate(staTouchState: VoiceTouchView.TouchState) {
                LogUtils.i(TAG, "发送状态发生改变:" + staTouchState)

                touchVoiceDialog?.onChangeSate(staTouchState)
                if (staTouchState == VoiceTouchView.TouchState.Send) {
                    ivTouchVoice.setImageResource(R.mipmap.btn_duihua_anzhuing)
                } else {
                    ivTouchVoice.setImageResource(R.mipmap.btn_duihua_quxiao)
                }

            }
        }

    }

    /**
     * 识别出文字，设置局部识别文本
     * @param msg String
     */
    fun setPartialText(msg: String) {
        touchVoiceDialog?.setPartialText(msg)
    }

    /**
     * 语音识别完整文字
     * @param msg String
     */
    fun setFinishText(msg: String) {
        touchVoiceDialog?.setFinishText(msg)
    }

    /**
     * 语音识别错误，设置错误
     * @param msg String
     */
    fun setFinishError(msg: String) {
        touchVoiceDialog?.setFinishError(msg)
    }

    /**
     * 获取发送的文字
     * @return String
     */
    fun getMsg(): String{
        // Returns an empty string when no dialog exists. Otherwise msg is converted with toString,
        // so a null msg comes back as "null".
        if (touchVoiceDialog == null) return ""
        return touchVoiceDialog?.msg.toString()
    }

    /**
     * 获取对话框的显示状态
     * @return Boolean
     */
    fun isShowing(): Boolean{
        // Reports false when there is no dialog.
        return touchVoiceDialog?.isShowing?:false
    }

    /**
     * 关闭对话框
     */
    fun closeTouchVoice() {
        // Dismisses only a visible dialog, which triggers the dismiss cleanup.
        if(touchVoiceDialog!= null && touchVoiceDialog!!.isShowing){
            touchVoiceDialog?.dismiss()
        }
    }

    /**
     * Callbacks from the control to its host. The Boolean from onStartASR decides whether the
     * press opens the dialog.
     */
    interface OnTouchVoiceListener{
        fun onStartASR():Boolean
        fun onSendMsg()
        fun onCancel()
    }
}
