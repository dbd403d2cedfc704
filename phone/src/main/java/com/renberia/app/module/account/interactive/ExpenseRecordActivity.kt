/*
 * A screen with the same shape as the claim-record screen, built on the expense-record layout
 * binding. Only the back icon is wired, to the base class's back(). initView and initData are
 * empty, so no records are loaded.
 */
package com.renberia.app.module.account.interactive

import android.view.LayoutInflater
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityExpenseRecordBinding

class ExpenseRecordActivity: KotlinBaseActivity<ActivityExpenseRecordBinding>() {

    val TAG = "ExpenseRecordActivity"

    override fun getRootViewBind(): ActivityExpenseRecordBinding = ActivityExpenseRecordBinding.inflate(LayoutInflater.from(context))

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
