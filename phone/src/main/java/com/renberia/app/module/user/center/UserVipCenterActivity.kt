/*
 * Hosts UserVipCenterFragment in the shared container activity through a FragmentBean that carries
 * only the fragment's class name, and hides the container's title bar.
 */
package com.renberia.app.module.user.center

import com.dravavio.tool.fragmentbean.FragmentBean
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity

class UserVipCenterActivity:AbstractContainerActivity<UserVipCenterFragment>() {
    override fun getFragmentBean(): FragmentBean<UserVipCenterFragment> {
        return FragmentBean(null, UserVipCenterFragment::class.java.name, null)
    }

    override fun showTitleBar(): Boolean {
        return false
    }
}
