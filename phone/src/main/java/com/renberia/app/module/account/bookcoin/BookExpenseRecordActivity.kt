/*
 * Lists the user's expense records for a year and month, paging through AccountViewModel like the
 * claim list but with its own title, empty-state text and icon. initData and reloadData request
 * the first page, and onListLoadMore passes the current pageNo. bookExpenseLiveData and
 * bookExpenseMoreLiveData deliver the two kinds of result. pageNo grows by one after each
 * non-empty page, and a page of fewer than 9 records ends further loading.
 */
package com.renberia.app.module.account.bookcoin

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.R
import com.renberia.app.bean.account.TradeRecord
import com.renberia.app.module.account.AccountViewModel
import com.renberia.app.module.account.BaseRecordListActivity
import com.renberia.lib.livedata.StateData

class BookExpenseRecordActivity : BaseRecordListActivity<TradeRecord>() {

    lateinit var viewModel: AccountViewModel
    val TAG = "ClaimRecordActivity"

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AccountViewModel::class.java]
    }


    /**
     * Overrides the base empty-state text and icon so an empty month shows the expense-specific
     * placeholder.
     */
    override fun initView() {
        super.initView()
        viewBinding.tvTitle.text = "消费记录"
        viewBinding.tvEmptyTitle.text = "暂无消费记录"
        viewBinding.ivEmptyIcon.setImageResource(R.mipmap.img_xiaofeijilu1)

    }

    override fun initData() {
        viewModel.fetchBookExpenseRecordData(year, month)
    }

    override fun initEvent() {
        super.initEvent()
        viewBinding.ivBack.setOnClickListener {
            back()
        }
    }

    /**
     * Back to page 1; a successful first page then sets pageNo to 2 for the next load-more.
     */
    override fun reloadData() {
        pageNo = 1
        viewModel.fetchBookExpenseRecordData(year, month)
    }

    override fun onListLoadMore() {
        viewModel.fetchBookExpenseRecordData(pageNo, year, month)
    }

    override fun initObserve() {
        super.initObserve()
        // A non-empty first page replaces the adapter contents. Null or empty data shows the empty
        // view and leaves pageNo untouched, and an error ends loading and shows the error view.
        viewModel.bookExpenseLiveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    completeLoadMore()
                    val data = it.data
                    if (data != null && data.isNotEmpty()) {
                        showContent()
                        pageNo = pageNo+1
                        LogUtils.i(TAG,"data:${data.size}")
                        bookRecordAdapter.itemList = data
                        // Example: 12 records keep load-more enabled, while 4 records turn it off
                        // and are treated as the last page.
                        if (data.size < 9){
                            hideMoreData()
                        }else{
                            viewBinding.refreshLoadView.setLoadmoreEnabled(true)
                        }
                    }else{
                        showEmptyView()
                    }
                }
                StateData.DataStatus.ERROR -> {
                    completeLoadMore()
                    showErrorView()
                }
                else -> {}
            }
        }
        // Appends later pages and redraws the whole list, and an empty page also ends loading. An
        // error keeps pageNo, so the same page is requested on the next attempt.
        viewModel.bookExpenseMoreLiveData.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS){
                completeLoadMore()
                val data = it.data
                if (data != null && data.isNotEmpty()) {
                    pageNo = pageNo+1
                    bookRecordAdapter.addDataList(data)
                    bookRecordAdapter.notifyDataSetChanged()
                    if (data.size < 9){
                        hideMoreData()
                    }
                } else {
                    hideMoreData()
                }
            }else if (it.status == StateData.DataStatus.ERROR){
                completeLoadMore()
            }
        }
    }
}
