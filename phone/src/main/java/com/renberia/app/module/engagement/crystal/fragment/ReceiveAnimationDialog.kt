/*
 * Downloads a Lottie animation from a URL and plays it once inside the dialog's content area. The
 * dialog closes itself when the URL is empty, when loading yields no composition, or when playback
 * ends. Because the onCreate dismiss listener stops the animation, every one of these closing
 * paths ends playback.
 */
package com.renberia.app.module.engagement.crystal.fragment

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.base.dialog.BaseAnimationDialog
import com.renberia.app.databinding.DialogReceiveAnimationBinding
import com.renberia.app.utils.LottieUtils

class ReceiveAnimationDialog(context: Context) : BaseAnimationDialog<DialogReceiveAnimationBinding>(context) {

    val TAG = "ReceiveAnimationDialog"

    override fun getRootViewBind(): DialogReceiveAnimationBinding {
        return DialogReceiveAnimationBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added in onCreate, so the animation is stopped whatever path dismisses the dialog.
        addOnDismissListener {
            stopLottieAnimation()
        }
    }

    override fun show() {
        super.show()
    }

    fun setUrl(videoUrl: String?) {
        LogUtils.i(TAG, "setUrl:${videoUrl}")
        if(TextUtils.isEmpty(videoUrl)) {
            dismiss()
        } else {
            // The callback gets the loaded composition or null. The content area is made visible
            // before that check, and a null composition or binding closes the dialog instead of
            // playing.
            LottieUtils.fromUrl(context, videoUrl) {
                LogUtils.i(TAG, "lottieComposition :${it}")
                viewBinding?.clContent?.visibility = View.VISIBLE
                if(it != null && viewBinding != null) {
                    viewBinding?.clContent?.let { it1 -> playLottieAnimation(it1, it, 1, 0) }
                } else {
                    dismiss()
                }
            }
        }

    }

    /**
     * The end of playback closes the dialog, which also triggers the dismiss listener.
     */
    override fun onPlayAnimationEnd(p0: Animator?) {
        super.onPlayAnimationEnd(p0)
        dismiss()
    }
}
