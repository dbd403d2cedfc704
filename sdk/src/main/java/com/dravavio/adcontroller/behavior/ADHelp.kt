/*
 * Shrinks an already measured ad container vertically so that its drawn height fits a maximum, and
 * resets the scale when it already fits. It reads measuredHeight, so it must run after a measure
 * pass.
 */
package com.dravavio.adcontroller.behavior

import android.view.ViewGroup

import com.blankj.utilcode.util.LogUtils

class ADHelp {
    companion object{
        val TAG = "ADHelp"
        fun resizeADContentView(viewGroup:ViewGroup,adInfoMaxHeight:Int){
            val measuredHeight = viewGroup.measuredHeight
            // A height exactly equal to the maximum gives a ratio of 1. A measured height of 800
            // with a maximum of 600 gives scaleY 0.75.
            if(measuredHeight >= adInfoMaxHeight) {
                LogUtils.i(TAG,"广告界面缩放")
                val r = (adInfoMaxHeight / (measuredHeight * 1.0f))
                LogUtils.i(TAG,"measuredHeight：$measuredHeight  adInfoMaxHeight:$adInfoMaxHeight")
                // only the height is scaled down here
                viewGroup.scaleY = if(r > 1.0f) 1.0f else r
            } else {
                LogUtils.i(TAG,"广告正常显示")
                viewGroup.scaleX = 1.0f
                viewGroup.scaleY = 1.0f
            }

        }
    }
}
