/*
 * A full-screen dialog that, once shown, plays a splash ad through ADSplashManager inside its own
 * container view. It closes itself when the ad fails to load or is closed. Style, layout and
 * match-parent size are applied from init, before the dialog is first shown.
 */
package com.renberia.app.manager.ad

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dravavio.commondialog.dialog.base.BaseDialog
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.R
import com.renberia.lib.module.ad.IADSplashManager

class StandbyADDialog constructor(context: Context) :
    BaseDialog<StandbyADDialog?>(context) {
    init {
        // Called from init, so the style and custom layout are set before show is ever called.
        setXQLayoutStyle()
        // Back cannot close the dialog; it closes only when the ad fails to load or closes.
        setCancelable(false)
    }

    private val adContainerView by lazy {
        findViewById<ViewGroup>(R.id.adContainerView)
    }
    private val ivICon by lazy {
        findViewById<ImageView>(R.id.ivICon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // transparentStatusBar is applied to the dialog's own window, not the Activity's.
        BarUtils.transparentStatusBar(dialog.window)
    }

    fun setXQLayoutStyle(): StandbyADDialog {
        setStyle(R.style.adDialog)
        setCustomView(R.layout.layout_launch)
        setWidthMatch()
        setHeightMatch()
        // Returns this so calls on the dialog can be chained.
        return this
    }


    override fun show() {
        super.show()
        LogUtils.i("显示待机广告")
        // The views are looked up lazily on first use, here after super.show().
        ivICon.visibility = View.GONE

        // Of the four callbacks, only onLoadFail and onAdClose act, each by dismissing the dialog;
        // the other two only log.
        ADSplashManager.getInstance().startSplash(
            adContainerView,
            object : IADSplashManager.OnADLoadListener {
                override fun onLoadSucceed() {
                    LogUtils.i("广告加载成功")
                }

                override fun onLoadFail(code: Int, msg: String) {
                    // post runs dismiss on the view's UI thread, whatever thread calls the
                    // listener.
                    adContainerView.post(Runnable {
                        dismiss()
                    })
                }

            },
            object : IADSplashManager.OnAdSplashStateListener {
                override fun onAdShow() {
                    LogUtils.i("广告显示成功")
                }

                override fun onAdClose() {
                    adContainerView.post(Runnable {
                        dismiss()
                    })
                }
            })


    }


}
