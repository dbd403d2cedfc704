/*
 * Member-center fragment: it inflates layout_user_vip_center, hands the root view to
 * UserVipCenterUI, and routes that UI's back action to back(). It asks UserInfoManager to refresh
 * VIP state each time it becomes visible.
 */
package com.renberia.app.module.user.center

import android.os.Bundle

import com.renberia.app.R
import com.renberia.app.base.BaseFragment
import com.renberia.app.manager.UserInfoManager
import com.renberia.app.manager.update.UpdateManager

class UserVipCenterFragment() : BaseFragment() {

    private lateinit var userVipCenterUI: UserVipCenterUI

    override fun getLayoutId(): Int {
        return R.layout.layout_user_vip_center
    }


    override fun onSupportCreate(savedInstanceState: Bundle?) {
        // The page-view event is reported before super.onSupportCreate runs.
        UpdateManager.updateActionAndQiWu(
            "view_member_center_page",
            "",
            ""
        )
        super.onSupportCreate(savedInstanceState)
        userVipCenterUI=UserVipCenterUI(getRootView())
        userVipCenterUI.setBackListener { back() }
        // Adapter data is not set when getContext() returns null.
        getContext()?.let { userVipCenterUI.setAdapterData(it) }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        UserInfoManager.getInstance().refreshVIP()
    }

}
