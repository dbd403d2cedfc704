/*
 * Fills a row of user widgets from the CrystalManger singleton and wires up their taps.
 * setCrystalValue sets the VIP icon and nickname when user info is loaded. It puts localized
 * labels before the charm and crystal counts. Its tap listeners open activities or the crystal
 * purchase dialog, whose confirm callback adds the bought amount to the crystal view's number.
 * Each view is nullable and is skipped when null.
 */
package com.renberia.app.help

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.R
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.module.engagement.crystal.CrystalPurchaseDialog
import com.renberia.app.module.user.center.UserVipCenterActivity
import com.renberia.app.module.user.info.UserInfoDetailActivity
import com.renberia.lib.Global

class CrystalHelp {

    companion object {

        /**
         * 设置会员标识、昵称、魅力值和水晶
         */
        fun setCrystalValue(userVip: ImageView?, user: TextView?, diamond: TextView?, crystal: TextView?) {
            // Any exception is printed and the remaining steps are skipped, so views already set
            // before the throw keep their new values.
            try {
                val userInfoResponse = CrystalManger.getInstance().userInfoResponse;
                // When no user info is loaded, the VIP icon and nickname stay as they were.
                userInfoResponse?.let {
                    userVip?.visibility = if (it.vip) View.VISIBLE else View.GONE;
                    user?.text = it.nickName;
                };
                user?.setOnClickListener {
                    ActivityUtils.startActivity(UserInfoDetailActivity::class.java);
                };
                crystal?.setOnClickListener {
                    ToastUtils.show("体验作品可以获得水晶。");
                };
                diamond?.setText(Global.getString(R.string.charm) + CrystalManger.getInstance().charm);
                crystal?.setText(Global.getString(R.string.crystals) + CrystalManger.getInstance().crystals);
                diamond?.setOnClickListener { ActivityUtils.startActivity(UserVipCenterActivity::class.java); }
                crystal?.setOnClickListener { v ->
                    showBuyCrystalDialog(v.context, crystal)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun showBuyCrystalDialog(context: Context, crystal: TextView) {
            val dialog = CrystalPurchaseDialog(context)
            dialog.onDialogClickListener = object : OnDialogConfirmListener<Int> {
                override fun onConfirm(t: Int) {
                    try {
                        // Parses the view's current text as an integer and adds t. For example,
                        // "10" plus 5 gives "15". Text that isn't a plain integer throws, the
                        // exception is caught, and the text stays as it was.
                        crystal.text = (Integer.parseInt(crystal.text.toString()) + t).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onCancel() {}
            }
            dialog.show()
        }
    }
}
