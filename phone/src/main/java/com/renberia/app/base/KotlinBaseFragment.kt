/*
 * Base Fragment that builds its view from a subclass-supplied ViewBinding, kept in viewBinding.
 * Once the view exists it runs initView, initData, initEvent and initObserver in that order. It
 * also finds an ancestor Fragment or host context of a requested type.
 */
package com.renberia.app.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class KotlinBaseFragment<T : ViewBinding> : Fragment() {

    protected  var viewBinding: T?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getRootViewBind must inflate the binding itself; the inflater and container are not
        // passed to it.
        viewBinding = getRootViewBind()
        return viewBinding?.root
    }






    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initEvent()
       initObserver()
    }

   open fun initObserver(){

    }

    abstract fun getRootViewBind(): T

    abstract fun initEvent()

    abstract fun initData()

    abstract fun initView()

    fun <T> startActivity(clazz: Class<T>) {
        val intent: Intent = Intent(getContext(), clazz)
        startActivity(intent)
    }



    /**
     * 获取父 Fragment 行为
     */
    protected fun <T> getParentBehavior(cla: Class<T>): T? {
        // Checks ancestors nearest first, skipping this fragment itself; if none matches cla, the
        // attached context is tried, and null results when detached or unmatched.
        var parentFragment: Fragment? = this
        while (parentFragment!!.parentFragment != null) {
            parentFragment = parentFragment.parentFragment
            val result = parentFragment!!.javaClass
            if (cla.isAssignableFrom(result)) {
                return parentFragment as T
            }
        }
        return if (getContext() != null && cla.isAssignableFrom(requireContext().javaClass)) {
            getContext() as T?
        } else null
    }
}
