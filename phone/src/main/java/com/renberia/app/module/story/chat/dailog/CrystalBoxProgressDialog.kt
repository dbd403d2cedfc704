/*
 * Shows how far a box unlock has progressed as the current chat count over the record's chatNum,
 * with a close button that dismisses. For example, 3 and 10 give 3/10. The values live in
 * constructor fields so onCreate can render them. setData replaces them and rewrites the label at
 * once if the binding exists.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogCrystalBoxProgressBinding
import com.renberia.lib.bean.engagement.UserBoxProcessRecord

class CrystalBoxProgressDialog(context: Context, var curChatNum: Int, var boxRecord: UserBoxProcessRecord) : BaseViewBindDialog<DialogCrystalBoxProgressBinding>(context) {

    init {
        setStyle(R.style.TranslucentDialog_8)
    }

    override fun getRootViewBind(): DialogCrystalBoxProgressBinding {
        return DialogCrystalBoxProgressBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding?.tvCrystalProgress?.text = "解锁进度：${curChatNum}/${boxRecord.chatNum}"
        viewBinding?.btnClose?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Note the parameter order: the record comes first, then the count.
     */
    fun setData(boxRecord: UserBoxProcessRecord,curChatNum: Int) {
        this.curChatNum = curChatNum
        this.boxRecord = boxRecord
        viewBinding?.tvCrystalProgress?.text = "解锁进度：${curChatNum}/${boxRecord.chatNum}"
    }
}
