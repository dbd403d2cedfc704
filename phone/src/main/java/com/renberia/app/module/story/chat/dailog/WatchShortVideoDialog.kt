/*
 * Shows a view-bound dialog in which the only wired action is a tap on the mini-video button,
 * which is passed on to an optional listener. The listener is a public property the caller
 * assigns, so taps before it is set do nothing.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogWatchShortVideoBinding

class WatchShortVideoDialog(context: Context) :
    BaseViewBindDialog<DialogWatchShortVideoBinding>(context) {

    var onWatchShortVideoClickListener: OnWatchShortVideoClickListener? = null

    override fun getRootViewBind(): DialogWatchShortVideoBinding =
        DialogWatchShortVideoBinding.inflate(LayoutInflater.from(context))

    /**
     * The base onCreate runs first so the binding exists before setup; initView and initData do
     * nothing, and only the click handler is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    private fun initEvent() {
        viewBinding?.let { workIntroduceBinding ->
            workIntroduceBinding.aibWatchMiniVideo?.setOnClickListener {
                onWatchShortVideoClickListener?.onWatchShortVideo()
            }
        }
    }

    private fun initData() {}

    private fun initView() {}

    interface OnWatchShortVideoClickListener {
        fun onWatchShortVideo()
    }

}
