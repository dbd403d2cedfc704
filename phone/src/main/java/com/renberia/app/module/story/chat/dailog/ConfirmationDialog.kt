/*
 * Shows a two-button confirmation dialog whose title and button labels can be replaced. The
 * setters only store strings. onCreate copies any non-null ones into the binding, so text set
 * after the dialog is created does not reach the view. Confirm forwards to the registered
 * listener, and cancel dismisses.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogConfirmationBinding

class ConfirmationDialog(context: Context) : BaseViewBindDialog<DialogConfirmationBinding>(context) {
    init {
        setStyle(R.style.TranslucentDialog_6)
    }

    override fun getRootViewBind(): DialogConfirmationBinding {
        return DialogConfirmationBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * initData must run after super.onCreate so the binding exists. initEvent wires the buttons,
     * which look up the listener only when tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    private var confirmText: String? = null
    private var cancelText: String? = null
    private var titleText: String? = null

    /**
     * A null field leaves the layout's own text in place. For example, calling only setConfirmText
     * changes just the confirm button.
     */
    private fun initData() {
        if (titleText != null) {
            viewBinding?.tvTitle?.text = titleText
        }
        if (confirmText != null) {
            viewBinding?.confirmationTextView?.text = confirmText
        }
        if (cancelText != null) {
            viewBinding?.cancelTextView?.text = cancelText
        }
    }

    fun setTitleText(title: String) {
        titleText = title
    }

    fun setConfirmText(confirmText: String) {
        this.confirmText = confirmText
    }

    fun setCancelText(cancelText: String) {
        this.cancelText = cancelText
    }

    private var onConfirmationClickListener: OnConfirmationClickListener? = null
    /**
     * Confirm does not dismiss the dialog, so the listener must close it itself if needed. The
     * listener is read at click time, so it may be set before or after the dialog is shown.
     */
    private fun initEvent() {
        viewBinding?.confirmationTextView?.setOnClickListener {
            onConfirmationClickListener?.onConfirm()
        }
        viewBinding?.cancelTextView?.setOnClickListener {
            dismiss()
        }
    }

    fun setOnConfirmationClickListener(onConfirmationClickListener: OnConfirmationClickListener) {
        this.onConfirmationClickListener = onConfirmationClickListener
    }

    interface OnConfirmationClickListener {
        fun onConfirm()
    }

    private fun initView() {

    }
}
