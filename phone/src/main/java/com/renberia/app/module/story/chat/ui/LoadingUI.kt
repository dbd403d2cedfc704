/*
 * Runs a loading overlay in which a looping Lottie animation sits in a frame that slides along a
 * progress bar. initView binds the views and places the bar at a configured fraction of the screen
 * height. show() clears any earlier animation, makes the overlay visible and starts a
 * ValueAnimator up to 100 whose ticks feed setProgress. setProgress moves views only while isShow
 * is true, so dismiss() clears that flag first and hides the overlay later on the UI queue.
 */
package com.renberia.app.module.story.chat.ui

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.dravavio.storyapi.StoryInfo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.renberia.app.R
import com.renberia.app.base.BaseUI
import com.renberia.app.manager.config.AppConfigManager

class LoadingUI(view: View) : BaseUI(view) {
    /**
     * Length in milliseconds of one sweep up to 100, read each time show() or reload() builds a
     * new animator.
     */
    var duration: Long = 1800
    var valueAnimator: ValueAnimator? = null

    var flLoadingFlower: FrameLayout? = null
    private var isShow: Boolean = false
    var mLottieAnimationView:LottieAnimationView?=null
    var loadingProgress:ProgressBar?=null

    /**
     * Fraction of the app screen height used as the bar's top margin; initView replaces this
     * default with the configured value.
     */
    private var progressLocation = 0.8F

    var ivLoadingBackground:ImageView?= null
    val TAG = "LoadingUI"

    override fun initView(view: View?) {
        progressLocation = AppConfigManager.getInstance().getProgressLocation()
        flLoadingFlower = view?.findViewById(R.id.flLoadingFlower)
        loadingProgress = view?.findViewById(R.id.loadingProgress)
        ivLoadingBackground = view?.findViewById(R.id.ivChatLoadingBackground)
        LogUtils.i(TAG,"progressLocation"+progressLocation)

        setProgressBarLocation(progressLocation)
    }

    fun setProgressBarLocation(location:Float){
        val appScreenHeight = ScreenUtils.getAppScreenHeight()
        val layoutParams = loadingProgress?.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a screen height of 2000 and a location of 0.8 give a top margin of 1600.
        layoutParams.topMargin = (appScreenHeight* location).toInt()
        loadingProgress?.setLayoutParams(layoutParams)
    }

    override fun initEvent() {
    }

    fun show() {
        // Removing the old children first lets the single cached Lottie view be added again,
        // because a view that already has a parent cannot be added.
        stopLottieAnimation()
        isShow = true
        setVisibility(View.VISIBLE)
        playLottieAnimation(flLoadingFlower!!)
        valueAnimator = ValueAnimator.ofInt(100)
        valueAnimator?.setDuration(duration)
        valueAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            setProgress(value)
        }
        valueAnimator?.start()
    }

    /**
     * Starts a new sweep without replaying the Lottie animation or changing visibility; it moves
     * the views only while isShow is true.
     */
    fun reload() {
        valueAnimator = ValueAnimator.ofInt(100)
        valueAnimator?.setDuration(duration)
        valueAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            setProgress(value)
        }
        valueAnimator?.start()
    }

    fun setProgress(process: Int) {
        if (isShow) {
            val layoutParams = flLoadingFlower?.layoutParams as ConstraintLayout.LayoutParams
            // Moves the flower along the bar; the bar runs slightly ahead of it, capped at 99
            var marginStart = ((loadingProgress!!.width-flLoadingFlower!!.width) * (process / 100f)).toInt()
            // Worked example: a bar 1000 wide and a flower 100 wide at process 50 give marginStart
            // 450 and progressValue 450/10+12 = 57, while at process 100 the value 102 is reduced
            // to 99.
            var progressValue = (marginStart / (loadingProgress!!.width / 100f)+12).toInt()
            if(progressValue >= 99){
                progressValue = 99
            }
            loadingProgress?.setProgress(progressValue)

            layoutParams.setMarginStart(marginStart)
            flLoadingFlower?.setLayoutParams(layoutParams)
        }
    }

    fun setStoryInfo(storyInfo: StoryInfo) {
        LogUtils.i(TAG,"setStoryInfo:"+storyInfo)
    }


    fun isShow(): Boolean {
        return isShow
    }

    /**
     * Lets callers turn off progress updates without hiding the overlay.
     */
    fun setShow(isShow: Boolean) {
        this.isShow = isShow
    }

    fun dismiss() {
        // The flag is cleared at once so later animator ticks stop moving the views, while the
        // stop and hide steps run on the next pass of the root view's queue.
        isShow = false
        this.rootView.post {
            stopLottieAnimation()
            setVisibility(View.GONE)
        }
    }

    private fun playLottieAnimation(viewGroup: ViewGroup) {
        playLottieAnimation(
            viewGroup, "jiazai.json", 1
        )
    }

    private fun playLottieAnimation(
        viewGroup: ViewGroup, animationRes: String, speed: Int
    ) {
        val context: Context = viewGroup.context
        // The view is built once and reused, so the asset, speed and infinite repeat from the
        // first call stay in place for later calls.
        if(mLottieAnimationView==null) {
            mLottieAnimationView = LottieAnimationView(context)
            mLottieAnimationView?.setAnimation(animationRes)
            mLottieAnimationView?.setSpeed(speed.toFloat())
            mLottieAnimationView?.setRepeatCount(LottieDrawable.INFINITE)
        }
        viewGroup.addView(mLottieAnimationView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mLottieAnimationView?.playAnimation()
    }

    private fun stopLottieAnimation() {
        if (mLottieAnimationView?.isActivated == true) {
            mLottieAnimationView?.pauseAnimation()
        }
        // Detaching the Lottie view here is what allows playLottieAnimation to add it to the frame
        // again.
        flLoadingFlower!!.removeAllViews()
    }

    /**
     * Only hides the background image; show() does not make it visible again.
     */
    fun hindBackground() {
        ivLoadingBackground?.setVisibility(View.GONE)
    }
}
