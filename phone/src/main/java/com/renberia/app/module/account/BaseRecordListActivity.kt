/*
 * Abstract base for month-filtered, paged lists of trade records. It owns the layout, a record
 * adapter, a page counter and the chosen year and month, while subclasses fetch the data.
 * Subclasses implement reloadData and may override onListRefresh and onListLoadMore, which the
 * refresh-load view calls. They report back through completeRefresh and completeLoadMore, switch
 * between the content, empty and error states with the show methods, and call hideMoreData when no
 * pages remain. Confirming a month in TimePickerDialog, or tapping the error view, triggers
 * reloadData.
 */
package com.renberia.app.module.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.bean.account.DiamondSourceType
import com.renberia.app.bean.account.TradeRecord
import com.renberia.app.databinding.ActivityBaseRecordListBinding
import com.renberia.app.module.account.dialog.TimePickerDialog
import com.renberia.app.utils.TimeFormatUtil

abstract class BaseRecordListActivity<T> : KotlinBaseActivity<ActivityBaseRecordListBinding>() {
    lateinit var bookRecordAdapter: BookCoinClaimRecordAdapter

    override fun getRootViewBind(): ActivityBaseRecordListBinding {
        return ActivityBaseRecordListBinding.inflate(LayoutInflater.from(context))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
    }

    /**
     * Starts at 1. Nothing in this class advances or resets it, so subclasses own its paging.
     */
    var pageNo = 1
    /**
     * Both stay null until the user confirms a month in the picker; after that they hold the
     * dialog's selection.
     */
    var year : Int? = null
    var month : Int? = null
    override fun initView() {
        bookRecordAdapter = BookCoinClaimRecordAdapter()
        // Pull-to-refresh is off, so onListRefresh only runs if a subclass re-enables it.
        // Load-more starts enabled until hideMoreData turns it off.
        viewBinding.refreshLoadView.setRefreshEnabled(false)
        viewBinding.refreshLoadView.setLoadmoreEnabled(true)
        // The header starts at the current month, but year and month stay null, so the label and
        // the fields differ until a month is picked.
        viewBinding.tvData.text = TimeFormatUtil.getFormattedTime(System.currentTimeMillis(),"yyyy年MM月").toString()
        viewBinding.storyRecyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.storyRecyclerView.adapter = bookRecordAdapter
    }

    override fun initEvent() {
        viewBinding.errorView.setOnClickListener {
            reloadData()
        }
        viewBinding.refreshLoadView.setOnRefreshLoadListener(object : RefreshLoadViewBehavior.OnRefreshLoadListener {
            override fun onRefresh() {
                onListRefresh()
            }

            override fun onLoadmore() {
                onListLoadMore()
            }
        })
        viewBinding.tvChooseTime.setOnClickListener {
            // A new dialog is created on each tap. On confirm it is dismissed, its selectedYear
            // and selectedMonth are copied into the fields, the label is rebuilt from them and
            // reloadData runs. The confirm string itself is ignored, and cancel keeps the previous
            // month.
            val dialog = TimePickerDialog(context)
            dialog.onDialogConfirmListener = object : OnDialogConfirmListener<String> {
                override fun onConfirm(t: String) {
                    dialog.dismiss()
                    year = dialog.selectedYear
                    month = dialog.selectedMonth
                    viewBinding.tvData.text = "${year}年${month}月"
                    reloadData()
                }

                override fun onCancel() {

                }
            }
            dialog.show()
        }
    }

    abstract fun reloadData()

    fun completeRefresh(){
        viewBinding.refreshLoadView.completeRefresh()
    }

    fun completeLoadMore(){
        viewBinding.refreshLoadView.completeLoadmore()
    }

    /**
     * Each of the three show methods sets all four views, so exactly one state is visible; the
     * month label appears only together with content.
     */
    fun showContent(){
        viewBinding.refreshLoadView.visibility = View.VISIBLE
        viewBinding.tvData.visibility = View.VISIBLE
        viewBinding.emptyView.visibility = View.GONE
        viewBinding.errorView.visibility = View.GONE
    }

    fun showEmptyView() {
        viewBinding.tvData.visibility = View.GONE
        viewBinding.refreshLoadView.visibility = View.GONE
        viewBinding.emptyView.visibility = View.VISIBLE
        viewBinding.errorView.visibility = View.GONE
    }

    fun showErrorView() {
        viewBinding.tvData.visibility = View.GONE
        viewBinding.refreshLoadView.visibility = View.GONE
        viewBinding.emptyView.visibility = View.GONE
        viewBinding.errorView.visibility = View.VISIBLE
    }

    /**
     * Only disables load-more. Nothing in this class turns it back on, so after a reload for a new
     * month it stays off unless a subclass re-enables it.
     */
    fun hideMoreData() {
        viewBinding.refreshLoadView.setLoadmoreEnabled(false)
    }


    protected open fun onListRefresh() {

    }

    protected open fun onListLoadMore() {

    }

    class BookCoinClaimRecordAdapter : CommonAdapter<TradeRecord>() {
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_book_coin_claim_record
        }

        /**
         * A null holder or record skips binding entirely. A sourceType outside the five listed
         * cases leaves the icon view unchanged.
         */
        override fun onItemViewConvert(holder: CommonViewHolder?, record: TradeRecord?, position: Int) {
            if (holder == null || record == null) {
                return
            }
            val ivCoinIcon = holder.getImageView(R.id.ivCoinIcon)
            when (record.sourceType) {
                DiamondSourceType.AD.value -> ivCoinIcon.setImageResource(R.mipmap.img_video_play)
                DiamondSourceType.WORK_BOX.value -> ivCoinIcon.setImageResource(R.mipmap.icon_baoxiang)
                DiamondSourceType.CRYSTAL.value -> ivCoinIcon.setImageResource(R.mipmap.img_shuijing)
                DiamondSourceType.READ.value -> ivCoinIcon.setImageResource(R.mipmap.img_reading)
                DiamondSourceType.BUY_VIP.value -> ivCoinIcon.setImageResource(R.mipmap.img_vip)
            }
            holder.getTextView(R.id.tvCoinTime).text = TimeFormatUtil.getFormattedTime(record.createTime,"yyyy.MM.dd").toString()

            // Only tradeType 1 gets an explicit plus sign. For example, an amount of 50 shows
            // "+50" for type 1 and "50" otherwise, so any minus sign comes from the value itself.
            if (record.tradeType == 1) {
                holder.getTextView(R.id.tvCoinPrice).text = "+" + record.amount
            } else {
                holder.getTextView(R.id.tvCoinPrice).text = record.amount.toString()
            }
            holder.getTextView(R.id.tvCoinTitle).text = record.title
            holder.getTextView(R.id.tvCoinDescription).text = record.subTitle
        }
    }
}
