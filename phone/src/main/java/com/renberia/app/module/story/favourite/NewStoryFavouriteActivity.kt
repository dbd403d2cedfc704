/*
 * Lists the user's favourite works, which are reloaded through `getFavouriteWorks` on each
 * pull-to-refresh and after each successful delete. The last full result is cached in `listWords`,
 * and `dataType` decides whether the adapter gets all of it or only the works with
 * `workEndingFinished` set, so switching between the two lists needs no reload. In manage mode the
 * adapter shows checkboxes and records ticked positions in `checkboxMap`; `onDelete` turns those
 * positions into work names for `deleteFavouriteStoryList`. Outside manage mode, tapping a row
 * opens the chat for that work.
 */
package com.renberia.app.module.story.favourite

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.activity.BaseCrystalWordsListActivity
import com.renberia.app.help.StoryHelp
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.story.StoryViewModel
import com.renberia.app.utils.TimeFormatUtil
import com.renberia.lib.bean.engagement.FavouriteWorkInfo
import com.renberia.lib.livedata.StateData

class NewStoryFavouriteActivity : BaseCrystalWordsListActivity<FavouriteWorkInfo>() {

    lateinit var storyViewModel: StoryViewModel

    /**
     * Any value other than 0 applies the finished-only filter.
     */
    var dataType = 0 // 0 全部 1 已读完

    /**
     * Always the unfiltered list from the last successful load; both filters are derived from it.
     */
    var listWords: List<FavouriteWorkInfo>? = null

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        storyViewModel = ViewModelProvider(this).get(StoryViewModel::class.java)
        viewChildBind.ivTitle.setImageResource(R.mipmap.img_favourite_biaoti)
        viewChildBind.emptyView.setText("暂无作品收藏记录哦~")
        storyViewModel.favouriteWorksData.observe(this, Observer {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    completeRefresh()
                    listWords = it.data as List<FavouriteWorkInfo>?
                    var words = if (dataType != 0) {
                        listWords?.filter { it.workEndingFinished }
                    } else {
                        listWords
                    }
                    if (words.isNullOrEmpty()) {
                        showEmptyView()
                    } else {
                        showContent()
                        storyFavouriteAdapter.itemList = words
                    }
                }
                StateData.DataStatus.ERROR -> {
                    // Error code -11 is shown as an empty list rather than as an error page.
                    if (it.errorCode == -11){
                        showEmptyView()
                    }else{
                        showErrorView()
                    }
                    completeRefresh()
                }
                else -> {}
            }
        })
        storyViewModel.deleteFavouriteLiveData.observe(this, Observer {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    // Leaves manage mode and reloads, so the deleted rows disappear from the list.
                    setMangerState(false)
                    storyViewModel.getFavouriteWorks()
                    ToastUtils.show("删除成功")
                }
                StateData.DataStatus.ERROR -> {
                    ToastUtils.show(it.error)
                }
                else -> {}
            }
        })
    }

    override fun getChildAdapter(): CommonAdapter<FavouriteWorkInfo> {
        return storyFavouriteAdapter
    }

    override fun onListRefresh() {
        storyViewModel.getFavouriteWorks()
    }

    /**
     * Uses the cached list without a network call.
     */
    override fun onAllWords() {
        dataType = 0
        if (listWords.isNullOrEmpty()){
            showEmptyView()
        }else{
            showContent()
            storyFavouriteAdapter.itemList = listWords
        }
    }

    override fun onReadWords() {
        dataType = 1
        val words = listWords?.filter { it.workEndingFinished }
        if (words.isNullOrEmpty()){
            showEmptyView()
        }else{
            showContent()
            storyFavouriteAdapter.itemList = words
        }
    }

    /**
     * The keys of `checkboxMap` are positions in the adapter's current `itemList`, which may be
     * the filtered list. For example, ticks at 0 and 2 in the finished-only list send the names of
     * the first and third rows shown there. If a key lies beyond the list, the exception is caught
     * and no delete request is sent.
     */
    override fun onDelete() {
        super.onDelete()
        val workNameList = ArrayList<String>()
        try {
            storyFavouriteAdapter.checkboxMap.forEach { item ->
                if (item.value)
                    workNameList.add(storyFavouriteAdapter.itemList[item.key].workName)
            }
            storyViewModel.deleteFavouriteStoryList(workNameList)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onSelectAll(checkAll: Boolean) {
        if (storyFavouriteAdapter.isOpenCheckbox) {
            // Only marks indexes that are currently displayed, and does nothing unless checkboxes
            // are open.
            for (i in 0..storyFavouriteAdapter.itemList.size - 1) {
                storyFavouriteAdapter.checkboxMap[i] = checkAll
            }
            storyFavouriteAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Entering or leaving manage mode clears every tick, so no selection survives the switch.
     */
    override fun onChangeMangerState(manger: Boolean) {
        super.onChangeMangerState(manger)
        storyFavouriteAdapter.isOpenCheckbox = manger
        storyFavouriteAdapter.checkboxMap.clear()
        storyFavouriteAdapter.notifyDataSetChanged()
    }

    /**
     * Because this private property has the anonymous object's type, the activity can reach
     * `isOpenCheckbox`, `checkboxMap` and `changeDeleteState` directly.
     */
    private val storyFavouriteAdapter = object : CommonAdapter<FavouriteWorkInfo>() {
        var isOpenCheckbox = false
        val checkboxMap = HashMap<Int, Boolean>()

        override fun getItemView(viewType: Int): Any {
            return R.layout.item_new_story_history
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, storedWorkInfo: FavouriteWorkInfo?, position: Int) {
            if (holder != null && storedWorkInfo != null) {
                val checkbox = holder.getView<CheckBox>(R.id.checkbox)
                checkbox.visibility = if (isOpenCheckbox) View.VISIBLE else View.GONE
                // A position missing from the map counts as unticked.
                checkbox.isChecked = checkboxMap[position] == true
                holder.getTextView(R.id.tvTitle).text = storedWorkInfo.workName
                holder.getTextView(R.id.tvDescription).text = storedWorkInfo.intro
                holder.getTextView(R.id.timeView).text = TimeFormatUtil.getFormatTime(storedWorkInfo.gmtModified)
                ImageLoader.loadImage(
                    context,
                    storedWorkInfo.image,
                    R.drawable.bg_iv_default,
                    holder.getImageView(R.id.ivStoryIcon)
                )
                holder.itemView.setOnClickListener {
                    if (isOpenCheckbox) {
                        // A row tap flips both the map and the checkbox. The checkbox's own
                        // listener below instead reads the state the widget has already toggled.
                        checkboxMap[position] = !checkbox.isChecked
                        checkbox.isChecked = !checkbox.isChecked
                        changeDeleteState()
                    } else {
                        StoryHelp.openChatActivity(storedWorkInfo.workName)
                        // 埋点
                        UpdateManager.updateAction("History_Enter_Work")
                    }
                }
                checkbox.setOnClickListener {
                    checkboxMap[position] = checkbox.isChecked
                    changeDeleteState()
                }
            }
        }

        // Turns delete on if at least one entry is true: for example, {0=false, 3=true} gives
        // `changeDelete(true)`, while an empty map gives false.
        fun changeDeleteState() {
            for (item in checkboxMap.entries) {
                if (item.value) {
                    changeDelete(true)
                    return
                }
            }
            changeDelete(false)
        }

    }
}
