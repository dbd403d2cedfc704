/*
 * Shows a dialog whose window and content both span the whole screen. The constructor sets up the
 * window before any content exists: application window type, match-parent size, transparent
 * background, translucent status bar and no decor padding. onCreate then gets the binding from the
 * subclass, sizes its root to the screen in pixels and installs it. Last, it runs initView,
 * initData and initEvent in that order.
 */
package com.renberia.app.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.renberia.app.R

/**
 * 基础左右全屏弹窗
 * @param V ViewBinding
 * @property rootView [ViewBinding.root]
 * @property viewBinding ViewBinding
 */
abstract class BaseFullDialog<V : ViewBinding> : Dialog {

    private val TAG = "BaseFullDialog"

    protected var rootView :View? =null
    protected var viewBinding :V? = null

    constructor(context: Context) : this(context, R.style.TranslucentDialog_6)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setAttributes(lp)
        // Zero decor padding lets the content reach the window edges instead of being inset.
        window?.decorView?.setPadding(0,0,0,0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = getRootViewBind()
        rootView = viewBinding!!.root
        // A freshly inflated root often has no layout params, so new ones are made. Either way,
        // the params are overwritten with the screen size.
        val layoutParams: ViewGroup.LayoutParams = rootView?.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.width = ScreenUtils.getScreenWidth()
        layoutParams.height = ScreenUtils.getScreenHeight()
        rootView?.layoutParams = layoutParams

        LogUtils.i(TAG,"root:$rootView")
        setContentView(rootView!!)
        window?.decorView?.requestLayout()

        // These hooks run after setContentView, so viewBinding and rootView are already set when
        // initView reads them.
        initView()
        initData()
        initEvent()
    }

    abstract fun getRootViewBind(): V

    abstract fun initView()

    abstract fun initData()

    protected open fun initEvent() {}
}
