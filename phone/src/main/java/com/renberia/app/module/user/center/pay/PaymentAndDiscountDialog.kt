/*
 * A bottom popup that shows a membership price, lets the user choose WeChat or Alipay, and applies
 * coupons to show a reduced final price. Set price through setTvPrice and set cardTime before the
 * popup is first created, because onCreate writes the price into the views and the observer
 * filters coupons by cardTime. onCreate asks the activity-scoped AccountViewModel for
 * certificates. The observer filters them and passes them to DiscountDetailsDialog, whose confirm
 * callback totals the coupon amounts. Pressing confirm hands only the chosen pay way to
 * onDialogConfirmListener, and dismiss stops observing.
 */
package com.renberia.app.module.user.center.pay

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dravavio.pay.PayManager
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.renberia.app.R
import com.renberia.app.base.BaseHelp
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.bean.account.UserVirtualCertConn
import com.renberia.app.databinding.DialogPaymentAndDiscountBinding
import com.renberia.app.module.account.AccountViewModel
import com.renberia.lib.livedata.StateData

class PaymentAndDiscountDialog : BottomPopupView, BaseHelp {
    val TAG = "PaymentAndDiscountDialog"
    lateinit var viewBinding: DialogPaymentAndDiscountBinding
    private var mPayWay = PayManager.PayWay.WX
    private var price = 0f

    var cardTime = ""

    var discountDetailsDialog: DiscountDetailsDialog? = null
    var selectDiscountList:List<UserVirtualCertConn>? = null
    var onDialogConfirmListener: OnDialogConfirmListener<PayManager.PayWay>? = null

    /**
     * If the string does not parse as a float, the stack trace is printed and price keeps its
     * previous value, which starts at 0.
     */
    fun setTvPrice(price: String) {
        try {
            this.price = price.toFloat()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * asCustom(this) attaches the popup options (no drag, shaded background) to this view; the
     * caller still has to call show().
     */
    constructor(context: Context) : super(context) {
        XPopup.Builder(context).enableDrag(false)
            .isThreeDrag(false)
            .hasShadowBg(true)
            .asCustom(this)
    }

    override fun initPopupContent() {
        // The binding must be added to bottomPopupContainer before super runs, so the popup
        // measures real content.
        viewBinding = DialogPaymentAndDiscountBinding.inflate(LayoutInflater.from(context))
        bottomPopupContainer.addView(viewBinding.root)
        super.initPopupContent()
    }

    override fun onCreate() {
        super.onCreate()
        // This cast requires the popup's context to be an AppCompatActivity. The ViewModel is
        // therefore shared with everything else scoped to that activity.
        viewModel = ViewModelProvider(context as AppCompatActivity)[AccountViewModel::class.java]
        initView()
        initData()
        initEvent()
        initObserver()
    }
    private fun initView() {
    }
    private fun initData() {
        viewBinding.tvTotalPrice.text = "￥$price"
        viewBinding.tvFinalPrice.text = "￥$price"
        viewModel.getUserCerts(null)
    }

    private fun initEvent() {
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        viewBinding.ivWechatSelected.setOnClickListener {
            selectPayType(PayManager.PayWay.WX)
        }
        viewBinding.ivAlipaySelected.setOnClickListener {
            selectPayType(PayManager.PayWay.ALI)
        }
        viewBinding.btnConfirmPay.setOnClickListener {
            onDialogConfirmListener?.onConfirm(mPayWay)
        }

        // Both discount views share this listener, which installs a fresh confirm callback on
        // every click. It does nothing until the observer has created discountDetailsDialog.
        val listener = View.OnClickListener {
            discountDetailsDialog?.onDialogConfirmListener = object :
                OnDialogConfirmListener<List<UserVirtualCertConn>> {
                override fun onCancel() {
                    // Cancelling the coupon picker also closes this payment popup.
                    dismiss()
                }
                @SuppressLint("SetTextI18n")
                override fun onConfirm(t: List<UserVirtualCertConn>) {
                    selectDiscountList = t
                    viewBinding.tvDiscount.visibility = View.GONE
                    viewBinding.tvDiscountNumber.visibility = View.VISIBLE
                    val price = price

                    // Worked example: a price of 30 with coupons of 10 and 25 gives a deduction of
                    // 35. The difference is −5, which is clamped to 0 before formatting.
                    var deductNumber = 0f
                    t.forEach {
                        deductNumber += it.amount
                    }
                    viewBinding.tvDiscountNumber.text = "-$deductNumber"
                    val currentPrice = price - deductNumber
                    viewBinding.tvFinalPrice.text = formatNumber( if (currentPrice<0) 0f else currentPrice)
                }
            }
            // The picker always receives the undiscounted price, not the last computed final
            // price.
            discountDetailsDialog?.price = price
            discountDetailsDialog?.show()
        }
        viewBinding.tvDiscount.setOnClickListener(listener)
        viewBinding.tvDiscountNumber.setOnClickListener(listener)
    }

    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        LogUtils.i(TAG, "监听优惠券数据")
        viewModel.certsLiveData.observe(context as AppCompatActivity, certsLiveDataState)
    }
    /**
     * Held in a field so that dismiss can remove this same instance from the LiveData.
     */
    private val certsLiveDataState = Observer<StateData<List<UserVirtualCertConn>>> { data ->
        if (data.status == StateData.DataStatus.SUCCESS) {
            LogUtils.i(TAG, "优惠券数据加载成功")
            try {
                data.data?.let { list ->
                    LogUtils.i(TAG, "cardTime:$cardTime")
                    // A coupon is kept when its state is 1 and its vipDuration, as text, equals
                    // cardTime. For example, a vipDuration of 30 matches a cardTime of "30".
                    val currentList=  list.filter { it.state==1 && "${it.vipDuration}"==cardTime }
                    if (currentList.isEmpty()){
                        viewBinding.tvDiscount.visibility = View.GONE
                        return@let
                    }
                    viewBinding.tvDiscount.visibility = View.VISIBLE
                    viewBinding.tvDiscount.text="${currentList.size}张可用"

                    // The picker is created only once and is refilled on each later successful
                    // emission.
                    if (discountDetailsDialog==null){
                        discountDetailsDialog = DiscountDetailsDialog(context)
                    }
                    discountDetailsDialog?.setData(currentList.toMutableList())
                }
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * The observer is bound to the activity lifecycle, so without this step it would keep updating
     * the views of a dismissed popup.
     */
    override fun dismiss() {
        super.dismiss()
        LogUtils.i(TAG, "移除监听优惠券数据")
        viewModel.certsLiveData
            .removeObserver(certsLiveDataState) // 移除监听器
    }

    /**
     * Any value other than WX is shown as Alipay selected.
     */
    private fun selectPayType(payType: PayManager.PayWay) {
        mPayWay = payType
        if (payType== PayManager.PayWay.WX) {
            viewBinding.ivWechatSelected.setImageResource(R.mipmap.img_guanli_xuanzhong)
            viewBinding.ivAlipaySelected.setImageResource(R.mipmap.img_guanli_weixuan)
        }else{
            viewBinding.ivAlipaySelected.setImageResource(R.mipmap.img_guanli_xuanzhong)
            viewBinding.ivWechatSelected.setImageResource(R.mipmap.img_guanli_weixuan)
        }
    }

    /**
     * This is assigned only in onCreate, so code that reads it must run after creation.
     */
    private lateinit var viewModel: AccountViewModel
}
