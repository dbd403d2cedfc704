/*
 * Base activity that builds its screen from a ViewBinding and runs a fixed startup order in
 * onCreate. It calls onInitParam with the intent extras, then getRootViewBind and setContentView,
 * then sets up the status and navigation bars, then calls onSupportCreate, initView, initData,
 * initEvent and initObserve. Subclasses can read viewBinding from onSupportCreate onward.
 */
package com.renberia.app.base.activity

import android.app.UiModeManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.renberia.app.utils.BarUtils

/**
 * kotlin-基类
 */
abstract class KotlinBaseActivity<T : ViewBinding> : BaseActivity() {

    lateinit var viewBinding: T
        protected set

    @Deprecated("")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the extras when they exist and an empty Bundle otherwise, so onInitParam never
        // receives null.
        onInitParam(if (intent != null && intent.extras != null) intent.extras else Bundle())

        // getRootViewBind is called only here, since subclass getters inflate a new binding on each
        // read.
        viewBinding = getRootViewBind()
        setContentView(viewBinding.root)


        val contentView: View = window.decorView.findViewById(android.R.id.content)
        rootView = (contentView as ViewGroup).getChildAt(0)
        //设置状态栏亮白模式
        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        val isNightMode = uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        // The status bar is light only when the UI mode manager does not report night mode;
        // subclasses may override this later in onSupportCreate.
        setStatusBarLightMode(!isNightMode)

        onImmerseSystemBar()
        //下方虚拟按键黑色
        BarUtils.setNavigationBarColor(this, ContextCompat.getColor(this, android.R.color.black))


        onSupportCreate(savedInstanceState)
        initView()
        initData()
        initEvent()

        initObserve()
    }


    /**
     * 在onCreate中设置父类contentView后执行
     */
    abstract fun initView()

    abstract fun getRootViewBind(): T

    abstract fun initData()

    abstract fun initEvent()

    protected open fun initObserve() {}


    override fun getLayoutId(): Int {
        return -1
    }
}
