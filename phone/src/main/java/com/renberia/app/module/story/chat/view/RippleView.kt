/*
 * Shows a looping Lottie animation just above each touch-down point inside this layout, then hides
 * it 1.2 seconds later. One child FrameLayout is added at construction and moved by changing its
 * margins. The animation view inside it is created on the first play and then reused. Every event
 * still goes through the normal dispatch, so children keep receiving touches. stop() removes the
 * animation view, so the next touch builds a new one.
 */
package com.renberia.app.module.story.chat.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.R

class RippleView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    val TAG = "RippleView"
    /**
     * This is a fixed square size read from dp_100. Only the margins change later, never the width
     * or height.
     */
    private val layoutParams1: MarginLayoutParams by lazy {
        val dimension = context.resources.getDimension(R.dimen.dp_100).toInt()
        MarginLayoutParams(dimension, dimension)
    }
    val view: ViewGroup by lazy {
        FrameLayout(context)
    }

    /**
     * The child starts invisible and first appears on a touch-down.
     */
    init {
        view.apply {
            visibility = INVISIBLE
        }
        view.layoutParams = layoutParams1
        addView(view)
    }

    /**
     * Only ACTION_DOWN is inspected. The result always comes from the superclass, so this override
     * never claims a gesture by itself.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(event!=null){
                    var pair=clickSpecial(event)
                    val x: Int = pair.first
                    val y: Int = pair.second
                    LogUtils.i(TAG,"downX:$x   downY:$y")
                }

            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * marginStart = x - width/2 centers the child horizontally, and topMargin = y - height + dp_5
     * puts its bottom edge dp_5 below the touch. Example: a 300px child touched at (500, 800) with
     * dp_5 = 15px gives marginStart 350 and topMargin 515.
     */
    private fun clickSpecial(event: MotionEvent): Pair<Int, Int> {
        view.visibility = VISIBLE
        val x = event.x.toInt()
        val y = event.y.toInt()
        val marginLayoutParams = view.layoutParams as MarginLayoutParams
        marginLayoutParams.marginStart = (x - view.width /2f).toInt()
        marginLayoutParams.topMargin = (y - view.height + context.resources.getDimension(R.dimen.dp_5)).toInt()
        view.layoutParams = marginLayoutParams
        // Playback is posted so it runs after the new layout params are applied. Pausing first
        // restarts a running animation.
        view.post {
            stopLottieAnimation()
            playLottieAnimation(view)
        }
        // Removing the pending hide before reposting restarts the 1200 ms window, so rapid taps
        // keep the ripple visible until 1.2 s after the last one.
        view.removeCallbacks(hintViewSpecial)
        view.postDelayed(hintViewSpecial, 1200)
        return Pair<Int, Int>(x, y);
    }


    val hintViewSpecial = Runnable {
        stopLottieAnimation()
        view.visibility = INVISIBLE
    }

    var mLottieAnimationView: LottieAnimationView? = null;
    /**
     * On the first call this clears the container and adds a full-size LottieAnimationView that
     * loops forever. Later calls only restart playback on the same view.
     */
    private fun playLottieAnimation(
        viewGroup: ViewGroup,
        animationRes: String = "dianji.json",
        speed: Int = 1
    ) {
        val context = viewGroup.context
        if (mLottieAnimationView == null) {
            viewGroup.removeAllViews()
            mLottieAnimationView =
                LottieAnimationView(context).apply {
                    setAnimation(animationRes)
                    setSpeed(speed.toFloat())
                    repeatCount = ValueAnimator.INFINITE
                }
            viewGroup.addView(mLottieAnimationView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        mLottieAnimationView?.playAnimation()
    }

    /**
     * This pauses rather than cancels. It does nothing when no animation view exists or it is not
     * running.
     */
    private fun stopLottieAnimation() {
        mLottieAnimationView?.let {
            if (it.isAnimating) {
                it.pauseAnimation()
            }
        }

    }
    /**
     * The hide is posted, so the container is hidden on a later frame, after its children are
     * already removed.
     */
    fun stop() {
        stopLottieAnimation()
        view.removeCallbacks(hintViewSpecial)
        view.post {
            hintViewSpecial.run()
        }
        view.removeAllViews()
        mLottieAnimationView = null
    }
}
