/*
 * Reports whether releasing a long-press voice gesture will send or cancel. hasLongTouch and
 * sateChangeLine are public and are never changed in this class. While hasLongTouch is true, each
 * move compares the pointer's y with sateChangeLine and calls onChangeSate only when the state
 * flips. On up or cancel the listener gets onSend or onCancel based on the last state. All events
 * still reach the superclass dispatch.
 */
package com.renberia.app.module.story.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.blankj.utilcode.util.LogUtils

class VoiceTouchView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    val TAG = "VoiceTouchView"
    var hasLongTouch = false
    /**
     * This holds the action of the latest handled event. It is written here but never read in this
     * class.
     */
    var preMotionEvent=0
    /**
     * This is the y threshold in this view's coordinates. With the default 0, only moves above the
     * view's top edge count as Cancel.
     */
    var sateChangeLine = 0
    var onVoiceTouchListener: OnVoiceTouchListener?=null
     /**
      * The state starts as Cancel, so the first move below the line reports Send. Example: with
      * sateChangeLine = 200, moving to y = 250 gives onChangeSate(Send), and a later move to y =
      * 150 gives onChangeSate(Cancel).
      */
     var state = TouchState.Cancel

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                preMotionEvent = event!!.action
                if (event != null) {
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    LogUtils.i(TAG, "downX:$x   downY:$y")
                }
            }
            MotionEvent.ACTION_MOVE -> {
                preMotionEvent = event!!.action
                val x = event.x
                val y = event.y.toInt()
                if (hasLongTouch) {
                    // Above the change line the gesture cancels, below it sends
                    if (y < sateChangeLine) {
                        if (state == TouchState.Send){
                            onVoiceTouchListener?.onChangeSate(TouchState.Cancel)
                        }
                        state = TouchState.Cancel
                    }else{
                        if (state == TouchState.Cancel) {
                            onVoiceTouchListener?.onChangeSate(TouchState.Send)
                        }
                        state = TouchState.Send
                    }
                }
            }
            // ACTION_CANCEL is handled like a release, so it also calls onSend when the state is
            // Send. Neither state nor hasLongTouch is reset here.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val x = event!!.x
                val y = event.y
                if (hasLongTouch) {
                    if (state == TouchState.Send) {
                        onVoiceTouchListener?.onSend()
                    } else {
                        onVoiceTouchListener?.onCancel()

                    }
                }
                preMotionEvent = event.action
            }
        }
        return super.dispatchTouchEvent(event)
    }


    enum class TouchState {
        Send, Cancel
    }

    /**
     * Every method has an empty default body, so an implementer overrides only what it needs.
     */
    interface OnVoiceTouchListener {
        fun onChangeSate(staTouchState: TouchState) {

        }
        fun onCancel() {

        }
        fun onSend() {

        }
    }
}
