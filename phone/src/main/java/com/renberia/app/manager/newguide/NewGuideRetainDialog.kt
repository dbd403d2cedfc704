/*
 * A dialog built on BaseNormalDialog that shows the dialog_guide_retain layout and is set as not
 * cancelable when it is created.
 */
package com.renberia.app.manager.newguide

import android.content.Context
import android.os.Bundle
import com.dravavio.commondialog.dialog.base.BaseNormalDialog
import com.renberia.app.R

class NewGuideRetainDialog(context: Context) : BaseNormalDialog<NewGuideRetainDialog>(context) {

    init {
        setCancelable(false)
        setCustomView(R.layout.dialog_guide_retain)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
