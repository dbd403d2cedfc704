/*
 * Runs a looping nudge animation on one guide view, picked by the step passed to the constructor.
 * startGuideAnimal stops any earlier animator, shows the view and starts a 1000 ms ValueAnimator
 * that swings between -dP and dP forever. Steps 3 and 5 move the view along one diagonal and step
 * 4 along the other; any other step only makes the view visible. stopAnimator must be called to
 * end the loop.
 */
package com.renberia.app.module.guide

import android.animation.ValueAnimator
import android.view.View
import com.renberia.app.R
import com.renberia.lib.Global

class GuideAnimal(
    val currentStep: Int    //当前引导步骤
) {

    var view: View? = null
    var animator : ValueAnimator? = null

    fun startGuideAnimal(view: View?) {
        // Stopping first means a second call doesn't leave an older animator still moving the same
        // view.
        stopAnimator()

        this.view = view
        this.view?.visibility = View.VISIBLE

        when (currentStep) {
            5 -> startGuideThreeAnimal(view)
            3 -> startGuideOneAnimal(view)
            4 -> startGuideTwoAnimal(view)
        }
    }

    private fun startGuideOneAnimal(view: View?) {
        val dP = Global.getDimension(R.dimen.dp_5)

        // The keyframes start and end at -dP, so each repeat joins smoothly. One cycle takes 1000
        // ms, and repeatCount INFINITE loops until stopAnimator.
        animator = ValueAnimator.ofFloat(-dP, 0f, dP, 0f, -dP)
        animator?.duration = 1000
        animator?.repeatCount = ValueAnimator.INFINITE

        animator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            view?.translationX = value
            view?.translationY = value
        }
        animator?.start()
    }

    private fun startGuideTwoAnimal(view: View?) {
        val dP = Global.getDimension(R.dimen.dp_5)

        animator = ValueAnimator.ofFloat(-dP, 0f, dP, 0f, -dP)
        animator?.duration = 1000
        animator?.repeatCount = ValueAnimator.INFINITE

        animator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // Negating X flips the diagonal: at value dP the view sits dP left and dP down, while
            // steps 3 and 5 put it dP right and dP down.
            view?.translationX = -value
            view?.translationY = value
        }
        animator?.start()
    }

    private fun startGuideThreeAnimal(view: View?) {
        val dP = Global.getDimension(R.dimen.dp_5)

        animator = ValueAnimator.ofFloat(-dP, 0f, dP, 0f, -dP)
        animator?.duration = 1000
        animator?.repeatCount = ValueAnimator.INFINITE

        animator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            view?.translationX = value
            view?.translationY = value
        }
        animator?.start()
    }


    /**
     * Pausing doesn't reset the translation, so the view stays wherever the last frame left it.
     */
    fun stopAnimator(){
        animator?.pause()
        view?.clearAnimation()
        animator = null
    }

}
