/*
 * A dialog that lists the user's card-draw history. It takes a shared CardViewModel and fills its
 * list from that model's cardTakeRecordsData, with each record shown as a draw count, a date and a
 * crystal cost. onCreate builds the adapter before it starts observing, so every delivered result
 * has a list to fill. Inside the dialog, records are only requested again when the user taps the
 * error view.
 */
package com.renberia.app.module.engagement.card.dalog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.TimeUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogDrawCardRecordBinding
import com.renberia.app.help.CrystalHelp
import com.renberia.app.module.engagement.card.CardViewModel
import com.renberia.lib.bean.engagement.CardRecord
import com.renberia.lib.bean.engagement.CardTakeRecordsResponse
import com.renberia.lib.livedata.StateData

class DrawCardRecordDialog(context: Context, val cardViewModel: CardViewModel) :
    BaseViewBindDialog<DialogDrawCardRecordBinding>(context) {
    init {
        setStyle(R.style.TranslucentDialog_8)
    }

    override fun getRootViewBind(): DialogDrawCardRecordBinding {
        return DialogDrawCardRecordBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        initData()
        initEvent()
        initObserve()
    }
    /**
     * Created in initView. It stays null until onCreate runs, so the safe calls in the observer do
     * nothing before that.
     */
    var drawCardRewardRecordAdapter: DrawCardRewardRecordAdapter? = null

    private fun initView() {
        drawCardRewardRecordAdapter = DrawCardRewardRecordAdapter()
        viewBinding?.rvCardsRecord?.layoutManager = LinearLayoutManager(context)
        viewBinding?.rvCardsRecord?.adapter = drawCardRewardRecordAdapter
    }

    private fun initData() {
        CrystalHelp.setCrystalValue(
            viewBinding?.ivUserIcon,
            viewBinding?.tvUserName,
            viewBinding?.tvCharmValue,
            viewBinding?.tvCrystalValue
        )
    }

    private fun initEvent() {
        viewBinding?.ivBack?.setOnClickListener {
            dismiss()
        }

        viewBinding?.errorView?.setOnClickListener {
            cardViewModel.getUserCardTakeRecords()
        }
    }

    private fun initObserve() {
        // The dialog's context must be a ComponentActivity, or this cast throws. The observer is
        // bound to the activity's lifecycle, not to the dialog's.
        cardViewModel.cardTakeRecordsData.observe(context as ComponentActivity, Observer {
            // Only SUCCESS and ERROR are handled. Any other status leaves the views as they are.
            if (it.status == StateData.DataStatus.SUCCESS) {
                //成功
                viewBinding?.errorView?.visibility = View.GONE
                val response = it.data as CardTakeRecordsResponse?
                val records = response?.records

                // A null or empty list shows the empty view but keeps whatever items the adapter
                // already held.
                if (!records.isNullOrEmpty()) {
                    drawCardRewardRecordAdapter?.itemList = records
                    viewBinding?.emptyView?.visibility = View.GONE
                } else {
                    viewBinding?.emptyView?.visibility = View.VISIBLE
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
                //错误
                viewBinding?.errorView?.visibility = View.VISIBLE
            }
        })
    }

    class DrawCardRewardRecordAdapter : CommonAdapter<CardRecord>() {
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_draw_card_reward_record
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, t: CardRecord, position: Int) {
            // Shows the draw count inside the fixed recruit text, so times = 10 fills it with 10.
            holder?.getView<TextView?>(R.id.tvDrawCount)?.text = "招募${t.times}次"
            // createTime is read as epoch milliseconds and shown as a date only.
            holder?.getView<TextView?>(R.id.tvDrawTime)?.text = TimeUtils.millis2String(t.createTime, "yyyy-MM-dd")
            holder?.getView<TextView?>(R.id.tvCrystalCostNumber)?.text = t.powerValue.toString()
        }
    }
}
