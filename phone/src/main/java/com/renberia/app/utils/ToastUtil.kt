/*
 * Shows a custom toast centred on screen with no offset.
 */
package com.renberia.app.utils

import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils

class ToastUtil {
    companion object {
        fun show(text: String?) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).customShow(text)
        }
    }
}
