/*
 * Turns a list of RecommendDateBean items into the rows of the recommend feed. Each item's type
 * picks a layout, and a separate bind routine fills that layout in. onItemViewCreated sets up
 * nested widgets once per holder: label lists, carousels with a replaced scroller, and a
 * horizontal new-words list. onItemViewConvert later reads those nested adapters back by cast and
 * gives them data, so each bind depends on the matching create step having run for that holder.
 * The vitality price, the task list and the red-dot flag are set from outside and read only while
 * binding. Clicks open chat, vitality, card or crystal screens and record actions through
 * UpdateManager.
 */
package com.renberia.app.module.main.recommend

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dravavio.storyapi.StoryListItem
import com.dravavio.tool.imageloader.ImageLoader
import com.blankj.utilcode.util.ActivityUtils
import com.dravavio.tool.utils.BundleUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.vitalityapi.RewardsTaskBean
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.jude.rollviewpager.RollPagerView
import com.jude.rollviewpager.hintview.ColorPointHintView
import com.renberia.app.DictionaryManager
import com.renberia.app.R
import com.renberia.app.bean.BannerBean
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.base.image.ImageRequestManager
import com.renberia.app.manager.config.AppConfigManager
import com.renberia.app.manager.newguide.NewGuideManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.card.CardAcquisitionActivity
import com.renberia.app.module.engagement.crystal.CrystalTaskActivity
import com.renberia.app.module.main.BlurTransformation
import com.renberia.app.module.main.recommend.banner.BannerAdapter
import com.renberia.app.module.main.recommend.banner.EngamementBannerAdapter
import com.renberia.app.module.main.recommend.banner.WeekBannerAdapter
import com.renberia.app.module.story.chat.ChatActivity
import com.renberia.app.module.vitality.adoptvitality.AdoptVitalityActivity
import com.renberia.app.module.vitality.exchangevitality.ExchangeVitalityActivity
import com.renberia.watch.wight.FixedSpeedScroller
import com.renberia.app.widget.ViewPagerIndicator

/**
 * Relies on CommonAdapter to call onItemViewCreated once for a new holder before onItemViewConvert
 * binds data into it.
 */
class RecommendStoryAdapter : CommonAdapter<RecommendDateBean>() {
    val TAG = "RecommendStoryAdapter"

    var loadImageStateMap: Map<Int, Boolean> = HashMap();
    private var vitalityPrice = 0;
    private var vitalityTaskList: List<RewardsTaskBean>? = null;

    /**
     * Read only when a button row (type 5) is bound. Changing it does not redraw rows that are
     * already on screen.
     */
    var isShowRed = false;

    /**
     * 设置红点是否显示
     */
    fun setRedShow(isShow: Boolean) {
        // Only stores the flag. The red dot changes the next time the button row is bound.
        this@RecommendStoryAdapter.isShowRed = isShow;

    }

    /**
     * Returns the item's own type field. If the lookup throws, for example when the position is
     * out of range, the row falls back to type 0, the plain story layout.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            val itemData = getItemList()[position];
            return itemData.type
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0;
    }

    /**
     * Maps each type to a layout. Types 1 to 9 have their own layouts, and 0 or any unknown type
     * uses item_story. The numbers must match the branches in onItemViewConvert.
     */
    override fun getItemView(viewType: Int): Any {
        return if (viewType == 1) {
            //历史记录
            R.layout.item_main_history
        } else if (viewType == 2) {
            //元气
            R.layout.item_main_vitality
        } else if (viewType == 4) {
            //banner
            R.layout.item_main_banner
        } else if (viewType == 5) {
            //button
            R.layout.item_recommend_button
        } else if (viewType == 6) {
            //EngamementBanner
            R.layout.item_engamement_banner
        } else if (viewType == 7) {
            //新词
            R.layout.item_new_words_content
        } else if (viewType == 8) {
            //今周热点
            R.layout.item_type_week_content
        } else if (viewType == 9) {
            //结尾标题
            R.layout.item_end_title
        } else if (viewType == 3) {
            // title
            R.layout.item_main_title
        } else {
            R.layout.item_story
        }
    }

    /**
     * Every create helper runs on every holder. Each one first checks whether its target view
     * exists in this layout, so only the matching layout gets set up. A failure in one helper
     * skips the helpers after it.
     */
    override fun onItemViewCreated(holder: CommonViewHolder) {
        super.onItemViewCreated(holder)
        try {
            //头部会员
            createVipTabHolder(holder);
            //轮播图
            createBannerHolder(holder);
            createEngamementBannerHolder(holder);
            //创建新词
            createNewWordsHolder(holder)
            //本周热点
            createWeekHolder(holder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemViewConvert(holder: CommonViewHolder?, recommendDateBean: RecommendDateBean?, position: Int) {
        if (holder == null || recommendDateBean == null) {
            return;
        }
        val nowTimeMillis = System.currentTimeMillis();
        // Runs on every bind while the guide is unfinished. Each registration removes itself after
        // its first layout pass, so a row reports at most once per bind. The reported position is
        // the one captured at bind time.
        if (!NewGuideManager.getInstance().isCompleteGuide()) {
            //新手引导未完成时添加布局监听
            holder.itemView.viewTreeObserver
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            if (null != onItemGlobalLayoutListener) {
                                onItemGlobalLayoutListener!!.onItemGlobal(
                                        holder.itemView,
                                        position)
                            }
                        }
                    })
        }
        // Each type that has its own branch returns early. So the elapsed-time log at the end runs
        // only for type 0 and for types with no branch.
        val itemViewType = getItemViewType(position)
        if (itemViewType == 4) {
            //设置banner
            setBannerUI(holder, recommendDateBean);
            return
        } else if (itemViewType == 1) {
            //历史记录
            setHistoryUI(holder, recommendDateBean);
            return
        } else if (itemViewType == 2) {
            //元气
            setVitalityUI(holder, recommendDateBean);
            return
        } else if (itemViewType == 3) {
            //title
            setTitleUI(holder, recommendDateBean);
            return
        } else if (itemViewType == 5) {
            //按钮
            LogUtils.i(TAG, "按钮：" + recommendDateBean.title + "   holder.itemView：" + holder.itemView.height);
            // When titleRes is null, the icon and red-dot visibility are left as the recycled view
            // last had them. Only the click handler is still updated.
            if (recommendDateBean.titleRes != null) {
                holder.getImageView(R.id.imageView).setImageResource(recommendDateBean.titleRes!!)
                //判断是否显示　趣味探索按钮的　红点
                if (isShowRed && recommendDateBean.title == "趣味探索") {
                    holder.getView(R.id.redButton)?.visibility = View.VISIBLE
                } else {
                    holder.getView(R.id.redButton)?.visibility = View.GONE
                }
            }
            holder.itemView.setOnClickListener { v: View? -> openButtonActivity(recommendDateBean.title) }
            return
        } else if (itemViewType == 6) {
            //EngamementBanner
            setEngamementBannerUI(holder, recommendDateBean)
            return
        } else if (itemViewType == 7) {
            //今日新词
            if (recommendDateBean.storyContent != null) {
                val rvNewWords = holder.getRecyclerView(R.id.rvNewWords)
                // This cast works only because createNewWordsHolder installed this adapter when
                // the holder was created. A null storyContent leaves the previous list in place.
                val newStoryAdapter = rvNewWords.adapter as CommonAdapter<StoryListItem>
                newStoryAdapter.setItemList(recommendDateBean.storyContent!!)
            }
            return
        } else if (itemViewType == 8) {
            //本周热点
            try {
                if (recommendDateBean.storyContent != null
                        && recommendDateBean.storyContent!!.isNotEmpty()) {
                    val weekBanner = holder.getView(R.id.weekBannerView) as RollPagerView
                    val weekIndicator = holder.getView(R.id.weekIndicator) as ViewPagerIndicator
                    // The indicator is sized to the number of stories before the pager adapter
                    // gets its data. An empty or null list leaves the carousel unchanged.
                    weekIndicator.setViewPager(weekBanner.viewPager, recommendDateBean.storyContent!!.size)
                    val adapter = weekBanner.viewPager.adapter as WeekBannerAdapter
                    adapter.setData(recommendDateBean.storyContent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        } else if (itemViewType == 0) {
            //普通数据
            setStoryListUI(recommendDateBean.storyListItem, holder)
        }
        val nowTimeMillis1 = System.currentTimeMillis()
        LogUtils.i(TAG, "UI渲染：" + (nowTimeMillis1 - nowTimeMillis))
    }

    /**
     * 创建标签
     */
    private fun createVipTabHolder(holder: CommonViewHolder) {
        // Only layouts that contain tagRecyclerView get the horizontal label list. setStoryListUI
        // later casts this adapter back to CommonAdapter<String>.
        if (holder.getRecyclerView(R.id.tagRecyclerView) != null) {
            //创建标签
            holder.getRecyclerView(R.id.tagRecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            holder.getRecyclerView(R.id.tagRecyclerView).adapter = (object : CommonAdapter<String>() {
                override fun getItemView(viewType: Int): Any {
                    return R.layout.item_story_label
                }

                override fun onItemViewConvert(holder: CommonViewHolder, s: String?, position: Int) {
                    val textView = holder.getTextView(R.id.titleView)
                    // Each label is passed through DictionaryManager rather than set as raw text.
                    DictionaryManager.getInstance().translate(s, textView)
                }
            })

        }
    }

    /**
     * 创建banner控件
     */
    private fun createBannerHolder(holder: CommonViewHolder) {
        val bannerView = holder.getView(R.id.bannerView)
        if (bannerView != null) {
            val bannerView = bannerView as RollPagerView
            try {
                // Replaces ViewPager's private mScroller with a FixedSpeedScroller whose duration
                // is set to 500. If the field cannot be found or written, the error is printed and
                // the pager keeps its own scroller.
                val field = ViewPager::class.java.getDeclaredField("mScroller")
                field.isAccessible = true
                val scroller = FixedSpeedScroller(context, AccelerateDecelerateInterpolator())
                scroller.setDuration(500)
                field[bannerView.viewPager] = scroller
            } catch (e: Exception) {
                e.printStackTrace()
            }

            bannerView.setHintView(ColorPointHintView(context, Color.WHITE, Color.GRAY))
            // Starts with an empty list. setBannerUI fills the data in later through the same
            // adapter, by cast.
            bannerView.setAdapter(BannerAdapter(bannerView, ArrayList()))
        }
    }

    /**
     * 创建EngamementBanner控件
     */
    private fun createEngamementBannerHolder(holder: CommonViewHolder) {
        val bannerView = holder.getView(R.id.engamementBannerView)
        if (bannerView != null) {
            val bannerView = bannerView as RollPagerView
            try {
                // Applies the same scroller replacement as the main banner, to the engagement
                // carousel.
                val field = ViewPager::class.java.getDeclaredField("mScroller")
                field.isAccessible = true
                val scroller = FixedSpeedScroller(context, AccelerateDecelerateInterpolator())
                scroller.setDuration(500)
                field[bannerView.viewPager] = scroller
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The built-in hint view is removed because setEngamementBannerUI attaches a separate
            // ViewPagerIndicator instead.
            bannerView.setHintView(null)
            bannerView.setAdapter(EngamementBannerAdapter(bannerView, ArrayList()))
        }
    }


    /**
     * 创建本周热点　banner控件
     */
    private fun createWeekHolder(holder: CommonViewHolder) {
        val bannerView = holder.getView(R.id.weekBannerView)
        if (bannerView != null) {
            val bannerView = bannerView as RollPagerView
            try {
                // Applies the same scroller replacement to the weekly carousel. Its dots also come
                // from a ViewPagerIndicator that is set up during bind.
                val field = ViewPager::class.java.getDeclaredField("mScroller")
                field.isAccessible = true
                val scroller = FixedSpeedScroller(context, AccelerateDecelerateInterpolator())
                scroller.setDuration(500)
                field[bannerView.viewPager] = scroller
            } catch (e: Exception) {
                e.printStackTrace()
            }

            bannerView.setHintView(null)
            bannerView.setAdapter(WeekBannerAdapter(bannerView, ArrayList()))
        }
    }


    /**
     * 创建新词
     */
    private fun createNewWordsHolder(holder: CommonViewHolder) {
        // Layouts without rvNewWords stop here. The inner adapter binds its cards through the
        // outer adapter's setStoryListUI.
        val rvNewWords = holder.getRecyclerView(R.id.rvNewWords) ?: return
        rvNewWords.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvNewWords.adapter = object : CommonAdapter<StoryListItem>() {
            override fun onItemViewCreated(holder: CommonViewHolder) {
                super.onItemViewCreated(holder)
                try {
                    //头部会员
                    createVipTabHolder(holder);
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun getItemView(viewType: Int): Any {
                return R.layout.item_story_new_words
            }

            override fun onItemViewConvert(holder: CommonViewHolder?, storyListItem: StoryListItem?, position: Int) {
                setStoryListUI(storyListItem, holder)
            }

        }
    }


    /**
     * Shared by type 0 rows and new-words cards. It expects the layout to have tagRecyclerView
     * with the adapter from createVipTabHolder, and an ivVIPTag view. A null item or holder does
     * nothing.
     */
    private fun setStoryListUI(storyListItem: StoryListItem?, holder: CommonViewHolder?) {
        if (storyListItem == null
                || holder == null) {
            return;
        }
        // The cover is loaded from the local image path that ImageRequestManager returns for the
        // item's image, with a loading placeholder shown meanwhile.
        val localImage = ImageRequestManager.getInstance().getLocalImage(storyListItem.image)
        Glide.with(context).load(localImage).placeholder(R.drawable.bg_image_loading)
                .into(holder.getImageView(R.id.imageView))
        //设置故事名字
        DictionaryManager.getInstance().translate(storyListItem.workName, holder.getTextView(R.id.nameView))
        //设置故事简介
        DictionaryManager.getInstance().translate(storyListItem.intro, holder.getTextView(R.id.text_desc))
        // A click always opens the chat. The two analytics values are recorded only when labels is
        // non-null, with is_vip "1" if any label equals "VIP" and "0" otherwise.
        holder.itemView.setOnClickListener(View.OnClickListener {
            openChatActivity(storyListItem.workName)
            val labels = storyListItem.labels
            if (labels != null) {
                if (isVip(labels)) {
                    UpdateManager.updateAction("click_main_page_story", "story_name", storyListItem.workName)
                    UpdateManager.updateAction("click_main_page_story", "is_vip", "1")
                } else {
                    UpdateManager.updateAction("click_main_page_story", "story_name", storyListItem.workName)
                    UpdateManager.updateAction("click_main_page_story", "is_vip", "0")
                }
            }

        })
        val labelList: MutableList<String> = ArrayList()
        val labelStr = java.lang.StringBuilder()
        // Joins up to the first three labels with " | " and adds a separator after each of the
        // first two. For example, ["A","B","C","D"] gives "A | B | C" and ["A"] gives "A | ".
        for (i in 0..2) {
            if (storyListItem.labels != null && i < storyListItem.labels.size) {
                //1.添加文本分割符
                labelStr.append(storyListItem.labels[i])
                if (i < 2) {
                    labelStr.append(" | ")
                }
            }
        }
        if (holder.getTextView(R.id.textTab) != null) {
            holder.getTextView(R.id.textTab).text = labelStr.toString()
        }
        if (storyListItem.labels != null) {
            // The chip list receives every label, not just the three shown in textTab.
            labelList.addAll(storyListItem.labels)
        }
        //设置标签数据
        val CommonAdapter = holder.getRecyclerView(R.id.tagRecyclerView).adapter as CommonAdapter<String>
        CommonAdapter.setItemList(labelList)
        //是否显示会员标签
        if (storyListItem.labels != null
                && storyListItem.labels.contains("VIP")
                && AppConfigManager.getInstance().isShowVipTag) {
            holder.getView(R.id.ivVIPTag).visibility = View.VISIBLE;
        } else {
            holder.getView(R.id.ivVIPTag).visibility = View.GONE;
        }
    }

    /**
     * Shows or hides the continue tag based on storyListItem, then passes the banner list to the
     * adapter installed by createBannerHolder.
     */
    private fun setBannerUI(holder: CommonViewHolder, prentBanner: RecommendDateBean?) {
        LogUtils.i(TAG, "setBannerUI" + " item")
        //设置展示项
        val lp = holder.itemView.layoutParams
        //继续体验
        var bannerList : List<BannerBean.SubPage>? = null;
        if (prentBanner?.storyListItem != null) {
            //显示流动性的小标签
            holder.getView(R.id.flWorkContinue).visibility = View.VISIBLE
            val workName = prentBanner?.storyListItem?.workName
            holder.getTextView(R.id.tvWorkContinue).text = "继续体验:$workName"
            //设置点击事件
            holder.getView(R.id.flWorkContinue).setOnClickListener { openChatActivity(prentBanner?.storyListItem?.workName) }
        } else {
            //隐藏流动性的小标签
            holder.getView(R.id.flWorkContinue).visibility = View.GONE
        }
        val bannerView = holder.getView(R.id.bannerView) as RollPagerView
        if (bannerView.viewPager.adapter != null) {
            val adapter = bannerView.viewPager.adapter as BannerAdapter
            bannerList = prentBanner?.banner
            // A null or empty list leaves the pager data and both sets of layout params unchanged.
            if (bannerList != null && !bannerList.isEmpty()) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                adapter.setData(bannerList)
                //设置比例
                val bannerViewLp = bannerView.layoutParams
                val context = context;
                val dimension = context.resources.getDimension(R.dimen.dp_24)
                // Height follows the screen width minus dp_24, divided by 1.755. For example, a
                // width of 1080 px with dp_24 at 72 px gives 1008 / 1.755 = 574 px.
                bannerViewLp.height = ((ScreenUtils.getScreenWidth() - dimension) / 1.755f).toInt();
                bannerView.layoutParams = bannerViewLp;
            }

        }
        // The params are assigned back even when unchanged, so the row is laid out again with the
        // current values.
        holder.itemView.layoutParams = lp;
    }

    /**
     * 设置EngamementBanner数据
     */
    private fun setEngamementBannerUI(holder: CommonViewHolder, recommendDataBean: RecommendDateBean?) {
        val bannerView = holder.getView(R.id.engamementBannerView) as RollPagerView
        // Nothing is bound until both the adapter from createEngamementBannerHolder and the banner
        // data are present.
        if (bannerView.viewPager.adapter != null
                && recommendDataBean?.emgamementBannerData != null) {
            val adapter = bannerView.viewPager.adapter as EngamementBannerAdapter
            val engamementIndicator = holder.getView(R.id.engamementIndicator) as ViewPagerIndicator
            // The indicator is told the page count before the adapter receives the same list.
            engamementIndicator.setViewPager(bannerView.viewPager, recommendDataBean.emgamementBannerData!!.size)
            adapter.setData(recommendDataBean.emgamementBannerData)
        }
    }

    private fun setTitleUI(holder: CommonViewHolder, recommendData: RecommendDateBean?) {
        if (recommendData == null) {
            return
        }
        //最热推荐按钮
        if ("热门作品" == recommendData.title) {
            holder.getView(R.id.flWorkMore).visibility = View.VISIBLE
        } else {
            holder.getView(R.id.flWorkMore).visibility = View.GONE
        }
        //设置图标，null的时候直接使用原来设置的，不然会空指针
        recommendData.titleRes?.let {
            holder.getImageView(R.id.ivTitle).setImageResource(it)
        }
        // The list screen receives the section title and the section's storyContent as a
        // parcelable list. A null storyContent is passed as null.
        holder.getView(R.id.flWorkMore).setOnClickListener {
            val intent = Intent(context, StoryListMoreActivity::class.java);
            intent.putExtra("DataType", recommendData.title);
            intent.putParcelableArrayListExtra("StoryDataList", recommendData.storyContent);
            context.startActivity(intent);
        }
    }

    /**
     * A linear scan that returns true on the first label exactly equal to "VIP". An empty list
     * gives false.
     */
    private fun isVip(labels: List<String>): Boolean {
        var isVip = false
        for (label in labels) {
            if ("VIP" == label) {
                isVip = true
                break
            }
        }
        return isVip
    }

    /**
     * Shows the last story as a continue card. With no story or an empty workName, the row is
     * shrunk to 0 by 0 so it takes no space in the feed.
     */
    private fun setHistoryUI(holder: CommonViewHolder, prentBanner: RecommendDateBean?) {
        val storyListItem = prentBanner?.storyListItem
        try {
            val lp = holder.itemView.layoutParams
            if (storyListItem != null && !TextUtils.isEmpty(storyListItem.workName)) {
                LogUtils.i(TAG, "历史记录 storyListItem：" + storyListItem.workName)
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                LogUtils.i(TAG, "显示第一个历史记录" + " item")
                holder.getView(R.id.flMainHistory).visibility = View.VISIBLE
                val ivHistoryIcon = holder.getView(R.id.ivHistoryIcon) as ImageView
                val ivMainHistoryBackground = holder.getView(R.id.ivMainHistoryBackground) as ImageView
                holder.getTextView(R.id.tvHistoryName).text = "继续体验：" + storyListItem.workName
                //加载图片
                val localImage = ImageRequestManager.getInstance().getLocalImage(storyListItem.image)
                ImageLoader.loadImage(context, localImage, R.mipmap.pic_story_default, ivHistoryIcon)
                //模糊处理
                val imageViewContext = ivMainHistoryBackground.context
                Glide.with(imageViewContext)
                        .load(storyListItem.image)
                        .apply(RequestOptions
                                .bitmapTransform(BlurTransformation(imageViewContext, 25, 3)))
                        .into(ivMainHistoryBackground)
                holder.getView(R.id.flMainHistory).setOnClickListener {
                    openChatActivity(storyListItem.workName)
                }
            } else {
                lp.width = 0;
                lp.height = 0;
                LogUtils.i(TAG, "隐藏历史记录" + " item")
                holder.getView(R.id.flMainHistory).visibility = View.GONE
            }
            // The params are written back in both branches so the size change takes effect. Any
            // exception is only printed, which can leave the row partly bound.
            holder.itemView.layoutParams = lp;
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    /**
     * 设置当前元气价格
     */
    fun setVitalityPrice(vitalityPrice: Int) {
        // Only stores the value. It shows up the next time the vitality row is bound.
        this.vitalityPrice = vitalityPrice
    }

    /**
     * 设置元气任务列表
     */
    fun setVitalityTaskList(vitalityTaskList: List<RewardsTaskBean>?) {
        // Only stores the reference. Null and an empty list both collapse the vitality row when it
        // is next bound.
        this.vitalityTaskList = vitalityTaskList
    }

    /**
     * The recommendData argument is not read. The row is built entirely from vitalityPrice and
     * vitalityTaskList.
     */
    private fun setVitalityUI(holder: CommonViewHolder, recommendData: Any?) {
        //获取展示项
        val lp = holder.itemView.layoutParams
        if (vitalityTaskList == null) {
            lp.width = 0;
            lp.height = 0;
        } else {
            if (vitalityTaskList!!.size > 0) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                //元气
                val tvVitalityScore = holder.getTextView(R.id.tvVitalityScore)
                tvVitalityScore.text = "" + vitalityPrice;
                FontsHelp.setSemiBoldTypeface(tvVitalityScore)
                //进度条
                val pbTaskProgress = holder.getView(R.id.pbTaskProgress) as ProgressBar
                var progress = 0;
                var max = 0;
                vitalityTaskList!!.let {
                    for (bean in it) {
                        // Tasks with task_id 9 or requirement "好友邀请" are left out of both totals.
                        if (bean.task_id == 9 || "好友邀请" == bean.requirement) {
                            continue
                        }
                        // Each task adds reward × max_times to max and reward ×
                        // today_receive_times to progress. For example, tasks (10, 3, 1) and (5,
                        // 2, 2) give max 40 and progress 20.
                        max += (bean.reward * bean.max_times);
                        progress += (bean.reward * bean.today_receive_times);
                    }
                }
                LogUtils.i(TAG, "progress:$progress    max:$max")
                pbTaskProgress.max = max;
                // Zero progress is raised to 1. If every task was skipped, max is 0 and progress
                // becomes 1, so the completed text is shown.
                if (progress == 0) {
                    progress = 1;
                }
                pbTaskProgress.progress = progress;
                //进度值
                if (progress < max) {
                    holder.getTextView(R.id.tvRecommendTalkText).setText("今日元气进度")
                } else {
                    holder.getTextView(R.id.tvRecommendTalkText).setText("今日日常任务已完成")
                }
                // Three views share the redeem listener. Each click records its action name before
                // starting the screen.
                val adoptVitalityListener = View.OnClickListener {
                    UpdateManager.updateAction("Bonus_Main_Redeem")
                    ActivityUtils.startActivity(AdoptVitalityActivity::class.java)
                }
                val exchangeVitalityListener = View.OnClickListener {
                    UpdateManager.updateAction("Bonus_Main_Redeem_VIP")
                    ActivityUtils.startActivity(ExchangeVitalityActivity::class.java)
                }
                //元气兑换
                holder.getView(R.id.ivAdoptVitality).setOnClickListener(adoptVitalityListener)
                holder.getView(R.id.tvDoTask).setOnClickListener(adoptVitalityListener)
                holder.getView(R.id.llVitalityNumber).setOnClickListener(adoptVitalityListener)
                //会员兑换
                holder.getView(R.id.btExchange).setOnClickListener(exchangeVitalityListener)
            } else {
                lp.width = 0;
                lp.height = 0;
            }
        }
        LogUtils.i(TAG, "隐藏元气" + " item")
        // The params are assigned in every case, so a 0 by 0 size hides the row and the full-width
        // size brings it back.
        holder.itemView.layoutParams = lp;
    }


    /**
     * Null or empty titles do nothing. "趣味探索" and "演员招募" open their screens, and any other title
     * shows a toast.
     */
    private fun openButtonActivity(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            if(title == "趣味探索"){
                ActivityUtils.startActivity(CrystalTaskActivity::class.java)
            }else if(title == "演员招募"){//跳转至卡牌的抽卡页面
                ActivityUtils.startActivity(CardAcquisitionActivity::class.java);
            }else{
                ToastUtils.show("功能未开放,敬请期待");
            }
        }
    }

    /**
     * Starts ChatActivity for a result with request code 1 from whatever activity is on top,
     * passing the name under "StoryName". An empty name does nothing, and failures are only
     * printed.
     */
    private fun openChatActivity(storyName: String?) {
        try {
            if (!TextUtils.isEmpty(storyName)) {
                ActivityUtils.startActivityForResult(
                        BundleUtil.newBuilder()
                                .putString("StoryName", storyName)
                                .build(),
                        ActivityUtils.getTopActivity(),
                        ChatActivity::class.java, 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Read only on the first layout of rows bound before the new-user guide is complete. When it
     * is null, those callbacks do nothing.
     */
    var onItemGlobalLayoutListener: OnItemGlobalLayoutListener? = null

    /**
     * Receives the laid-out row view and the adapter position it was bound at.
     */
    interface OnItemGlobalLayoutListener {
        fun onItemGlobal(view: View, position: Int)
    }

}
