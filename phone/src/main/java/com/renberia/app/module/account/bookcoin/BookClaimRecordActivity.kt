/*
 * Shows the user's claim records for a chosen year and month as a paged list, built on
 * BaseRecordListActivity. The first page is requested in initData and again by reloadData, and
 * later pages by onListLoadMore with the current pageNo. AccountViewModel delivers each kind of
 * result on its own LiveData. Both observers advance pageNo after every non-empty page and turn
 * load-more off once a page brings fewer than 9 records.
 */
package com.renberia.app.module.account.bookcoin

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.bean.account.TradeRecord
import com.renberia.app.module.account.AccountViewModel
import com.renberia.app.module.account.BaseRecordListActivity
import com.renberia.lib.livedata.StateData

class BookClaimRecordActivity : BaseRecordListActivity<TradeRecord>() {

    lateinit var viewModel: AccountViewModel
    val TAG = "ClaimRecordActivity"

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AccountViewModel::class.java]
    }


    override fun initView() {
        super.initView()
        viewBinding.tvTitle.text = "领取记录"
    }

    override fun initData() {
        viewModel.fetchBookClaimRecordData(year, month)
    }

    override fun initEvent() {
        super.initEvent()
        viewBinding.ivBack.setOnClickListener {
            back()
        }
    }

    /**
     * Resets pageNo to 1 before refetching the first page, so a successful result moves it to 2
     * and the next load-more asks for page 2.
     */
    override fun reloadData() {
        pageNo = 1
        viewModel.fetchBookClaimRecordData(year, month)
    }

    override fun onListLoadMore() {
        viewModel.fetchBookClaimRecordData(pageNo, year, month)
    }

    override fun initObserve() {
        super.initObserve()
        // First-page results replace the whole adapter list; a null or empty list shows the empty
        // view and leaves pageNo unchanged.
        viewModel.bookClaimLiveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    completeLoadMore()
                    val data = it.data
                    if (data != null && data.isNotEmpty()) {
                        showContent()
                        pageNo = pageNo+1
                        LogUtils.i(TAG,"data:${data.size}")
                        bookRecordAdapter.itemList = data
                        // A page of 5 records disables further loading; 9 or more enables it
                        // again, which matters after a reload when loading had earlier been turned
                        // off.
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
        // Load-more results are appended rather than replacing the list. On error only the loading
        // state is finished and pageNo stays as it was, so the next pull asks for the same page
        // again.
        viewModel.bookClaimMoreLiveData.observe(this) {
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
