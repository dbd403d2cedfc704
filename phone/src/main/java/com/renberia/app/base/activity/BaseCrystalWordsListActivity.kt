/*
 * Base screen for a list with a manage mode, built on BaseCrystalActivity with
 * ActivityBaseCrystalListBinding as its child layout. Subclasses supply the adapter and the
 * loading calls, and this class wires the refresh/load-more view, the all/read filter tabs, manage
 * toggling, select-all and delete to those hooks. The selected flag of tvDelete records whether
 * anything is chosen and gates onDelete. The manager label text decides whether a click opens or
 * closes manage mode. The show* helpers switch between the list, empty and error views, and the
 * set/complete helpers forward to refreshLoadView.
 */
package com.renberia.app.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior
import com.renberia.app.databinding.ActivityBaseCrystalListBinding
import com.renberia.app.module.main.NewMainActivity

abstract class BaseCrystalWordsListActivity<T> : BaseCrystalActivity<ActivityBaseCrystalListBinding>() {

    override val rootViewChildBind: ActivityBaseCrystalListBinding
        get() = ActivityBaseCrystalListBinding.inflate(LayoutInflater.from(context))

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        // super must run first because it assigns viewChildBind, which setLoadMoreEnabled reads.
        // Load-more starts off, and the status bar light mode chosen in onCreate is overridden to
        // false.
        super.onSupportCreate(savedInstanceState)
        setLoadMoreEnabled(false)
        setStatusBarLightMode(false)
    }

    override fun initView() {

        // The all tab starts selected, which matches the tab click guards that ignore a tap on the
        // tab that is already selected.
        viewChildBind.tvAll.isSelected = true
        viewChildBind.storyRecyclerView.layoutManager = LinearLayoutManager(context)
        viewChildBind.storyRecyclerView.adapter = getChildAdapter()

    }

    override fun initData() {
        onListRefresh()
    }


    override fun initEvent() {
        viewChildBind.refreshLoadView.setOnRefreshLoadListener(object : RefreshLoadViewBehavior.OnRefreshLoadListener {
            override fun onRefresh() {
                onListRefresh()
            }

            override fun onLoadmore() {
                onListLoadMore()
            }
        })
        //重试
        viewChildBind.errorView.setOnClickListener { onListRefresh() }

        //切换管理状态
        viewChildBind.flManage.setOnClickListener {
            // The label holds the state: it shows the manage text in normal mode and the cancel
            // text in manage mode. A click while it shows the manage text opens manage mode, and
            // any other text closes it. The delete flag is cleared either way.
            val state = viewChildBind.tvManager.text.toString()
            changeDelete(false)
            setMangerState("管理" == state)
        }

        //浏览全部
        viewChildBind.tvAll.setOnClickListener {
            if (!viewChildBind.tvAll.isSelected) {
                viewChildBind.tvAll.isSelected = true
                viewChildBind.tvRead.isSelected = false
                onAllWords()
            }
        }

        //已读
        viewChildBind.tvRead.setOnClickListener {
            if (!viewChildBind.tvRead.isSelected) {
                viewChildBind.tvAll.isSelected = false
                viewChildBind.tvRead.isSelected = true
                onReadWords()
            }
        }

        //全选
        viewChildBind.tvAllSelect.setOnClickListener { v ->
            viewChildBind.tvAllSelect.isSelected = !viewChildBind.tvAllSelect.isSelected
            // v is tvAllSelect, so its flag was already toggled above and the text shows what the
            // next tap will do. Selecting all also arms delete, and deselecting disarms it.
            viewChildBind.tvAllSelect.text = if (v.isSelected) "取消全选" else "全选"
            onSelectAll(viewChildBind.tvAllSelect.isSelected)
            changeDelete(viewChildBind.tvAllSelect.isSelected)
        }

        //删除
        viewChildBind.tvDelete.setOnClickListener { v ->
            if (v.isSelected) {
                // Reached only when tvDelete is selected through changeDelete; otherwise a toast
                // asks the user to choose at least one item.
                onDelete()
            } else {
                ToastUtils.show("请至少选择一个作品")
            }
        }
    }

    abstract fun getChildAdapter(): CommonAdapter<T>

    abstract fun onListRefresh()

    open fun onListLoadMore() {}

    open fun onSelectAll(selected: Boolean) {}

    open fun onDelete() {}

    abstract fun onAllWords()

    abstract fun onReadWords()

    fun setMangerState(isOpenManger: Boolean) {
        if (isOpenManger) {
            // The default onChangeMangerState enables refresh, so the setRefreshEnabled call after
            // it decides the final state. Refresh is off while managing and back on after closing.
            onChangeMangerState(true)
            setRefreshEnabled(false)
            viewChildBind.tvManager.setText("取消")
            viewChildBind.rlSort.visibility = View.GONE
            viewChildBind.rlManger.visibility = View.VISIBLE
        } else {
            onChangeMangerState(false)
            setRefreshEnabled(true)
            recoverMangerView()
        }
    }

    open fun onChangeMangerState(state: Boolean) {
        setRefreshEnabled(state)
    }

    /**
     * Acts as the selection marker that the delete click checks before it calls onDelete.
     */
    fun changeDelete(state: Boolean) {
        viewChildBind.tvDelete.isSelected = state
    }

    fun setTitleImage(resId: Int) {
        viewChildBind.ivTitle.setImageResource(resId)
    }

    fun hideMangerButton() {
        viewChildBind.flManage.visibility = View.GONE
    }

    fun showContent() {
        viewChildBind.tvManager.visibility = View.VISIBLE
        viewChildBind.storyRecyclerView.visibility = View.VISIBLE
        viewChildBind.emptyView.visibility = View.GONE
        viewChildBind.errorView.visibility = View.GONE
    }

    fun showEmptyView() {
        viewChildBind.tvManager.visibility = View.GONE
        viewChildBind.storyRecyclerView.visibility = View.GONE
        viewChildBind.emptyView.visibility = View.VISIBLE
        viewChildBind.errorView.visibility = View.GONE
        // The empty view's button opens NewMainActivity.
        viewChildBind.emptyView.setButtonListener { ActivityUtils.startActivity(NewMainActivity::class.java) }
    }

    fun showErrorView() {
        viewChildBind.tvManager.visibility = View.GONE
        viewChildBind.storyRecyclerView.visibility = View.GONE
        viewChildBind.emptyView.visibility = View.GONE
        viewChildBind.errorView.visibility = View.VISIBLE
    }

    fun setRefreshEnabled(enabled: Boolean) {
        viewChildBind.refreshLoadView.setRefreshEnabled(enabled)
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        viewChildBind.refreshLoadView.setLoadmoreEnabled(enabled)
    }

    fun completeRefresh() {
        viewChildBind.refreshLoadView.completeRefresh()
    }

    fun completeLoadMore() {
        viewChildBind.refreshLoadView.completeLoadmore()
    }

    private fun recoverMangerView() {
        // Restores the exact text the manage click compares against. Closing manage mode hides
        // the manage panel and shows the sort bar again.
        viewChildBind.tvManager.text = "管理"
        viewChildBind.rlSort.visibility = View.VISIBLE
        viewChildBind.rlManger.visibility = View.GONE
    }

}
