/*
 * Runs the VIP membership center screen: it binds the views, shows the user's membership state,
 * loads the membership cards into a horizontal list and starts payment for the selected card.
 * initView looks up the views and calls refreshVipState. That method asks the server for the
 * membership state and, when the value is positive, stores it times 1000 in SPUtils; getVipState
 * reads that stored number back and turns it into a day count. setAdapterData links card clicks to
 * the gift-diamond label, loads the cards through buyVip and installs the pay button listener.
 * VipCardAdapter records the selected card's price, name and time while binding and on clicks, and
 * the pay button passes those fields to PayBusiness.showPayDialog.
 */
package com.renberia.app.module.user.center

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.api.MobileAPI
import com.renberia.app.base.BaseUI
import com.renberia.app.manager.UserInfoManager
import com.renberia.app.manager.config.NewAppConfigManger
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.pay.PayBusiness
import com.renberia.app.module.pay.SkillPayData
import com.renberia.app.module.user.bind.BindBusiness
import com.renberia.app.utils.BaseTools
import java.text.DecimalFormat

/**
 * All view fields are nullable and start as null, so initView must run before initEvent,
 * setBackListener or setAdapterData; any call made earlier does nothing to the screen.
 */
class UserVipCenterUI(val view:View) : BaseUI(view){
    val TAG: String = "UserVipCenterUI"
    //VIP卡片适配器
    val vipCardAdapter:VipCardAdapter = VipCardAdapter()
    private var rvVip: RecyclerView? = null
    private var ivBack:ImageView? = null
    //用户名
    private var tvUserName:TextView? = null
    private var tvVipContent:TextView? = null
    //VIP中心标题
    private var tvVipCenterTitleName:TextView? = null
    //赠送钻石数量
    private var tvDiscountNumber:TextView? = null
    //开通会员按钮
    private var btPayForVip:TextView? = null
    private var ivBeVip:ImageView? = null
    //VIP内容总布局
    var llPayContent:View? = null
    //加载失败提示布局
    var errorView:View? = null
    override fun initView(view: View?) {
        rvVip = view?.findViewById(R.id.rvVip)
        ivBack = view?.findViewById(R.id.ivBack)
        tvUserName = view?.findViewById(R.id.tvUserName)
        tvVipContent = view?.findViewById(R.id.tvVipContent)
        btPayForVip = view?.findViewById(R.id.btPayForVip)
        tvDiscountNumber = view?.findViewById(R.id.tvDiscountNumber)
        tvVipCenterTitleName = view?.findViewById(R.id.tvVipCenterName)
        llPayContent = view?.findViewById(R.id.llPayContent)
        errorView = view?.findViewById(R.id.errorView)
        ivBeVip = view?.findViewById(R.id.ivBeVip)
        // The query is asynchronous, so the getVipState call in initEvent may read the previously
        // stored value until the callback overwrites the texts.
        refreshVipState()
    }

    override fun initEvent() {
        tvVipCenterTitleName?.setText(AppUtils.getAppName()+"VIP中心")
        val userInfo = QiWuService.getInstance().userInfo
        if (userInfo != null){
            tvUserName?.setText(userInfo.nickName)
        }
        // Without a user or a phone number the screen always shows non-member texts, whatever
        // value is stored locally.
        if (userInfo == null||userInfo.userPhone==null){
            ivBeVip?.visibility = View.GONE
            tvVipContent?.setText("未开通会员")
            btPayForVip?.setText("立即开通")
        }else{
            val vipState = getVipState()
            tvVipContent?.setText(vipState)
            // Renew versus open is decided by searching the text returned by getVipState, so this
            // check depends on the exact wording built there.
            if (vipState.contains("会员剩余")){
                btPayForVip?.setText("马上续费")
                ivBeVip?.visibility = View.VISIBLE
            }else{
                btPayForVip?.setText("立即开通")
                ivBeVip?.visibility = View.GONE
            }
        }
        // Tapping the error view retries the card request with the same adapter.
        errorView?.setOnClickListener {
            rvVip?.let { it1 -> loadData(it1,vipCardAdapter) }
        }
    }

    /**
     * 返回键监听
     */
    fun setBackListener(onClickListener: View.OnClickListener?) {
        ivBack?.setOnClickListener(onClickListener)
    }

    fun setAdapterData(context: Context){
        // A card click only updates the diamond label here; the selection itself is tracked inside
        // VipCardAdapter.
        vipCardAdapter.onItemClickListener = object :com.renberia.app.base.listener.OnItemClickListener<VipCardEntity>{
            override fun onItemClick(view: View, t: VipCardEntity, position: Int) {
                setDiscountNumber(t.discount)
            }
        }
        rvVip?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        rvVip?.let { loadData(it, vipCardAdapter) }
        // 设置开通会员按钮的点击监听器
        setBtPayForVipListener(context,vipCardAdapter);
    }

    /**
     * 加载VIP卡片数据
     */
    private fun loadData(recyclerView:RecyclerView, vipCardAdapter: VipCardAdapter) {
        QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
            .buyVip(object : APICallback<SkillPayData> {
                override fun onSuccess(skillPayData: SkillPayData) {
                    recyclerView.post {
                        llPayContent?.visibility = View.VISIBLE
                        errorView?.visibility = View.GONE
                        // The items are set before the adapter is attached, and the adapter's
                        // default selection is position 0, so the first card's discount is shown;
                        // with an empty list firstOrNull gives null, which becomes 0 and hides the
                        // label.
                        vipCardAdapter.setItemList(getDataList(skillPayData))
                        recyclerView.adapter = vipCardAdapter
                        //选择第一个默认赠送钻石数量
                        setDiscountNumber(vipCardAdapter.itemList.firstOrNull()?.discount ?: 0)
                    }
                }

                override fun onError(error: ErrorInfo) {
                    llPayContent?.visibility = View.INVISIBLE
                    errorView?.visibility = View.VISIBLE
                    ToastUtils.show(error.toString())
                    LogUtils.e(error)
                }
            })
    }

    /**
     * 展示赠送钻石数量
     */
    internal fun setDiscountNumber(discountNumber:Int){
        // Only positive amounts are shown: 50 gives "送50钻石", while 0 or a negative value hides the
        // view.
        if (discountNumber>0){
            tvDiscountNumber?.visibility = View.VISIBLE
            tvDiscountNumber?.setText("送"+discountNumber+"钻石")
        }else{
            tvDiscountNumber?.visibility = View.GONE
        }
    }

    /**
     * 设置开通会员按钮的点击监听
     */
    private fun setBtPayForVipListener(context: Context,vipCardAdapter: VipCardAdapter) {
        btPayForVip?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // With no user or no phone number, and visitor payment not allowed, the user must
                // bind a phone first. After binding, the cards are reloaded, the state is
                // refreshed and the labels are reapplied, and no payment starts on this tap. When
                // visitor payment is allowed, the code falls through to the payment path.
                if (QiWuService.getInstance().userInfo == null||QiWuService.getInstance().userInfo.userPhone==null){
                    // 未绑定手机号且不允许游客支付时先绑定手机号
                    if (!NewAppConfigManger.getInstance().isVisitorPay()) {
                        BindBusiness.bindPhone {
                            setAdapterData(context)
                            refreshVipState()
                            initEvent()
                        }
                        return
                    }
                }
                // 检查是否选中了会员卡
                if (vipCardAdapter.currentSelectPosition >= 0) {
                    if (BaseTools.isFastDoubleClick(300, "")) {
                        return;
                    }
                    //获取当前选中的卡片名称
                    val currentSelectCardName = vipCardAdapter.currentSelectCardName
                    PayBusiness.showPayDialog(
                        context,
                        currentSelectCardName,
                        vipCardAdapter.mCardTime,
                        vipCardAdapter.currentSelectPrice,
                        object :PayBusiness.OnQueryPayStateListener{
                            // A confirmed order refreshes the stored state from the server. Only
                            // year and month purchases report an analytics event; other cards
                            // report none.
                            override fun onQueryPaySuccess(orderId: String) {
                                LogUtils.i("会员支付成功")
                                refreshVipState()
                                if ("年卡" == currentSelectCardName){
                                    UpdateManager.updateAction("Purchase_VIP_Year_Success")
                                }else if ("月卡" == currentSelectCardName){
                                    UpdateManager.updateAction("Purchase_VIP_Month_Success")
                                }
                            }

                            override fun onPayFail(errorInfo: ErrorInfo) {
                            }

                            override fun onPayTimeOut(orderId: String) {
                            }
                        },
                        object :PayBusiness.OnStartPayListener{
                            // This path marks the user as VIP through UserInfoManager, separately
                            // from the order query callback above.
                            override fun onPaySucceed() {
                                UserInfoManager.getInstance().setVIP(true);
                                UserInfoManager.getInstance().refreshVIP();
                            }

                            override fun onPayFail(errorInfo: ErrorInfo) {
                            }

                        }
                    )
                }else{
                    //没有找到选中的View
                    ToastUtils.show("请选择需要开通的会员")
                }
            }
        })
    }

    /**
     *  刷新会员状态
     */
    internal fun refreshVipState(){
        QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
            .queryVipState(object : APICallback<Int?>{
                // A null value changes nothing. A positive value is stored times 1000: for
                // example, 86400 becomes 86,400,000, which getVipState shows as 1 day. Zero or a
                // negative value stores 0, which reads back as "未开通会员".
                override fun onSuccess(t: Int?) {
                    //去获取当前会员所剩时间
                    t?.let {
                        if (it>0){
                            setVipState(it*1000L)
                            // The view updates are posted so they run on the view's thread after
                            // the new value is stored.
                            tvVipContent?.post {
                                ivBeVip?.visibility = View.VISIBLE
                                tvVipContent?.setText(getVipState())
                                btPayForVip?.setText("马上续费")
                            }
                        }else{
                            setVipState(0L)
                            ivBeVip?.post {
                                ivBeVip?.visibility = View.GONE
                                tvVipContent?.setText(getVipState())
                                btPayForVip?.setText("立即开通")
                            }
                        }
                    }
                }

                override fun onError(error: ErrorInfo) {
                }
            })
    }

    companion object{
        fun getVipState():String{
            // The stored number is a duration in milliseconds, as written by setVipState, not an
            // end timestamp; the default 0 means not a member.
            val vipEndTime = SPUtils.getInstance().getLong("会员到期", 0)
            if (vipEndTime>0){
                // 将毫秒转换为天数
                val vipDayCount = vipEndTime / (1000.0 * 60 * 60 * 24)
                // 创建 DecimalFormat 实例，格式化为整数
                val numberFormat = DecimalFormat("#")
                val formattedVipDayCount = numberFormat.format(vipDayCount)
                // Anything below one day would round to "0" or "1", so it is always shown as 1
                // day; for example, 0.4 days would otherwise print "0".
                return if (vipDayCount>0&&vipDayCount<1){
                    "会员剩余：1天"
                }else{
                    "会员剩余：${formattedVipDayCount}天"
                }
            }else{
                return  "未开通会员"
            }
        }

        /**
         * Overwrites the single stored value; 0 is the only value treated as non-member.
         */
        fun setVipState(timeMills:Long){
            SPUtils.getInstance().put("会员到期",timeMills)
        }

        /**
         * 添加VIP数据
         */
        fun getDataList(skillPayData: SkillPayData):List<VipCardEntity>{
            // 添加会员信息
            PayBusiness.addSkillPayData(skillPayData)
            // Entries are added in the fixed order year, half-year, month, day, and a card the
            // response lacks is skipped, so position 0 is the year card when one exists. Only the
            // year entry is given the "特惠" text and it.originalPrice; the other entries pass null
            // there, which leads the adapter to hide those views.
            val vipCardEntities = mutableListOf<VipCardEntity>()
            //查询年卡价格
           skillPayData.getMergedSkillPrice("年卡")?.let {
               LogUtils.i("TAG","年卡"+it)
                vipCardEntities.add(VipCardEntity("特惠",it.cardName,it.cardTime,it.price,it.originalPrice,it.price,it.bookCurrency))
            }
            //查询半年卡价格
            skillPayData.getMergedSkillPrice("半年卡")?.let {
                vipCardEntities.add(VipCardEntity(null,it.cardName,it.cardTime,it.price,null,it.price,it.bookCurrency))
            }
            //查询月卡价格
            skillPayData.getMergedSkillPrice("月卡")?.let {
                vipCardEntities.add(VipCardEntity(null,it.cardName,it.cardTime,it.price,null,it.price,it.bookCurrency))
            }
            //日卡
            skillPayData.getMergedSkillPrice("日卡")?.let {
                vipCardEntities.add(VipCardEntity(null,it.cardName,it.cardTime,it.price,null,it.price,it.bookCurrency))
            }
            return vipCardEntities
        }
    }
    /**
     * Keeps the selection state that the pay button reads, and keeps the bound item views so it
     * can switch their selected flag directly.
     */
    open class VipCardAdapter : CommonAdapter<VipCardEntity>(), OnItemClickListener {
        /**
         * The adapter acts as its own listener for the nested OnItemClickListener, which the item
         * click handler calls to update the highlight.
         */
        private val mItemClickListener: OnItemClickListener = this;
        //保存子item View的列表
        private val mItemListView:MutableList<View> = mutableListOf();
        /**
         * Starts at 0, so the first card counts as selected before any click; only a click changes
         * it.
         */
        var currentSelectPosition = 0
            private set
        var currentSelectPrice:String = ""
            private set
        var mCardTime:String = ""
        var currentSelectCardName:String = ""
            private set
        var onItemClickListener: com.renberia.app.base.listener.OnItemClickListener<VipCardEntity>?=null
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_vip_card
        }

        override fun onItemViewConvert(
            holder: CommonViewHolder,
            vipCardEntity: VipCardEntity,
            position: Int
        ) {
            // 获取布局中的 TextView 对象
            val tv_discount = holder.itemView.findViewById<TextView>(R.id.tvDiscount)
            val tv_card_name = holder.itemView.findViewById<TextView>(R.id.tvCardName)
            val tv_original_price = holder.itemView.findViewById<TextView>(R.id.tvOriginalPrice)
            val ll_original_price_content = holder.itemView.findViewById<View>(R.id.llOriginalPriceContent)
            val tv_price = holder.itemView.findViewById<TextView>(R.id.tvPrice)
            val tv_average = holder.itemView.findViewById<TextView>(R.id.tvAverage)
            if (vipCardEntity.tvContent != null){
                tv_discount.setText(vipCardEntity.tvContent)
            }else{
                // INVISIBLE keeps the tag's space in the card layout. The change is posted, so it
                // is applied after the current bind.
                tv_discount.post {
                    tv_discount.visibility = View.INVISIBLE
                }

            }
            tv_card_name.setText("VIP"+vipCardEntity.tvCardName)
            if (vipCardEntity.tvOriginalPrice != null){
                tv_original_price.setText(vipCardEntity.tvOriginalPrice)
                // setFlags replaces all paint flags with exactly strike-through plus anti-alias.
                tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG);
            }else {
                ll_original_price_content.post {
                    ll_original_price_content.visibility = View.INVISIBLE
                }
            }
            tv_price.setText(vipCardEntity.tvPrice)
            tv_average.setText(vipCardEntity.tvAverage)


            // 将当前 View 添加到列表中
            mItemListView.add(position,holder.itemView)
            //如果当前位置等于当前选中位置，记录选中卡片的信息
            if (currentSelectPosition==position){
                currentSelectPrice = tv_price.text.toString()
                currentSelectCardName = vipCardEntity.tvCardName
                mCardTime = vipCardEntity.cardTime
            }
            // The selected flag is recomputed on every bind, so notifyDataSetChanged keeps the
            // highlight in step with currentSelectPosition.
            holder.itemView.isSelected = currentSelectPosition == position
            // 为每个视图添加点击事件
            holder.itemView.setOnClickListener {
                // The handler reads adapterPosition at click time for the selection, while the
                // external listener below receives the position captured at bind time.
                currentSelectPosition = holder.adapterPosition
                currentSelectPrice = tv_price.text.toString()
                currentSelectCardName = vipCardEntity.tvCardName
                mCardTime = vipCardEntity.cardTime
                mItemClickListener.onItemClick(currentSelectPosition);
                onItemClickListener?.onItemClick(it,vipCardEntity,position);
                // Only the year, month and half-year cards are reported to analytics; a day card
                // click sends nothing.
                when(vipCardEntity.tvCardName){
                    "年卡"->{
                        UpdateManager.updateActionAndQiWu("click_member_center_page","select","年卡")
                    }
                    "月卡"->{
                        UpdateManager.updateActionAndQiWu("click_member_center_page","select","月卡")
                    }
                    "半年卡"->{
                        UpdateManager.updateActionAndQiWu("click_member_center_page","select","半年卡")
                    }
                }

            }

        }

        val itemListView: List<View>
            get() = mItemListView

        /**
         * First clears every stored view, so a negative position leaves no card highlighted. A
         * valid position highlights that view, and notifyDataSetChanged then rebinds every item
         * from currentSelectPosition.
         */
        override fun onItemClick(position: Int) {
            //点击VIP卡片实施效果更新
            for (childView in mItemListView) {
                childView.isSelected = false
            }
            if (position<0){
                return
            }
            mItemListView[position].isSelected = true
            // 刷新列表
           notifyDataSetChanged()
        }

    }
    /**
     * This is the adapter's internal position-only callback, separate from the typed
     * OnItemClickListener in com.renberia.app.base.listener that the screen sets.
     */
    interface OnItemClickListener{
       fun  onItemClick(position:Int)
    }
}
