/*
 * Shows a dialog that lists crystal rewards in a two-column grid, where each item either exchanges
 * for crystals or plays a rewarded ad. On creation it takes the AccountViewModel and
 * AdRewardViewModel scoped to the host activity and requests the crystal settings. It then
 * observes two LiveData streams: the settings fill the adapter, and the reward report result
 * drives a success dialog, the confirm listener and closing this dialog. Tapping an item calls
 * AdRewardViewModel, and the resulting report reaches the second observer. On dismiss it calls
 * postComplete on the report data and removes both observers.
 */
package com.renberia.app.module.engagement.crystal

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.bean.account.CrystalSettingResponse
import com.renberia.app.bean.account.Reward
import com.renberia.app.bean.account.RewardResponse
import com.renberia.app.databinding.DialogCrystalPurchaseBinding
import com.renberia.app.manager.ad.viewmodel.AdRewardViewModel
import com.renberia.app.module.account.AccountViewModel
import com.renberia.app.module.engagement.signIn.ClaimedAwardSucceedDialog
import com.renberia.lib.livedata.StateData

class CrystalPurchaseDialog(context: Context) :
    BaseViewBindDialog<DialogCrystalPurchaseBinding>(context) {
    lateinit var accountViewModel: AccountViewModel
    lateinit var adRewardViewModel: AdRewardViewModel
    lateinit var crystalPurchaseAdapter: CrystalPurchaseAdapter
    /**
     * Receives the crystal amount of a successful reward, before the success dialog is shown.
     */
    var onDialogClickListener: OnDialogConfirmListener<Int>? = null
    var claimedAwardSucceedDialog: ClaimedAwardSucceedDialog? = null

    init {
        setStyle(R.style.TranslucentDialog_6)
    }

    override fun getRootViewBind(): DialogCrystalPurchaseBinding {
        return DialogCrystalPurchaseBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The context must be an AppCompatActivity or these casts throw. The view models are
        // shared with the activity, so their data outlives this dialog.
        accountViewModel =
            ViewModelProvider(context as AppCompatActivity).get(AccountViewModel::class.java)
        adRewardViewModel =
            ViewModelProvider(context as AppCompatActivity).get(AdRewardViewModel::class.java)
        // initView must run before initObserver, because the settings observer calls the lateinit
        // adapter and may receive an existing value as soon as it subscribes.
        initView()
        initData()
        initEvent()
        initObserver()
    }

    private fun initView() {
        crystalPurchaseAdapter = CrystalPurchaseAdapter(adRewardViewModel)
        viewBinding?.rvCrystalPushList?.layoutManager =
            GridLayoutManager(context, 2)
        viewBinding?.rvCrystalPushList?.adapter = crystalPurchaseAdapter
    }

    private fun initData() {
        accountViewModel.getCrystalSetting()
    }

    private fun initEvent() {
        viewBinding?.ivClose?.setOnClickListener {
            dismiss()
        }
        // Both observers are bound to the activity lifecycle, so they would stay attached after
        // dismiss until the activity is destroyed. Removing them stops a closed dialog from
        // reacting to later results.
        addOnDismissListener {
            adRewardViewModel.reportRewardData.postComplete()
            accountViewModel.crystalSettingData.removeObserver(crystalSettingData)
            adRewardViewModel.reportRewardData.removeObserver(reportRewardData)
        }
    }

    /**
     * Only SUCCESS with non-null data replaces the list. Loading and error states leave the grid
     * as it is.
     */
    private val crystalSettingData = Observer<StateData<CrystalSettingResponse>> {
        when (it.status) {
            StateData.DataStatus.SUCCESS -> {
                it.data?.let { orderPreResponse ->
                    crystalPurchaseAdapter.setItemList(orderPreResponse.rewards)
                }
            }
            else -> {
            }
        }
    }

    /**
     * A SUCCESS always closes this dialog, whether or not crystals were granted. An ERROR only
     * shows its message and keeps the dialog open.
     */
    private val reportRewardData = Observer<StateData<RewardResponse>> {
        when (it.status) {
            StateData.DataStatus.SUCCESS -> {
                val reward = it.data
                // Null data or a crystal count of zero or less counts as no reward and shows a
                // toast instead.
                if (reward != null && reward.crystal > 0) {
                    // The success dialog is built once per instance, and later results only update
                    // it through setData.
                    if (claimedAwardSucceedDialog == null) {
                        claimedAwardSucceedDialog =
                            ClaimedAwardSucceedDialog(
                                context,
                                reward.crystal,
                                0,
                                0
                            )
                        claimedAwardSucceedDialog?.setOnClickListener {
                            claimedAwardSucceedDialog?.dismiss()
                        }
                    }
                    claimedAwardSucceedDialog?.setData(reward.crystal, 0, 0)
                    onDialogClickListener?.onConfirm(reward.crystal)
                    claimedAwardSucceedDialog?.show()
                } else {
                    ToastUtils.show("暂时无法获取水晶")
                }

                dismiss()
            }

            StateData.DataStatus.ERROR -> {
                ToastUtils.show(it.error)
            }

            else -> {
            }
        }
    }


    private fun initObserver() {
        accountViewModel.crystalSettingData.observe(
            context as AppCompatActivity,
            crystalSettingData
        )
        adRewardViewModel.reportRewardData.postLoading()
        adRewardViewModel.reportRewardData.observe(
            context as AppCompatActivity,
            reportRewardData
        )
    }

    /**
     * The adapter holds the view model so that item taps can start the purchase or ad flow
     * directly.
     */
    class CrystalPurchaseAdapter(val adRewardViewModel: AdRewardViewModel) :
        CommonAdapter<Reward>() {
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_crystal_purchase_mode
        }

        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            purchase: Reward?,
            position: Int
        ) {
            // A null holder or item leaves the row unbound.
            holder ?: return
            purchase ?: return
            val drawable =
                ContextCompat.getDrawable(context, R.mipmap.zuanshi)
            // setCompoundDrawables draws only within a drawable's bounds, so each icon is sized to
            // its intrinsic dimensions first.
            drawable?.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            ) // 设置图标的边界

            val drawableVideo =
                ContextCompat.getDrawable(context, R.mipmap.icon_video)
            drawableVideo?.setBounds(
                0,
                0,
                drawableVideo.intrinsicWidth,
                drawableVideo.intrinsicHeight
            ) // 设置图标的边界

            // For example, a targetValue of 10 shows "X 10".
            holder.getTextView(R.id.tvVideoQuantity).text = "X ${purchase.targetValue}"
            val textView = holder.getTextView(R.id.tvPurchase)
            // EXCHANGE shows the sourceValue cost with the gem icon, and AD shows the free label
            // with the video icon. Any other type leaves the recycled view's previous text and
            // icon.
            if (purchase.type == "EXCHANGE") {
                textView.text = "${purchase.sourceValue}"
                textView.setCompoundDrawables(drawable, null, null, null)
            } else if (purchase.type == "AD") {
                textView.text = "免费"
                textView.setCompoundDrawables(drawableVideo, null, null, null)
            }
            textView.setOnClickListener {
                // Any type other than EXCHANGE, including unknown ones, takes the rewarded-ad
                // path.
                if (purchase.type == "EXCHANGE") {
                    adRewardViewModel.buyCrystal(purchase)
                } else {
                    // The adapter's context must be an Activity for this cast to succeed.
                    adRewardViewModel.playAdRewardWeal(context as Activity, purchase)
                }
            }
        }

    }
}
