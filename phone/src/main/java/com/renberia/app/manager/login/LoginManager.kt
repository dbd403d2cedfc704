/*
 * Implements the login contract as one shared instance. It loads main-page data through a
 * MainViewModel obtained from the given fragment or activity. Privacy consent is held in memory
 * and backed by SPUtils, and it is read from storage once, when the instance is built.
 * agreementPrivacy reports and registers consent only when the value changes from not agreed to
 * agreed. It then writes the new value to both memory and storage.
 */
package com.renberia.app.manager.login

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dravavio.registry.RegistryManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.main.MainViewModel
import com.renberia.lib.livedata.StateLiveData

class LoginManager : ILoginManager {
    val TAG = "LoginManager"


    //全局加载数据状态
    val mainStateLiveData = StateLiveData<Boolean>()

    /**
     * This is read back from SPUtils when the manager is created, so a saved consent survives a
     * restart.
     */
    var isAgreementMemory = SPUtils.getInstance().getBoolean("isAgreement", false);

    var isLoadMainDataSucceed = false

    override fun loadMainData(fragment: Fragment) : StateLiveData<Boolean> {
        LogUtils.i(TAG, "登录页加载主页数据")
        // ViewModelProvider(fragment) scopes the MainViewModel to this fragment, while the
        // activity overload below shares one per activity.
        val viewModel = ViewModelProvider(fragment).get(MainViewModel::class.java)
        return viewModel.loadMainData()
    }

    override fun loadMainData(appCompatActivity: AppCompatActivity): StateLiveData<Boolean> {
        LogUtils.i(TAG, "登录页加载主页数据 appCompatActivity")
        val viewModel = ViewModelProvider(appCompatActivity).get(MainViewModel::class.java)
        return viewModel.loadMainData()
    }

    override fun isAgreementPrivacy(): Boolean{

        return isAgreementMemory
    }

    override fun agreementPrivacy(isAgreement: Boolean) {

        // Example: stored false, then agreementPrivacy(true) reports and registers; a second true
        // does nothing extra; false then true reports again.
        if(isAgreement && !isAgreementMemory){
            LogUtils.i(TAG, "上报同意隐私协议")

            //上报同意
            UpdateManager.updateAction("click_launch_page", "select", "同意条款")
            RegistryManager.getInstance().put("/App/AgreementCompliance", true)
        }

        // Withdrawing consent (false) is only stored, with no report or registry change.
        isAgreementMemory = isAgreement
        SPUtils.getInstance().put("isAgreement", isAgreement)

    }

    override fun initObserve(fragment: Fragment) {
    }


    companion object {
        /**
         * Created eagerly, so the stored consent is read on first access to getInstance.
         */
        private val instance: LoginManager = LoginManager();

        fun getInstance(): LoginManager {
            return instance;
        }
    }

}
