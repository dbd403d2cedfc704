/*
 * Creates the subclass's view binding when the dialog is created and passes its root to the parent
 * dialog as custom content. The binding is kept in viewBinding for subclasses to use.
 */
package com.renberia.app.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.dravavio.commondialog.dialog.base.BaseNormalDialog

/**
 * view绑定
 *
 * @param V
 * @property viewBinding
 */
abstract class BaseViewBindDialog<V : ViewBinding>(context: Context) :
        BaseNormalDialog<BaseViewBindDialog<V>>(context) {

    protected var viewBinding: V? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        viewBinding = getRootViewBind()
        val rootView = viewBinding!!.root
        // The root is handed over before super.onCreate runs, so it is already set when the
        // parent's creation step executes.
        setCustomView(rootView)
        super.onCreate(savedInstanceState)
    }

    abstract fun getRootViewBind(): V
    /**
     * 绑定元素点击事件
     * @param onClickListener
     */
    open fun setOnClickListener(onClickListener: View.OnClickListener) {
        //todo 绑定到固定对象上
    }
}
