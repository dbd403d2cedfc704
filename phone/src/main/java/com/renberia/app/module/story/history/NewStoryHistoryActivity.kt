/*
 * Shows the user's history of stored works as a list that can show every work or only those whose
 * ending is finished, and supports a management mode for selecting and deleting several works at
 * once. A refresh calls getStoredWorks, and the storedWorksData observer caches the full result in
 * listWords before applying the current filter. onAllWords and onReadWords filter that cached list
 * again without a new request. Selections live in the adapter's checkboxMap, keyed by position.
 * onDelete turns those positions into work names and sends them for deletion, and a successful
 * delete leaves management mode and reloads the list.
 */
package com.renberia.app.module.story.history

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import com.dravavio.tool.imageloader.ImageLoader
import com.blankj.utilcode.util.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.activity.BaseCrystalWordsListActivity
import com.renberia.app.databinding.ActivityBaseCrystalListBinding
import com.renberia.app.help.StoryHelp
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.story.StoryViewModel
import com.renberia.app.utils.TimeFormatUtil
import com.renberia.lib.bean.engagement.StoredWorkInfo
import com.renberia.lib.livedata.StateData
import java.util.ArrayList
import java.util.HashMap

/**
 * 历史记录
 */
class NewStoryHistoryActivity : BaseCrystalWordsListActivity<StoredWorkInfo>() {
    val TAG = "NewStoryHistoryActivity"

    lateinit var storyViewModel: StoryViewModel
    /**
     * A value of 0 shows all works, and any other value keeps only works with workEndingFinished.
     * The observer reads it, so a reload keeps whichever filter was last chosen.
     */
    var dataType = 0
    /**
     * Holds the unfiltered result of the last successful load, so switching filters needs no new
     * request.
     */
    var listWords: List<StoredWorkInfo>? = null
    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        storyViewModel = ViewModelProvider(this).get(StoryViewModel::class.java)
        (viewChildBind as ActivityBaseCrystalListBinding).emptyView.setText("暂无作品体验记录哦~")
        storyViewModel.storedWorksData.observe(this) {
            LogUtils.i(TAG, "storedWorksLiveData：" + it.status)
            if (it.status == StateData.DataStatus.SUCCESS) {
                completeRefresh()
                listWords = it.data
                var worlds: List<StoredWorkInfo>? = listWords
                // For example, with 5 stored works of which 2 are finished, dataType 1 passes 2
                // items to the adapter.
                if (dataType != 0) {
                    worlds = worlds?.filter {
                        it.workEndingFinished
                    }
                }
                // This check covers both null data and an empty result or an empty filtered
                // result.
                if (worlds.isNullOrEmpty()) {
                    // 显示空布局
                    showEmptyView()
                } else {
                    showContent()
                    storyHistoryAdapter.itemList = worlds
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
                LogUtils.i(TAG, "storedWorksLiveData ERROR")
                completeRefresh()
                showErrorView()
            }
        }
        // After a successful delete, management mode is switched off and the works are fetched
        // again, so the list drops the deleted items.
        storyViewModel.deleteHistoryLiveData.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                setMangerState(false)
                storyViewModel.getStoredWorks()
                ToastUtils.show("删除成功")
            } else if (it.status == StateData.DataStatus.ERROR) {
                ToastUtils.show(it.error)
            }
        }
    }

    override fun getChildAdapter(): CommonAdapter<StoredWorkInfo> {
        return storyHistoryAdapter
    }

    private val storyHistoryAdapter =
        object : CommonAdapter<StoredWorkInfo>() {
            var isOpenCheckbox = false
            // Maps adapter position to checked state, and a missing key counts as unchecked. Keys
            // refer to positions in the list currently shown, which may be the filtered one.
            val checkboxMap = HashMap<Int, Boolean>()

            override fun getItemView(viewType: Int): Any {
                return R.layout.item_new_story_history
            }

            override fun onItemViewConvert(
                holder: CommonViewHolder?,
                item: StoredWorkInfo?,
                position: Int
            ) {
                if (holder == null || item == null) {
                    return
                }
                val checkbox = holder.getView<CheckBox>(R.id.checkbox)
                checkbox.visibility = if (isOpenCheckbox) View.VISIBLE else View.GONE
                // Rows are rebound as they scroll, so the checked state is restored from the map
                // on each bind instead of being kept in the view.
                checkbox.isChecked = checkboxMap[position] == true

                holder.getTextView(R.id.tvTitle).text = item.workName
                holder.getTextView(R.id.tvDescription).text = item.intro
                holder.getTextView(R.id.timeView).text = TimeFormatUtil.getFormatTime(item.gmtModified)
                ImageLoader.loadImage(
                    context, item.image,
                    R.drawable.bg_iv_default,
                    holder.getImageView(R.id.ivStoryIcon)
                )
                holder.itemView.setOnClickListener {
                    if (isOpenCheckbox) {
                        // The map takes the negated value before the checkbox itself flips, so
                        // both end up holding the same new state.
                        checkboxMap[position] = !checkbox.isChecked
                        checkbox.isChecked = !checkbox.isChecked
                        changeDeleteState()
                    } else {
                        StoryHelp.openChatActivity(item.workName)
                        UpdateManager.updateAction("History_Enter_Work")
                    }
                }

                checkbox.setOnClickListener {
                    // By the time this listener runs, the checkbox has already toggled itself, so
                    // its current isChecked is the new value to store.
                    checkboxMap[position] = checkbox.isChecked
                    changeDeleteState()
                }
            }

            // Enables the delete action as soon as one checked entry is found and stops there. It
            // disables the action only when no entry is true, which includes an empty map.
            fun changeDeleteState() {
                checkboxMap.forEach {
                    if (it.value) {
                        changeDelete(true)
                        return
                    }
                }
                changeDelete(false)
            }
        }

    override fun onListRefresh() {
        storyViewModel.getStoredWorks()
    }

    override fun onAllWords() {
        dataType = 0
        if (listWords.isNullOrEmpty()) {
            // 显示空布局
            showEmptyView()
        } else {
            showContent()
            storyHistoryAdapter.itemList = listWords
        }
    }

    override fun onReadWords() {
        dataType = 1
        val worlds = listWords?.filter {
            it.workEndingFinished
        }
        if (worlds.isNullOrEmpty()) {
            // 显示空布局
            showEmptyView()
        } else {
            showContent()
            storyHistoryAdapter.itemList = worlds
        }
    }

    override fun onDelete() {
        super.onDelete()
        val deleteList = ArrayList<String>()
        try {
            // For example, the map {0: true, 2: false, 3: true} collects the workName of items 0
            // and 3 from the current itemList.
            for ((key, value) in storyHistoryAdapter.checkboxMap) {
                if (value) {
                    deleteList.add(storyHistoryAdapter.itemList.get(key).workName)
                }
            }
            storyViewModel.deleteHistoryStoryList(deleteList)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onSelectAll(selected: Boolean) {
        // Select-all takes effect only in management mode. Outside that mode, the checkboxes are
        // hidden and the map stays untouched.
        if (!storyHistoryAdapter.isOpenCheckbox) {
            return
        }
        val itemSize = storyHistoryAdapter.itemList.size
        for (i in 0 until itemSize) {
            storyHistoryAdapter.checkboxMap[i] = selected
        }
        storyHistoryAdapter.notifyDataSetChanged()
    }

    override fun onChangeMangerState(state: Boolean) {
        super.onChangeMangerState(state)
        storyHistoryAdapter.isOpenCheckbox = state
        // Any change of mode, on or off, clears every selection and redraws all rows so the
        // checkboxes match the new state.
        storyHistoryAdapter.checkboxMap.clear()
        storyHistoryAdapter.notifyDataSetChanged()
    }
}
