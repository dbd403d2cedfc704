/*
 * Shows a dialog that plays a Lottie animation in its content area. show() starts the animation on
 * clContent after the base show has run, and a dismiss listener added in onCreate stops it, so
 * each dismissal ends what show started.
 */
package com.renberia.app.module.engagement.card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.renberia.app.base.dialog.BaseAnimationDialog
import com.renberia.app.databinding.DialogDrawCardAnimationBinding

class DrawCardAnimationDialog(context: Context) : BaseAnimationDialog<DialogDrawCardAnimationBinding>(context) {
    override fun getRootViewBind(): DialogDrawCardAnimationBinding {
        return DialogDrawCardAnimationBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addOnDismissListener {
            stopLottieAnimation()
        }
    }

    override fun show() {
        super.show()
        // viewBinding and clContent are both nullable here, so no animation plays if either is
        // missing.
        viewBinding?.clContent?.let {
            playLottieAnimation(it)
        }
    }

}
