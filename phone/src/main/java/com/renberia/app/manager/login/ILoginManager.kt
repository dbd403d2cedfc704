/*
 * Contract for the login flow: loading main-page data from a fragment or an activity as observable
 * state, and reading or recording the user's privacy-agreement consent.
 */
package com.renberia.app.manager.login

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.renberia.lib.livedata.StateLiveData

interface ILoginManager {
    fun loadMainData(fragment: Fragment): StateLiveData<Boolean>

    fun loadMainData(appCompatActivity: AppCompatActivity): StateLiveData<Boolean>

    //隐私协议状态处理
    fun isAgreementPrivacy(): Boolean

    fun agreementPrivacy(isAgreement: Boolean)

    fun initObserve(fragment: Fragment)
}
