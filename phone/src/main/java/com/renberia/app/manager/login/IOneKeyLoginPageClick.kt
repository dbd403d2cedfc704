/*
 * Callbacks from the one-key login page for switching login method, guest login, login success,
 * login failure and token failure.
 */
package com.renberia.app.manager.login

/**
 * 一键登录页面点击回调接口类
 */
interface IOneKeyLoginPageClick{
    fun onChangeOtherLogin()

    fun onGuestLogin()

    /**
     * Both failure callbacks carry a code and a message as strings.
     */
    fun onLoginFail(code : String, msg : String)

    fun onLoginSucceed(t : Void?)

    fun onTokenFail(code : String, msg : String)
}
