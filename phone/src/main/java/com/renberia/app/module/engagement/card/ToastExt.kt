package com.renberia.app.module.engagement.card

import com.blankj.utilcode.util.ToastUtils

/**
 * Shows the text with what was set on this maker (the draw screens centre it with setGravity).
 */
fun ToastUtils.customShow(text: CharSequence) = show(text)
