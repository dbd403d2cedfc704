/*
 * Dialog built on the animated dialog base, whose view is the chest-state binding inflated with
 * the dialog's own context. Callers pass an integer state through setSateType, which stores it in
 * the public state field.
 */
package com.renberia.app.module.story.chat.ui

import android.content.Context
import android.view.LayoutInflater
import com.renberia.app.base.dialog.BaseAnimationDialog
import com.renberia.app.databinding.DialogChestStateBinding

class ChestStateDialog(context: Context) : BaseAnimationDialog<DialogChestStateBinding>(context) {
    var  state = 0
    override fun getRootViewBind(): DialogChestStateBinding {
        return  DialogChestStateBinding.inflate(LayoutInflater.from(context))
    }
    fun setSateType(state:Int){
        this.state = state
    }
    fun setUnlockProgressText(unlockProgressText: String){

    }
    fun setClaimCrystal(crystalInfo: Int){

    }
}
