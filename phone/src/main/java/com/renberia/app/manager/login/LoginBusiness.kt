/*
 * openOneKeyLogin builds a PhoneNumberAuthHelper with a token listener and a custom page layout,
 * stores it, then requests a login token. closeOneKeyLogin later uses the stored helper to leave
 * that page. A successful token is sent to MobileAPI.autoLogin. Every outcome, and each tap on the
 * page, reaches the caller through IOneKeyLoginPageClick. getInstance returns one shared instance,
 * and each open replaces its stored helper.
 */
package com.renberia.app.manager.login

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.renberia.app.R
import com.renberia.app.api.MobileAPI
import com.renberia.app.databinding.LayoutLoginByOnekeyBinding

/**
 * 一键登录业务：通过运营商一键登录拿到 token，再交给后台换取登录态。
 * 授权页上的 layout_login_by_onekey 提供返回、其他方式登录和游客登录。
 */
class LoginBusiness : ILoginBusiness {
    val TAG = "LoginBusiness"

    /**
     * Null until the first openOneKeyLogin. closeOneKeyLogin does nothing while it is null.
     */
    var phoneNumberAuthHelper: PhoneNumberAuthHelper? = null

    override fun openOneKeyLogin(context: Context, type: Int, iLoginByPhonePageClick: IOneKeyLoginPageClick) {
        LogUtils.i(TAG, "openOneKeyLogin type = $type")
        val helper = PhoneNumberAuthHelper.getInstance(context, object : TokenResultListener {
            override fun onTokenSuccess(ret: String) {
                val tokenRet = TokenRet.fromJson(ret)
                // 600001 只表示授权页已拉起，拿到 600000 才是 token
                if (tokenRet.code != CODE_TOKEN_SUCCESS) {
                    return
                }
                // Sends the carrier token with OPEN_ID_TYPE. The returned string is not read; only
                // success or failure is passed on.
                QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
                    .autoLogin(null, null, OPEN_ID_TYPE, tokenRet.token, object : APICallback<String> {
                        override fun onSuccess(t: String?) {
                            iLoginByPhonePageClick.onLoginSucceed(null)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            // A missing code or info falls back to "-1" and an empty message, so
                            // the caller always gets non-null strings.
                            iLoginByPhonePageClick.onLoginFail(errorInfo.code ?: "-1", errorInfo.info ?: "")
                        }
                    })
            }

            override fun onTokenFailed(ret: String) {
                val tokenRet = TokenRet.fromJson(ret)
                // Token failures go to onTokenFail, kept apart from the backend errors sent to
                // onLoginFail, and use the same fallbacks.
                iLoginByPhonePageClick.onTokenFail(tokenRet.code ?: "-1", tokenRet.msg ?: "")
            }
        })
        helper.addAuthRegisterXmlConfig(AuthRegisterXmlConfig.Builder()
            .setLayout(R.layout.layout_login_by_onekey, object : AbstractPnsViewDelegate() {
                override fun onViewCreated(view: View) {
                    // The back arrow closes the page through the stored helper. The other two
                    // buttons only notify the caller.
                    val binding = LayoutLoginByOnekeyBinding.bind(view)
                    binding.ivBack.setOnClickListener { closeOneKeyLogin() }
                    binding.tvOtherLogin.setOnClickListener { iLoginByPhonePageClick.onChangeOtherLogin() }
                    binding.tvGuestLogin.setOnClickListener { iLoginByPhonePageClick.onGuestLogin() }
                }
            }).build())
        // Stored before getLoginToken, so closeOneKeyLogin can reach the page as soon as it opens.
        phoneNumberAuthHelper = helper
        helper.getLoginToken(context, LOGIN_TIMEOUT)
    }

    override fun closeOneKeyLogin() {
        phoneNumberAuthHelper?.quitLoginPage()
    }

    companion object {
        private const val CODE_TOKEN_SUCCESS = "600000"
        private const val OPEN_ID_TYPE = "aliyun"
        private const val LOGIN_TIMEOUT = 5000

        private val instance: LoginBusiness = LoginBusiness()

        fun getInstance(): LoginBusiness {
            return instance
        }
    }
}
