/*
 * Plays a Lottie animation inside a container view of a dialog. Both play overloads share one
 * lazily created LottieAnimationView. Whichever call runs first creates and configures it, and
 * every later call only moves that same view into the given container and restarts it. Only a view
 * built by the composition overload reports its end through onPlayAnimationEnd.
 */
package com.renberia.app.base.dialog

import android.animation.Animator
import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition

/**
 * 动画加载页基类
 *
 * @param V ViewBinding Generic type
 * @property mLottieAnimationView
 */
abstract class BaseAnimationDialog<V : ViewBinding>(context: Context) :
    BaseViewBindDialog<V>(context) {

    /**
     * Null until the first play call. After that it is reused, so the animation, speed and repeat
     * count set when it was created stay in effect.
     */
    var mLottieAnimationView: LottieAnimationView? = null

    protected fun playLottieAnimation(viewGroup: ViewGroup) {
        // Plays the jiazai.json asset at speed 1, which becomes 1.0f, and loops it forever.
        playLottieAnimation(viewGroup, "jiazai.json", 1)
    }

    protected fun playLottieAnimation(viewGroup: ViewGroup, animationRes: String, speed: Int) {
        val context = viewGroup.context
        if (mLottieAnimationView == null) {
            mLottieAnimationView = LottieAnimationView(context)
            mLottieAnimationView?.setAnimation(animationRes)
            //播放的速率
            mLottieAnimationView?.speed = speed.toFloat()
            //-1->无限循环，0->播放一遍
            mLottieAnimationView?.repeatCount = -1
        }
        // Emptying the container leaves the animation as its only child. It also lets the reused
        // view be added back to this same container without already having a parent.
        viewGroup.removeAllViews()
        // The animation fills the container.
        viewGroup.addView(mLottieAnimationView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mLottieAnimationView?.playAnimation()
    }

    protected fun playLottieAnimation(
        viewGroup: ViewGroup, composition: LottieComposition,
        speed: Int, count: Int
    ) {
        val context = viewGroup.context
        if (mLottieAnimationView == null) {
            mLottieAnimationView = LottieAnimationView(context)
            mLottieAnimationView?.setComposition(composition)
            mLottieAnimationView?.speed = speed.toFloat()
            // Unlike the string overload, the repeat count comes from the caller. With -1, normal
            // playback never completes, so onPlayAnimationEnd is reached only with a finite count.
            mLottieAnimationView?.repeatCount = count
            mLottieAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    onPlayAnimationEnd(animation)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
        }
        viewGroup.removeAllViews()
        viewGroup.addView(mLottieAnimationView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mLottieAnimationView?.playAnimation()
    }

    protected open fun onPlayAnimationEnd(animation: Animator?) {}

    protected fun stopLottieAnimation() {
        // Pauses only a running animation. The view and its settings stay, so a later play call
        // reuses them.
        if (mLottieAnimationView?.isAnimating == true) {
            mLottieAnimationView?.pauseAnimation()
        }
    }
}
