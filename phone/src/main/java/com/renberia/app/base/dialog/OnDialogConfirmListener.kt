package com.renberia.app.base.dialog

/**
 * Dialog确认的回调
 * 带参数
 * @param T 回调参数
 */
interface OnDialogConfirmListener<T> {
    /**
     * 确认时回调
     *
     * @param t
     */
    fun onConfirm(t:T)

    /**
     * 取消时回调
     *
     */
    fun onCancel()
}
