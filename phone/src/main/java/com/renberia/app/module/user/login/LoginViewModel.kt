/*
 * Runs the one-key phone login flow and reports its outcome through the single loginState
 * LiveData. The one-argument oneKeyLogin checks for a SIM card and then delegates to the
 * two-argument form. That form opens the login page through the shared LoginBusiness instance and
 * turns each page callback into a success post or an error post with an integer code. The
 * deprecated three-argument form does the same with its own LoginBusiness and also forwards the
 * callbacks to a listener the caller supplies. Both opening forms end by handing their business
 * object's phoneNumberAuthHelper to OneKeyLoginHelper.
 */
package com.renberia.app.module.user.login

import android.content.Context

import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.LogUtils
import com.renberia.app.manager.login.IOneKeyLoginPageClick
import com.renberia.app.manager.login.LoginBusiness
import com.renberia.lib.livedata.StateLiveData

import kotlin.ReplaceWith

class LoginViewModel : ViewModel() {
    /**
     * Created on first access. Every callback path below posts to it, so observers see either
     * success true or an error code with a message.
     */
    val loginState by lazy {
        StateLiveData<Boolean>()
    }

    fun oneKeyLogin(context: Context) {
        // Without a SIM card the flow stops here with error code 0, and the login page is never
        // opened.
        if (!OneKeyLoginHelper.hasSimCard(context)) {
            loginState.postError(0, "no SimCard")
            return
        }

        oneKeyLogin(context, 3)
    }

    fun oneKeyLogin(context: Context, type: Int){
        LoginBusiness.getInstance(). openOneKeyLogin(context, type, object :
            IOneKeyLoginPageClick {
            override fun onChangeOtherLogin() {
                loginState.postError(Integer.parseInt("700001"), "用户切换其他登录方式")
            }

            override fun onLoginSucceed(t: Void?) {
                // Success is posted only when t is null. Any non-null value becomes error code 1
                // instead.
                if (t == null) {
                    loginState.postSuccess(true)
                } else {
                    loginState.postError(1,"一键登录失败")
                }
                LogUtils.i("onLoginSucceed t= $t")
            }

            override fun onTokenFail(code: String, msg: String) {
                LogUtils.i("onTokenFail: msg = $msg")
                try {
                    // A non-numeric code such as "abc" makes parseInt throw, so the catch posts -1
                    // instead of the code the provider sent.
                    loginState.postError(Integer.parseInt(code), msg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    loginState.postError(-1,"一键登录失败")
                }
            }

            override fun onLoginFail(code: String, msg: String) {
                try {
                    loginState.postError(Integer.parseInt(code), msg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    loginState.postError(-1,"一键登录失败")
                }
                LogUtils.i("onLoginFail: msg = $msg")
            }

            override fun onGuestLogin() {
                LogUtils.i("onGuestLogin")
            }
        })
        // Registered only after the page has been opened, using the helper of the same singleton
        // that opened it.
        OneKeyLoginHelper.add(LoginBusiness.getInstance().phoneNumberAuthHelper)
    }

    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith(
            "请使用只有一个参数或者两个参数的oneKeyLogin()",
            "oneKeyLogin(context: Context) or oneKeyLogin(context: Context, type: Int)"
        )
    )
    fun oneKeyLogin(context: Context, type: Int, iOneKeyLoginPageClick: IOneKeyLoginPageClick) {
        // A fresh LoginBusiness rather than the shared instance, so closeOneKeyLogin and the
        // helper registered at the end act on this call's own object.
        val business = LoginBusiness()
        business.openOneKeyLogin(context, type, object : IOneKeyLoginPageClick {
            override fun onChangeOtherLogin() {
                iOneKeyLoginPageClick.onChangeOtherLogin()
            }

            override fun onLoginSucceed(t: Void?) {
                LogUtils.i("onLoginSucceed t= $t")
                if (t == null) {
                    iOneKeyLoginPageClick.onLoginSucceed(t)
                    loginState.postSuccess(true)
                    business.closeOneKeyLogin()
                } else {
                    loginState.postError(-100,"一键登录失败")
                    iOneKeyLoginPageClick.onLoginFail("-100","一键登录失败")

                }

            }

            override fun onTokenFail(code: String, msg: String) {
                LogUtils.i("onTokenFail: msg = $msg")
                // Unlike the two-argument form, a token failure here only forwards to the listener
                // and posts nothing to loginState.
                iOneKeyLoginPageClick.onTokenFail(code, msg)
            }

            override fun onLoginFail(code: String, msg: String) {
                // toIntOrNull gives the same -1 fallback as the try/catch in the two-argument
                // form, without throwing.
                loginState.postError(code.toIntOrNull() ?: -1, msg)
                LogUtils.i("onLoginFail: msg = $msg")
                iOneKeyLoginPageClick.onLoginFail(code, msg)
            }

            override fun onGuestLogin() {
                LogUtils.i("onGuestLogin")
                iOneKeyLoginPageClick.onGuestLogin()
            }
        })
        OneKeyLoginHelper.add(business.phoneNumberAuthHelper)
    }

}
