package com.renberia.app.utils

import com.blankj.utilcode.util.ToastUtils

/**
 * Shows the text with this toast's settings (gravity, offsets), as ToastUtil calls it.
 */
fun ToastUtils.customShow(text: String?) {
    show(text)
}
