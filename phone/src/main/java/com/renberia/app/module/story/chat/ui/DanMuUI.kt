/*
 * Puts the danmu layer into the chat's root view and connects it to DanMuViewModel. Taps and long
 * presses on the title's danmu button and text go to the view model or open the input prompt.
 * LiveData results come back as observers: the switch opens or closes the content view, word lists
 * and sent danmu are added to it, and hints fill the open prompt. The host hears through
 * OnDanMuClickListener when the prompt opens and when it is dismissed.
 */
package com.renberia.app.module.story.chat.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.renberia.app.R
import com.renberia.app.base.BaseUI
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.databinding.ItemDanmuBinding
import com.renberia.app.manager.engamement.danmu.DanMu
import com.renberia.app.module.story.chat.control.ChatIntercept
import com.renberia.app.module.story.chat.control.KeyboardManager
import com.renberia.app.module.story.chat.dailog.ConfirmationDialog
import com.renberia.app.module.story.chat.dailog.DanmakuInputPromptDialog
import com.renberia.app.module.story.chat.dailog.DanmakuReportDialog
import com.renberia.app.module.story.chat.view.DanMuContentView
import com.renberia.app.module.user.center.UserVipCenterActivity
import com.renberia.app.utils.ToastUtil
import com.renberia.app.module.story.chat.viewmodel.DanMuViewModel
import com.renberia.lib.livedata.StateData

/**
 * 弹幕: the danmu of the current plot shown over the chat, the switch (tap on the title's danmu
 * button) and sending (long press on it: VIP users pick a text from the channel's list, others are
 * asked to open VIP first, request 103).
 */
class DanMuUI(rootView: View, private val danMuViewModel: DanMuViewModel, private val keyboardManager: KeyboardManager) :
    BaseUI(rootView) {

    /**
     * Null when rootView is not a ViewGroup; every use goes through ?. so content updates then do
     * nothing.
     */
    private var danMuBinding: ItemDanmuBinding? = null
    private var onDanMuClickListener: OnDanMuClickListener? = null
    /**
     * Kept only while the prompt is open, so hint results that arrive later reach it; after
     * dismissal, late hints are dropped.
     */
    private var inputPromptDialog: DanmakuInputPromptDialog? = null

    /**
     * Built on the first long press that fails validate() and reused after that; context must be
     * an Activity, or the cast in onConfirm throws.
     */
    val confirmationDialog: ConfirmationDialog by lazy {
        ConfirmationDialog(context).apply {
            setTitleText("开通会员即可发送弹幕")
            setConfirmText("开通会员")
            setOnConfirmationClickListener(object : ConfirmationDialog.OnConfirmationClickListener {
                override fun onConfirm() {
                    // The VIP result goes back to the Activity under this request code, not to
                    // this class.
                    ActivityUtils.startActivityForResult(context as Activity, UserVipCenterActivity::class.java, ChatIntercept.REQUESTCODE_BUY_VIP_DANMU)
                }
            })
        }
    }

    // BaseUI calls initView and initEvent from its constructor, before this class's properties
    // are set; the work is done here, once they are.
    init {
        (rootView as? ViewGroup)?.let { danMuBinding = ItemDanmuBinding.inflate(LayoutInflater.from(context), it, true) }
        bindEvents()
    }

    override fun initView(itemView: View) {
    }

    override fun initEvent() {
    }

    private fun bindEvents() {
        // Either view may be absent from the layout; the ?. calls then skip it.
        val danMuButton = rootView.findViewById<View>(R.id.ivDanmu)
        val danMuText = rootView.findViewById<View>(R.id.tvDanmu)
        for (view in listOf(danMuButton, danMuText)) {
            view?.setOnClickListener { danMuViewModel.changeOnOff() }
            // Returning true consumes the long press, so no tap toggle fires after the prompt
            // opens.
            view?.setOnLongClickListener {
                openEditDanMu()
                true
            }
        }
        danMuBinding?.danMuContent?.setOnDanMuClickListener(object : DanMuContentView.OnDanMuClickListener {
            override fun onLike(danmu: DanMu) {
                danMuViewModel.likeDanMu(danmu)
            }

            override fun onReported(danmu: DanMu) {
                val reportDialog = DanmakuReportDialog(context)
                reportDialog.onDanmuReportClickListener = object : DanmakuReportDialog.OnDanmuReportClickListener {
                    override fun onReport(list: List<String>, isMaskUser: Boolean) {
                        danMuViewModel.reportDanmu(danmu.id, isMaskUser, list.toMutableList())
                    }
                }
                reportDialog.show()
            }
        })
        // If context is not a LifecycleOwner, the click listeners above stay bound but no results
        // are observed, so switching and sending never update the view.
        val owner = context as? LifecycleOwner ?: return
        danMuViewModel.danMuOnOffLiveData.observe(owner) {
            // Loading and error states leave the content view as it is.
            if (it.status != StateData.DataStatus.SUCCESS) return@observe
            if (it.data == true) {
                danMuBinding?.danMuContent?.openDanMu()
            } else {
                danMuBinding?.danMuContent?.closeDanMu()
            }
        }
        danMuViewModel.danMuWordsListData.observe(owner) {
            val list = it.data ?: return@observe
            danMuBinding?.danMuContent?.addDanMuList(list)
        }
        danMuViewModel.danMuHintListData.observe(owner) {
            // Hints reach only a prompt that is currently open.
            it.data?.let { data -> inputPromptDialog?.setData(data) }
        }
        danMuViewModel.danMuSendLiveData.observe(owner) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                val danMu = it.data ?: return@observe
                danMu.own = true
                // Reads the view model's current switch; when it is off, a sent danmu is not
                // shown, though sending still succeeded.
                if (danMuViewModel.danMuOnOff) {
                    danMuBinding?.danMuContent?.addDanmu(danMu)
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
                // Falls back to a fixed message when the error text is null.
                ToastUtil.show(it.error ?: "发送弹幕失败")
            }
        }
        danMuViewModel.danMuUpdateLiveData.observe(owner) {
            // Only failures are reported here; a successful update gives no feedback.
            if (it.status == StateData.DataStatus.ERROR) {
                ToastUtil.show(it.error ?: "发送弹幕失败")
            }
        }
    }

    private fun openEditDanMu() {
        // Users who fail validate() see the VIP confirmation instead of the prompt.
        if (!danMuViewModel.validate()) {
            confirmationDialog.show()
            return
        }
        // Hides the soft keyboard from the focused view so it does not stay over the prompt.
        if (keyboardManager.isOpenKeyboard) {
            val activity = context as? Activity
            activity?.currentFocus?.let { com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(it) }
        }
        // A new dialog on each long press, so state never carries over from an earlier one.
        val dialog = DanmakuInputPromptDialog(context)
        dialog.onItemClickListener = object : OnItemClickListener<String> {
            override fun onItemClick(view: View, t: String, position: Int) {
                danMuViewModel.sendDanMu(t)
                dialog.dismiss()
            }
        }
        // Runs on every dismissal, whether after a pick or otherwise, so the host always gets the
        // matching close.
        dialog.popupInfo.callback = object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView) {
                closeEditDanMu()
            }
        }
        // Stored before the hint request below, so its result finds the dialog.
        inputPromptDialog = dialog
        onDanMuClickListener?.onOpenEditDanMu()
        dialog.show()
        // Requested after show; the list arrives through the danMuHintListData observer.
        danMuViewModel.openDanMuHint()
    }

    private fun closeEditDanMu() {
        inputPromptDialog = null
        onDanMuClickListener?.onCloseEditDanMu()
    }

    /**
     * Only one listener is held; each call replaces the previous one.
     */
    fun setOnDanMuClickListener(onDanMuClickListener: OnDanMuClickListener) {
        this.onDanMuClickListener = onDanMuClickListener
    }

    /**
     * onOpenEditDanMu fires just before the prompt shows, onCloseEditDanMu when it is dismissed.
     */
    interface OnDanMuClickListener {
        fun onOpenEditDanMu()
        fun onCloseEditDanMu()
    }
}
