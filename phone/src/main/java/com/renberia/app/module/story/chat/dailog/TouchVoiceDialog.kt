/*
 * Runs a hold-to-talk voice dialog that shows recognised text, a looping Lottie animation for the
 * listening and thinking states, and a countdown before recording stops. onCreate looks up the
 * views and measures maxTextNumber. show resets the stored text and the background and restarts
 * the listening animation. Callers then feed speech results through setPartialText and
 * setFinishText. They switch the animation area with setTimeRemaining and setSearchState and
 * switch the send or cancel background with onChangeSate. Each UI update is posted to a view's
 * queue, so these methods can be called from other threads.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.dravavio.commondialog.dialog.base.BaseNormalDialog
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.R
import com.renberia.app.module.story.chat.view.VoiceTouchView
import com.renberia.app.utils.TextViewUtils

class TouchVoiceDialog(context: Context) : BaseNormalDialog<TouchVoiceDialog?>(context) {

    val TAG = "TouchVoiceDialog"



    /**
     * Speech text display; null until onCreate binds it.
     */
    var textView: TextView? = null

    /**
     * Host that the Lottie views are added to and that stopLottieAnimation empties.
     */
    var tvVoiceStateAnimal: FrameLayout? = null

    /**
     * Animation area, hidden while the countdown shows and shown again by setSearchState.
     */
    private var flVoiceStateAnimal: FrameLayout? = null

    fun getFlVoiceStateAnimal(): FrameLayout? {
        return flVoiceStateAnimal
    }

    fun setFlVoiceStateAnimal(flVoiceStateAnimal: FrameLayout?) {
        this.flVoiceStateAnimal = flVoiceStateAnimal
    }

    var tvTimeRemaining: TextView? = null

    private var llTouchVoice: LinearLayout? = null


    fun getLlTouchVoice(): LinearLayout? {
        return llTouchVoice
    }

    fun setLlTouchVoice(llTouchVoice: LinearLayout?) {
        this.llTouchVoice = llTouchVoice
    }

    init {
        setCustomView(R.layout.dialog_chat_touch_voice)
    }

    /**
     * Maximum characters passed to TextViewUtils.subEndString on each text update; stays 10 until
     * onCreate measures the view.
     */
    var maxTextNumber = 10


    /**
     * Text committed by setFinishText; partial results are shown after it but never stored.
     */
    var msg: StringBuffer = StringBuffer()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each lookup is forced non-null, so a layout missing any of these ids makes onCreate
        // throw.
        textView = getView(R.id.tvSpeak)!! as TextView
        textView?.text = ""
        tvVoiceStateAnimal = getView(R.id.tvVoiceStateAnimal)!! as FrameLayout
        flVoiceStateAnimal = getView(R.id.flVoiceStateAnimal)!! as FrameLayout
        llTouchVoice = getView(R.id.llTouchVoice)!! as LinearLayout
        tvTimeRemaining = getView(R.id.tvTimeRemaining)!! as TextView

        tvVoiceStateAnimal?.let { playLottieAnimation(it,"jianting.json",10) }


        // Clears the shown and committed text and removes the animation, so the next show starts
        // empty.
        addOnDismissListener {
            LogUtils.i(TAG, "界面消失")
            textView?.text = ""
            msg.delete(0, msg.length)
            stopLottieAnimation()

        }


        // Measured against a 300dp width and the view's maxLines, so it must run after textView is
        // bound.
        maxTextNumber = TextViewUtils.getMaxNumber(textView!!, context.resources.getDimension(R.dimen.dp_300), textView!!.maxLines)


    }


    override fun show() {
        super.show()
        // Cleared here as well as on dismiss, so committed text from an earlier session is never
        // shown again.
        msg.delete(0, msg.length)
        LogUtils.i(TAG, "show")
        llTouchVoice?.setBackgroundResource(R.drawable.bg_dialog_touch_voice_natural)
        tvVoiceStateAnimal?.post {
            playLottieAnimation(tvVoiceStateAnimal!!,"jianting.json",10)
        }
    }

    override fun dismiss() {
        super.dismiss()

    }

    /**
     * Send keeps the normal background; every other touch state shows the cancel background.
     */
    fun onChangeSate(staTouchState: VoiceTouchView.TouchState) {

        if(staTouchState == VoiceTouchView.TouchState.Send){
            llTouchVoice?.setBackgroundResource(R.drawable.bg_dialog_touch_voice_natural)
        }else {
            llTouchVoice?.setBackgroundResource(R.drawable.bg_dialog_touch_voice_cancel)
        }

    }

    fun setPartialText(msg: String) {
        // Joins the committed text with the new partial piece without storing it, so the next
        // partial replaces this one; e.g. msg "ab" plus "c" shows "abc" while msg stays "ab".
        val s = this.msg.toString() + msg
        textView?.post {
           textView?.text =   TextViewUtils.subEndString(s, maxTextNumber)
        }

    }

    fun setTimeRemaining(timeRemaining: String) {

        textView?.post {
            // The first countdown tick stops the animation and swaps its area for the countdown
            // text; later ticks only update the text.
            if(flVoiceStateAnimal?.visibility == View.VISIBLE){

                stopLottieAnimation()
                flVoiceStateAnimal?.visibility = View.GONE
                tvTimeRemaining?.visibility = View.VISIBLE

            }
            tvTimeRemaining?.text = "$timeRemaining 秒后将停止录音"

        }
    }

    fun setSearchState() {

        // Brings back the animation area if the countdown hid it, then swaps the listening
        // animation for a thinking one sized 41 by 32 dp at normal speed.
        tvVoiceStateAnimal?.post {
            stopLottieAnimation()

            if(tvTimeRemaining?.visibility == View.VISIBLE){
                tvTimeRemaining?.visibility = View.GONE
                flVoiceStateAnimal?.visibility = View.VISIBLE
            }


            //sikao动画修改大小
            val layoutParams = tvVoiceStateAnimal!!.layoutParams
            layoutParams.width = context.resources.getDimension(R.dimen.dp_41).toInt()
            layoutParams.height = context.resources.getDimension(R.dimen.dp_32).toInt()
            playLottieAnimation(tvVoiceStateAnimal!!,"sikao.json")

        }
    }


    fun setFinishText(msg: String) {
        // Appends the final segment, so results build up across segments until show or dismiss
        // clears msg.
        this.msg.append(msg)
        textView?.post {
            textView?.text =  TextViewUtils.subEndString(this.msg.toString(), maxTextNumber)
        }

    }

    fun setFinishError(msg: String) {
        // Replaces the shown text with the error and stops the animation, leaving msg as it was.
        textView?.post {
            textView?.text = msg
            stopLottieAnimation()

        }

    }




    /**
     * The most recently created animation view; the field still holds it after stopLottieAnimation
     * removes it from its parent.
     */
    private var mLottieAnimationView: LottieAnimationView? = null

    /**
     * Does nothing while the current view reports isActivated. Otherwise it adds a new view sized
     * MATCH_PARENT with repeat count INFINITE, which loops indefinitely.
     */
    private fun playLottieAnimation(viewGroup: ViewGroup, animationRes: String, speed: Int = 1) {
        if (mLottieAnimationView?.isActivated == true) {
            return
        }
        val context = viewGroup.context
        mLottieAnimationView = LottieAnimationView(context)
        viewGroup.addView(mLottieAnimationView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mLottieAnimationView?.setAnimation(animationRes)
        mLottieAnimationView?.setSpeed(speed.toFloat())
        mLottieAnimationView?.setRepeatCount(LottieDrawable.INFINITE)
        mLottieAnimationView?.playAnimation()
    }

    /**
     * Pauses the current animation and then empties tvVoiceStateAnimal, the only container
     * playLottieAnimation is given in this class.
     */
    private fun stopLottieAnimation() {
        mLottieAnimationView?.pauseAnimation()
        tvVoiceStateAnimal?.removeAllViews()
    }


}
