/*
 * Shows a two-column grid of stories handed over in the launching Intent: the title comes from the
 * "DataType" extra, and the items come from the parcelable "StoryDataList" extra. Each cell is
 * built by an inline CommonAdapter. onItemViewCreated installs a nested horizontal tag list once
 * per holder, then onItemViewConvert fills the image, the translated name and intro, a label
 * summary, the tags and a VIP badge. Tapping a cell opens the chat screen for that story and
 * reports the click together with its VIP flag.
 */
package com.renberia.app.module.main.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dravavio.storyapi.StoryListItem
import com.blankj.utilcode.util.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.DictionaryManager
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityStoryListMoreBinding
import com.renberia.app.help.StoryHelp
import com.renberia.app.manager.base.image.ImageRequestManager
import com.renberia.app.manager.config.AppConfigManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.charm.DataLoadingUI

/**
 * 故事更多列表
 */
class StoryListMoreActivity : KotlinBaseActivity<ActivityStoryListMoreBinding>() {

    /**
     * Obtained through an activity-scoped ViewModelProvider in onSupportCreate.
     */
    lateinit var mRecommendViewModel: RecommendViewModel;

    /**
     * Wraps the list binding and is created in onSupportCreate; reading it before then throws, as
     * for any lateinit property.
     */
    lateinit var dataLoadingUI: DataLoadingUI

    val TAG : String = "StoryListMoreActivity"

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        dataLoadingUI = DataLoadingUI(viewBinding.list)
        setStatusBarLightMode(false)
        mRecommendViewModel = ViewModelProvider(this).get<RecommendViewModel>(RecommendViewModel::class.java)
        // The back arrow delegates to onBackPressed, so it behaves like the system back key.
        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun getRootViewBind(): ActivityStoryListMoreBinding {
        return ActivityStoryListMoreBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Built at construction time, before any view exists; it is only attached to the RecyclerView
     * in initView.
     */
    private val storyListAdapter =
        object : CommonAdapter<StoryListItem>() {
            override fun getItemView(viewType: Int): Any {
                return R.layout.item_story
            }

            override fun onItemViewCreated(holder: CommonViewHolder) {
                super.onItemViewCreated(holder)
                // A failure while setting up the tag list is only printed, which leaves that cell
                // without its nested adapter.
                try {
                    createVipTabHolder(holder)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onItemViewConvert(holder: CommonViewHolder?, t: StoryListItem?, position: Int) {
                setStoryListUI(t, holder);
            }

            private fun setStoryListUI(item: StoryListItem?, holder: CommonViewHolder?) {
                // Nothing is bound when either the item or the holder is null.
                if (item != null && holder != null) {
                    // The image reference is first passed through ImageRequestManager's
                    // getLocalImage, and Glide loads whatever that returns, showing a loading
                    // placeholder in the meantime.
                    var localImage: Any =
                        ImageRequestManager.getInstance().getLocalImage(item.image)
                    Glide.with(context).load(localImage)
                        .placeholder(R.drawable.bg_image_loading)
                        .into(holder.getImageView(R.id.imageView))

                    // Name and intro are handed to DictionaryManager together with their target
                    // TextViews, not set on the views directly.
                    DictionaryManager.getInstance().translate(
                        item.workName, holder.getTextView(R.id.nameView)
                    )
                    DictionaryManager.getInstance().translate(
                        item.intro, holder.getTextView(R.id.text_desc)
                    )

                    // A new listener is set on every bind, so a recycled cell acts on its current
                    // item.
                    holder.itemView.setOnClickListener {
                        StoryHelp.openChatActivity(item.workName)

                        // The click is reported as two updateAction events under one action name:
                        // one with story_name, one with is_vip set to "1" or "0". When labels is
                        // null, the chat still opens but nothing is reported.
                        item.labels?.let {
                            if(StoryHelp.isVip(item.labels)){
                                UpdateManager.updateAction("click_main_page_story","story_name",item.workName)
                                UpdateManager.updateAction("click_main_page_story","is_vip","1")
                            } else {
                                UpdateManager.updateAction("click_main_page_story","story_name",item.workName)
                                UpdateManager.updateAction("click_main_page_story","is_vip","0")
                            }
                        }
                    }

                    // Joins at most the first three labels. The " | " separator is appended after
                    // index 0 and 1 whenever that label exists, so ["A","B"] gives "A | B | ",
                    // ["A"] gives "A | ", and three or more give "A | B | C".
                    var stringBuilder = StringBuilder()
                    for (i in 0..2) {
                        if (i < (item.labels?.size ?: 0)) {
                            stringBuilder.append(item.labels[i])
                            if (i < 2) {
                                stringBuilder.append(" | ")
                            }
                        }
                    }

                    if(holder.getTextView(R.id.textTab) != null){
                        holder.getTextView(R.id.textTab).text = stringBuilder.toString()
                    }


                    /*************  Tag 标签   ***************/
                    var array = arrayListOf<String>()
                    // Labels are copied into a fresh list for the nested tag adapter. The cast
                    // below depends on createVipTabHolder having installed a CommonAdapter<String>
                    // when this holder was created.
                    item.labels?.let {
                        array.addAll(item.labels)
                    }
                    (holder.getRecyclerView(R.id.tagRecyclerView)
                        .adapter as CommonAdapter<String>).setItemList(array)
                    // The badge needs both an exact "VIP" label and the app-wide isShowVipTag
                    // setting. Otherwise it is set to GONE, which also clears a badge left visible
                    // on a recycled cell.
                    if (item.labels?.contains("VIP") == true && AppConfigManager.getInstance()
                            .isShowVipTag
                    ) {
                        var viewIvVip =
                            holder.getView(R.id.ivVIPTag)
                        viewIvVip.visibility = View.VISIBLE
                    } else {
                        var viewIvVip =
                            holder.getView(R.id.ivVIPTag)
                        viewIvVip.visibility = View.GONE
                    }
                }
            }

            /**
             * 初始化Tab标签列表
             */
            private fun createVipTabHolder(holder: CommonViewHolder) {
                // Runs once per created holder; the horizontal LinearLayoutManager lays the tags
                // out in one row.
                if (holder.getRecyclerView(R.id.tagRecyclerView)!= null) {
                    holder.getRecyclerView(R.id.tagRecyclerView).layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    holder.getRecyclerView(R.id.tagRecyclerView)
                        .adapter = object : CommonAdapter<String>() {
                        override fun getItemView(viewType: Int): Any {
                            return R.layout.item_story_label
                        }

                        override fun onItemViewConvert(
                            holder: CommonViewHolder, string: String?, position: Int
                        ) {
                            // Each tag string, null included, is passed to DictionaryManager with
                            // the label's title view.
                            DictionaryManager.getInstance().translate(
                                string, holder.getTextView(R.id.titleView)
                            )
                        }
                    }

                }
            }
        }

    /**
     * The title is only set for the two DataType values matched here; any other value, or a
     * missing one, leaves the layout's own title.
     */
    override fun initView() {
        var currentDataType = intent.getStringExtra("DataType")
        if (currentDataType == "热门作品") {
            viewBinding.tvTitle.setText("热门作品")
        } else if (currentDataType == "最新作品") {
            viewBinding.tvTitle.setText("最新作品")
        }
        // Sets a two-column grid and attaches the shared adapter, which initData fills.
        viewBinding.list.recyclerView.layoutManager = GridLayoutManager(context, 2)
        viewBinding.list.recyclerView.adapter = storyListAdapter
    }

    /**
     * The extra is logged before the null check; if StoryDataList is missing, the adapter stays
     * empty.
     */
    override fun initData() {
        var listExtra =
            intent.getParcelableArrayListExtra<StoryListItem>("StoryDataList")
        LogUtils.i(TAG,"listExtra" +listExtra)
        if(listExtra != null) {
            storyListAdapter.setItemList(listExtra);
        }
    }

    override fun initEvent() {

    }

}
