/*
 * Lets the user drag a handle to resize the description TextView, then snaps its height to a whole
 * number of text lines. A touch-down inside llLine's hit rectangle, widened up and down, records
 * the start y and the current text height. Each move sets the height to that height plus the drag
 * distance, never below a collapsed minimum. On release the height is rounded to a line step,
 * capped by the text's line count, and animated there over 300 ms. mStartY doubles as the drag
 * flag, with 0 meaning no drag.
 */
package com.renberia.app.module.story.chat.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.R

class WorksIntroduceView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    val TAG = "WorksIntroduceView"

    private var tvCountdown: TextView? = null
    private var tvDescription: TextView? = null
    private var btnClose: ImageView? = null
    private var clContentRoot: LinearLayout? = null
    private var llLine: FrameLayout? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvCountdown = findViewById(R.id.tvCountdown)
        tvDescription = findViewById(R.id.tvDescription)
        btnClose = findViewById(R.id.btnClose)
        clContentRoot = findViewById(R.id.clContentRoot)
        llLine = findViewById(R.id.llLine)
        LogUtils.i(TAG, "rect:$rect ");
    }

    private var mStartY = 0f
    private var mTvDescriptionHeight = 0

    private val rect = Rect()
    val rectF = Rect()
     /**
      * This is the last height set during a drag, in pixels. The release step reads it to work out
      * the snapped height.
      */
     var textHeight=0
    private var isInsideBtnClose = false
    /**
     * super.dispatchTouchEvent runs first for every event, so children still see the touch even
     * when this method then returns true.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // countHeight is the collapsed minimum height, and scrollUnit is the height added per text
        // line in the snapping step.
        val countHeight =
            context.resources.getDimension(R.dimen.dp_41).toInt()  // 默认发现更多文本框高度
        val thresholdHeight =
            context.resources.getDimension(R.dimen.dp_24).toInt()  // 可看到一行字 阀值
        val scrollUnit =
            context.resources.getDimension(R.dimen.dp_17).toInt()     // 滑动一次的单位文本高度
        val scrollUnitTHold =
            context.resources.getDimension(R.dimen.dp_40).toInt()
        val scrollUnitTHold_top =
            context.resources.getDimension(R.dimen.dp_100).toInt() // 扩大范围
        val scrollUnitTHold_bottom =
            context.resources.getDimension(R.dimen.dp_120).toInt() // 扩大范围
        val ret = super.dispatchTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                LogUtils.i(TAG, "点击移动条111")
                // The handle's hit rectangle is enlarged by dp_100 above and twice dp_120 below.
                // Example: at density 3, a handle spanning y 600 to 630 accepts touches from y 300
                // to 1350.
                llLine?.getHitRect(rect)
                rect.top -= scrollUnitTHold_top
                rect.bottom += scrollUnitTHold_bottom * 2
                LogUtils.i(TAG, " rect:${rect}  x:${event.x}  y:${event.y} ")
                if (!rect.contains(
                        event.x.toInt(), event.y.toInt()
                    )
                ) {
                    return ret
                } else {
                    // Returning true keeps the following moves of this gesture coming here.
                    mStartY = event.y
                    mTvDescriptionHeight = tvDescription?.height!!
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // A move with no recorded start falls through to the normal result. Because 0f is
                // the flag, a down exactly at y = 0 also counts as no drag.
                if (mStartY != 0f) {
                    val dy = event.y - mStartY

                    LogUtils.i(TAG, "dy:$dy")
                    // Dragging down by dy pixels grows the text by dy, and dragging up shrinks it.
                    // The result is clamped at countHeight.
                    textHeight = (mTvDescriptionHeight + dy).toInt()
                    val layoutParams = tvDescription?.layoutParams
                    if (textHeight < countHeight) {
                        textHeight = countHeight
                    }
                    layoutParams?.height = textHeight
                    tvDescription?.layoutParams = layoutParams
                    return true
                }
                return ret
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mStartY != 0f) {
                    // lines = round((textHeight - countHeight) / scrollUnit), capped at lineCount
                    // - 1, and the height becomes countHeight + lines * scrollUnit. Example:
                    // countHeight 123, scrollUnit 51 and textHeight 250 give round(2.49) = 2 and a
                    // height of 225 when the text has at least 3 lines. With 0 lines the cap is
                    // -1, giving countHeight - scrollUnit.
                    var MAXLINE_COUNT =
                        Math.round((textHeight - countHeight) / scrollUnit.toDouble())
                    val lineCount=tvDescription?.lineCount?:0
                    if (MAXLINE_COUNT > lineCount - 1) {
                        MAXLINE_COUNT = (lineCount - 1).toLong()
                    }
                    textHeight = (countHeight + MAXLINE_COUNT * scrollUnit).toInt()
                    // The animator runs from the current height to the snapped one, rewriting
                    // layoutParams on every frame. Resetting mStartY afterwards ends the drag.
                    val valueAnimator =
                        tvDescription?.let {
                            ValueAnimator.ofInt(it.height, textHeight)
                        }
                    valueAnimator?.addUpdateListener { animation: ValueAnimator ->
                        val value = animation.animatedValue as Int
                        val layoutParams = tvDescription?.layoutParams
                        layoutParams?.height = value
                        tvDescription?.layoutParams = layoutParams
                    }
                    valueAnimator?.duration = 300
                    valueAnimator?.start()
                    mStartY = 0f
                    return true
                }
            }
        }

        return ret
    }

}
