/*
 * Shows the crystal value from a box record, with a claim button whose click handler the caller
 * supplies. The record and the handler are kept in fields and also pushed to the binding when it
 * already exists. This lets them take effect whether they are given before or after onCreate.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogCrystalBoxClaimedBinding
import com.renberia.lib.bean.engagement.UserBoxProcessRecord

class CrystalBoxClaimedDialog(
    context: Context,
    var boxRecord: UserBoxProcessRecord
) : BaseViewBindDialog<DialogCrystalBoxClaimedBinding>(context) {
    init {
        setStyle(R.style.TranslucentDialog_8)
    }

    override fun getRootViewBind(): DialogCrystalBoxClaimedBinding {
        return DialogCrystalBoxClaimedBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding?.tvCrystalValue?.text = boxRecord.powerValue.toString()
        viewBinding?.btnClaimed?.setOnClickListener(mOnClickListener)
    }

    var mOnClickListener: View.OnClickListener? = null

    /**
     * The field lets onCreate attach the handler if no binding existed yet. When the view already
     * exists, the handler is applied at once and replaces the earlier one.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener) {
        mOnClickListener = onClickListener
        viewBinding?.btnClaimed?.setOnClickListener(mOnClickListener)
    }

    fun setData(boxRecord: UserBoxProcessRecord) {
        this.boxRecord = boxRecord
        viewBinding?.tvCrystalValue?.text = boxRecord.powerValue.toString()
    }
}
