/*
 * Shows a non-cancelable VIP payment result dialog at 80% of the screen width. It shows one of two
 * images, chosen by whether the result text contains "成功".
 */
package com.renberia.app.module.pay

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.dravavio.commondialog.dialog.NormalDialog
import com.blankj.utilcode.util.ScreenUtils
import com.renberia.app.R

/** 购买VIP会员卡 支付结果对话框*/
class PaymentResultDialog(context: Context) :
    NormalDialog(context) {
    /**
     * This is lazy, so the id lookup is deferred until setImageByResourceId is first called.
     */
    private val ivPayResult by lazy { findViewById<ImageView>("ivPayResult") }

    init {
        setCancelable(false)
        setCustomView(R.layout.dialog_buy_vip_card_result)
        setStyle(R.style.TranslucentDialog)
        setWidth((ScreenUtils.getAppScreenWidth() * 0.8F).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * For example, "支付成功" shows the success image. Any text without "成功", including an empty
     * string, shows the failure image.
     */
    fun setImageByResourceId(result: String) {
        if (result.contains("成功")) {
            ivPayResult.setImageResource(R.mipmap.img_vip_chenggong)
        } else {
            ivPayResult.setImageResource(R.mipmap.img_vip_shibai)
        }
    }

    /**
     * This resolves a view by its id name. The cast is unchecked, so a type mismatch surfaces at
     * the caller.
     */
    fun <T : View> findViewById(name: String): T {
        return (getView((context.resources.getIdentifier(name, "id", context.packageName)))) as T
    }
}
