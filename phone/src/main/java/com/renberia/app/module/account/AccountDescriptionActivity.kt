/*
 * Shows explanatory text about the account currencies, loaded through AccountViewModel. The view
 * model is obtained in onSupportCreate, and initData asks it to fetch the currency settings.
 * initObserve watches currencySettingData and, on success, writes the response's explain text into
 * the gift voucher title. Error and other states leave the screen unchanged, and the back icon
 * calls back().
 */
package com.renberia.app.module.account

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.bean.account.CurrencySettingResponse
import com.renberia.app.databinding.ActivityAccountDescriptionBinding
import com.renberia.lib.livedata.StateData

class AccountDescriptionActivity : KotlinBaseActivity<ActivityAccountDescriptionBinding>() {
    val TAG = "AccountDescriptionActivity"

    override fun getRootViewBind(): ActivityAccountDescriptionBinding {
        return ActivityAccountDescriptionBinding.inflate(LayoutInflater.from(context))
    }

    lateinit var accountViewModel : AccountViewModel

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        // This must run before initData and initObserve touch the view model, since reading the
        // lateinit field while it is unset throws.
        accountViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    override fun initData() {
        accountViewModel.getCurrencySetting()
    }

    override fun initView() {

    }

    override fun initEvent() {
        viewBinding.ivBack.setOnClickListener {
            back()
        }
    }

    override fun initObserve() {
        super.initObserve()
        accountViewModel.currencySettingData.observe(this, Observer {
            when(it.status){
                StateData.DataStatus.SUCCESS->{
                   (it.data as CurrencySettingResponse?)?.let { response ->
                       viewBinding.tvGiftVoucherTitle.text = response.explain
                   }
                }
                StateData.DataStatus.ERROR->{

                }
                else -> {}
            }

        })
    }
}
