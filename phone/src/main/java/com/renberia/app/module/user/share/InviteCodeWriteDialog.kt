/*
 * Dialog that shows the invite-code input layout, closes itself when its root view is tapped, and
 * hands back the typed text through getCode.
 */
package com.renberia.app.module.user.share

import android.content.Context
import android.os.Bundle
import android.widget.EditText

import com.dravavio.commondialog.dialog.base.BaseNormalDialog
import com.renberia.app.R
import com.renberia.app.module.story.chat.dailog.TouchVoiceDialog

class InviteCodeWriteDialog(context: Context) : BaseNormalDialog<TouchVoiceDialog>(context) {


    init {
        setCustomView(R.layout.dialog_invite_code_write)
    }

    var editText: EditText? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView.setOnClickListener { dismiss() }
         editText =  getView(R.id.etInput) as EditText?

    }

   /**
    * Returns null until onCreate has looked up the input field, or if the lookup found no
    * EditText.
    */
   fun getCode():String? {
       return editText?.text?.toString()
   }

    }
