/*
 * Shows one story work's details. The screen is first filled from intent extras, and then
 * `ChatViewModel` is asked to query the same work by name, so the observed result can redraw the
 * screen or reveal `errorView` for a tap-to-retry. The continue, restart and report actions all
 * end in `closeAndStartChat`, which returns the chosen text to the caller with result code 100.
 * `mChatViewModel` and `tagAdapter` are lateinit, so `initData`, `initObserve` and `setStoryInfo`
 * rely on `onSupportCreate` and `initView` having run first.
 */
package com.renberia.app.module.story.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.dravavio.storyapi.StoryInfo
import com.dravavio.tool.imageloader.ImageLoader
import com.blankj.utilcode.util.TimeUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityNewStoryDetailBinding
import com.renberia.app.module.story.chat.viewmodel.ChatViewModel
import com.renberia.lib.livedata.StateData

/**
 * 作品详情页面
 */
class NewStoryDetailActivity : KotlinBaseActivity<ActivityNewStoryDetailBinding>() {

    lateinit var mChatViewModel: ChatViewModel
    /**
     * Null until the first tap on `ivMore`, then built once and reused for every later tap.
     */
    var popWindow: PopupWindow? = null
    lateinit var tagAdapter: TagAdapter
    /**
     * Kept from the intent so the error view's retry can query the same work again.
     */
    var workName: String? = null

    override fun getRootViewBind(): ActivityNewStoryDetailBinding {
        return ActivityNewStoryDetailBinding.inflate(LayoutInflater.from(this))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        // Scoped to this activity, so the provider hands back the same `ChatViewModel` after a
        // configuration change.
        mChatViewModel = ViewModelProvider(this).get(ChatViewModel::class.java)
    }

    override fun initView() {
        tagAdapter = TagAdapter()
        // Wrap plus row direction lays the tags out left to right and starts a new line when a row
        // is full; `STRETCH` gives the items on one line equal height.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        viewBinding.rcStoryTag.layoutManager = flexboxLayoutManager
        viewBinding.rcStoryTag.adapter = tagAdapter
    }

    override fun initData() {
        // The screen can show the passed-in data before the query returns, and a later success
        // overwrites it through the same `setStoryInfo`.
        val storyInfo = StoryInfo()
        storyInfo.workName = intent.getStringExtra("WorkName")
        storyInfo.image = intent.getStringExtra("Image")
        storyInfo.authorName = intent.getStringExtra("AuthorName")
        storyInfo.applyTime = intent.getStringExtra("ApplyTime")
        storyInfo.intro = intent.getStringExtra("Intro")
        storyInfo.labels = intent.getStringArrayListExtra("Labels")
        setStoryInfo(storyInfo)
        workName = intent.getStringExtra("WorkName")
        // With no name, nothing is queried and the page keeps only the extras; the retry tap then
        // does nothing either.
        if (!workName.isNullOrEmpty()) {
            mChatViewModel.queryStoryInfo(workName!!)
        }
    }

    override fun initEvent() {
        viewBinding.ivBack.setOnClickListener {
            back()
        }
        viewBinding.errorView.setOnClickListener {
            if (!workName.isNullOrEmpty()) {
                mChatViewModel.queryStoryInfo(workName!!)
            }
        }
        viewBinding.ivMore.setOnClickListener { view ->
            showMorePoPWindow(view)
        }
        viewBinding.btnContinueExperience.setOnClickListener {
            closeAndStartChat("继续")
        }
        viewBinding.tvRestart.setOnClickListener {
            closeAndStartChat("重新开始")
        }
    }

    override fun initObserve() {
        super.initObserve()
        mChatViewModel.storyInfoLiveData.observe(this) {
            // Success hides the error view even when `data` is null; statuses other than `SUCCESS`
            // and `ERROR` leave the visibility untouched.
            if (it.status === StateData.DataStatus.SUCCESS) {
                it.data?.let { storyInfo ->
                    setStoryInfo(storyInfo as StoryInfo)
                }
                viewBinding.errorView.visibility = View.GONE
            } else if (it.status == StateData.DataStatus.ERROR) {
                viewBinding.errorView.visibility = View.VISIBLE
            }
        }
    }

    private fun setStoryInfo(storyInfo: StoryInfo) {
        ImageLoader.loadImage(context, storyInfo.image, viewBinding.ivBackground)
        viewBinding.tvTitle.text = storyInfo.workName
        viewBinding.tvAuthor.text = "作者 ${storyInfo.authorName}"
        // `applyTime` is parsed as a count of milliseconds and shown as year-month-day.
        viewBinding.tvPublishedDate.text = "发表时间  ${TimeUtils.millis2String(storyInfo.applyTime.toLong(), "yyyy-MM-dd")}"
        viewBinding.tvDescription.text = storyInfo.intro
        tagAdapter.setItemList(storyInfo.labels)
    }

    private fun showMorePoPWindow(v: View) {
        // The view is inflated with a null parent because the `PopupWindow` supplies its own
        // container; its size comes from the 100dp and 40dp dimens.
        if (popWindow == null) {
            @SuppressLint("InflateParams")
            val popupView: View = View.inflate(context, R.layout.popup_story_detail_more, null)
            popupView.findViewById<TextView>(R.id.tvReportProblem).setOnClickListener {
                closeAndStartChat("我要上报问题")
            }
            popWindow = PopupWindow(
                popupView,
                v.context.resources.getDimension(R.dimen.dp_100).toInt(),
                v.context.resources.getDimension(R.dimen.dp_40).toInt()
            ).apply { isOutsideTouchable = true }
        }
        // A tap while the popup is shown dismisses it, so `ivMore` acts as a toggle; outside
        // touches also dismiss it.
        popWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            } else {
                it.showAsDropDown(v)
            }
        }
    }

    /**
     * Sends back the incoming intent, so the caller gets the original extras plus `StartChat`.
     */
    private fun closeAndStartChat(messageContent: String) {
        intent.putExtra("StartChat", messageContent)
        setResult(NewStoryDetailActivity.RESULT_OK, intent)
        this@NewStoryDetailActivity.finish()
    }

    /**
     * Tags at positions 0 to 2 keep the item layout's own style; from the fourth tag on, each one
     * gets grey text and a light pink background.
     */
    class TagAdapter : CommonAdapter<String>() {
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_story_tag
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, tag: String?, position: Int) {
            val tvStoryTag = holder?.getView<TextView>(R.id.tvStoryTag)
            tvStoryTag?.text = tag
            if (position > 2) {
                tvStoryTag?.setTextColor(ContextCompat.getColor(context, R.color.color_787878))
                tvStoryTag?.setBackgroundResource(R.drawable.bg_radius_light_pink_d8)
            }
        }
    }

    companion object {
        /**
         * The result code closeAndStartChat returns with the chosen message.
         */
        const val RESULT_OK = 100
    }

}
