/*
 * A screen whose only behaviour is the back icon, which calls the base class's back(). The base
 * activity receives the claim-record layout binding, and initView and initData are empty, so
 * nothing else is loaded or shown.
 */
package com.renberia.app.module.account.interactive

import android.view.LayoutInflater
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityClaimRecordBinding

class ClaimRecordActivity: KotlinBaseActivity<ActivityClaimRecordBinding>() {

    val TAG = "ClaimRecordActivity"

    override fun getRootViewBind(): ActivityClaimRecordBinding = ActivityClaimRecordBinding.inflate(LayoutInflater.from(context))

    override fun initView() {


    }

    override fun initEvent() {

        viewBinding.ivBack.setOnClickListener {
            back()
        }
    }

    override fun initData() {


    }
}
