package com.renberia.app.utils

import com.blankj.utilcode.util.ToastUtils

/**
 * Shows the text with this toast's settings (gravity, offsets); ToastUtil and the card screens centre it.
 */
fun ToastUtils.customShow(text: String?) {
    show(text)
}
