/*
 * Contract for opening and closing the one-key login page, with page events passed back through an
 * IOneKeyLoginPageClick.
 */
package com.renberia.app.manager.login

import android.content.Context

/**
 * 登录业务接口类
 * OneKeyLogin 一键登录
 */
interface ILoginBusiness {

    fun openOneKeyLogin(context: Context, type: Int, iLoginByPhonePageClick: IOneKeyLoginPageClick)

    fun closeOneKeyLogin()

}
