/*
 * Shows a dialog summarizing sign-in rewards, with one row each for crystal, VIP duration and
 * experience. The values come from the constructor or from setData. The view binding exists only
 * after onCreate, so the values and the click listener are kept in fields and applied again in
 * onCreate. Callers may therefore set them before or after the dialog is shown.
 */
package com.renberia.app.module.engagement.signIn

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogClaimedSignInSucceedBinding

class ClaimedAwardSucceedDialog(
    context: Context,
    var crystal: Int,
    var vipDuration: Int,
    var experience: Int,
) : BaseViewBindDialog<DialogClaimedSignInSucceedBinding>(context) {

    init {
        setStyle(R.style.TranslucentDialog_8)
    }

    override fun getRootViewBind(): DialogClaimedSignInSucceedBinding {
        return DialogClaimedSignInSucceedBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Kept so that a listener given before onCreate, while viewBinding is still null, is attached
     * once the views exist.
     */
    var mOnClickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetData()
        viewBinding?.btnClaimed?.setOnClickListener(mOnClickListener)
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener) {
        mOnClickListener = onClickListener
        viewBinding?.btnClaimed?.setOnClickListener(mOnClickListener)
    }

    fun setData(crystal: Int, vipDuration: Int, experience: Int) {
        this.crystal = crystal
        this.vipDuration = vipDuration
        this.experience = experience
        resetData()
    }

    /**
     * Only reveals rows whose value is positive and hides none here; for example crystal 0 with
     * experience 20 shows only the experience row.
     */
    private fun resetData() {
        if (crystal > 0) {
            viewBinding?.llCrystal?.visibility = View.VISIBLE
            viewBinding?.tvCrystalValue?.text = crystal.toString()
        }

        if (vipDuration > 0) {
            viewBinding?.llVipDaysIcon?.visibility = View.VISIBLE
            viewBinding?.tvVipDaysValue?.text = vipDuration.toString()
        }

        if (experience > 0) {
            viewBinding?.llExperienceIcon?.visibility = View.VISIBLE
            viewBinding?.tvExperienceIconValue?.text = experience.toString()
        }
    }
}
