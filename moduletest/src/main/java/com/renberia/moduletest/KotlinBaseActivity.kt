/*
 * Base for binding-backed activities. onCreate gets the binding from getRootViewBind, stores it in
 * viewBinding and sets its root as the content view, so subclasses may use viewBinding only after
 * super.onCreate.
 */
package com.renberia.moduletest

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class KotlinBaseActivity<T : ViewBinding> : AppCompatActivity() {

    protected lateinit var viewBinding: T

    abstract fun getRootViewBind(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = getRootViewBind()
        setContentView(viewBinding.root)
    }
}
