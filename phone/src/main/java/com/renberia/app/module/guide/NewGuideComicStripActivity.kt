/*
 * Plays the new-user guide's comic strip, then opens the main screen. loadConfigData observes
 * questNewGuideConfig: on success the pager gets the comic items, the page-count image is set and
 * background music starts; on error an error view replaces the pager. Swiping is off, so pages
 * change only through ivNext or when the current page's narration, started from onPageSelected
 * through playAudio, reports SUCCESS. On the last page ivOpenWord replaces ivNext, and both it and
 * the last narration's end lead to startMain. NewGuideManager gets GUIDE_STEP_COMIC_STRIP in
 * initView and GUIDE_STEP_TEACHING_CHAT_ONE in startMain.
 */
package com.renberia.app.module.guide

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.dravavio.tool.imageloader.ImageLoader
import com.blankj.utilcode.util.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.bean.NewGuideConfigBean
import com.renberia.app.databinding.ActivityComicStripBinding
import com.renberia.app.manager.newguide.NewGuideManager
import com.renberia.app.module.main.NewMainActivity
import com.renberia.lib.Global
import com.renberia.lib.livedata.StateData
import com.renberia.lib.module.media.IMediaPlayer
import com.renberia.lib.module.media.MediaPlayer
import androidx.viewpager2.widget.ViewPager2

class NewGuideComicStripActivity : KotlinBaseActivity<ActivityComicStripBinding>() {
    val TAG: String = "NewGuideComicStripActivity"

    /**
     * Null until questNewGuideConfig reports SUCCESS.
     */
    var guideConfigBean: NewGuideConfigBean? = null
    lateinit var comicStripAdapter: ComicStripAdapter

    var isCompleteComic = false

    /**
     * Created by playBGM and cancelled in onDestroy.
     */
    private var bgmPlayer: MediaPlayer? = null

    override fun getRootViewBind(): ActivityComicStripBinding {
        return ActivityComicStripBinding.inflate(LayoutInflater.from(this))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
    }

    override fun initView() {
        setStatusBarLightMode(false)
        comicStripAdapter = ComicStripAdapter()
        viewBinding?.viewPager?.adapter = comicStripAdapter
        // Keeps up to three pages on each side of the current one built, so nearby pictures load
        // before they are shown.
        viewBinding?.viewPager?.offscreenPageLimit = 3
        // Swipes are ignored; only setCurrentItem calls move the pager.
        viewBinding?.viewPager?.isUserInputEnabled = false
        NewGuideManager.getInstance().saveStep(NewGuideManager.GUIDE_STEP_COMIC_STRIP)
    }

    override fun initData() {
        loadConfigData()
    }

    override fun initEvent() {
        viewBinding?.viewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtils.i(TAG, "position:$position")
                val itemList = comicStripAdapter.itemList
                NewGuideManager.getInstance().stopAudio()
                // A page whose storyAudioUrl is null plays nothing and never advances itself, so
                // only ivNext moves past it.
                if (position < itemList.size) {
                    val storyAudioUrl = itemList[position].storyAudioUrl
                    storyAudioUrl?.let { playAudio(it, position) }
                }
                // With an empty list, size - 1 is -1, so no position matches and ivNext stays
                // visible.
                if (position == comicStripAdapter.itemList.size - 1) {
                    viewBinding?.ivOpenWord?.visibility = View.VISIBLE
                    viewBinding?.ivNext?.visibility = View.GONE
                } else {
                    viewBinding?.ivOpenWord?.visibility = View.GONE
                    viewBinding?.ivNext?.visibility = View.VISIBLE
                }
                // Indicator images exist for positions 0 to 4; any later page falls back to img_1.
                // With six pages, position 5 shows img_1.
                when (position) {
                    0 -> {
                        viewBinding?.ivShowCurrentPage?.setImageResource(R.mipmap.img_1)
                    }
                    1 -> {
                        viewBinding?.ivShowCurrentPage?.setImageResource(R.mipmap.img_2)
                    }
                    2 -> {
                        viewBinding?.ivShowCurrentPage?.setImageResource(R.mipmap.img_3)
                    }
                    3 -> {
                        viewBinding?.ivShowCurrentPage?.setImageResource(R.mipmap.img_4)
                    }
                    4 -> {
                        viewBinding?.ivShowCurrentPage?.setImageResource(R.mipmap.img_5)
                    }
                    else -> {
                        viewBinding?.ivShowCurrentPage?.setImageResource(R.mipmap.img_1)
                    }
                }

            }
        })
        // Jumps without a scroll animation; ivNext is hidden on the last page, so this doesn't run
        // past the end.
        viewBinding?.ivNext?.setOnClickListener {
            viewBinding?.viewPager?.let { viewPager ->
                viewPager.setCurrentItem(viewPager.currentItem + 1, false)
            }
        }
        viewBinding?.ivOpenWord?.setOnClickListener { startMain() }
    }

    /**
     * Binds each item's storyPicUrl into ivGuide; an item with a null or empty URL leaves that
     * image view untouched.
     */
    class ComicStripAdapter : CommonAdapter<NewGuideConfigBean.ComicStripItem>() {
        val TAG: String = "ComicStripAdapter"

        override fun getItemView(viewType: Int): Any {
            return R.layout.item_comic_strip
        }

        override fun onItemViewConvert(
            holder: CommonViewHolder,
            comicStripItem: NewGuideConfigBean.ComicStripItem?,
            position: Int
        ) {
            val url = comicStripItem?.storyPicUrl
            LogUtils.i(TAG, "图片加载:$url")
            if (url != null && !TextUtils.isEmpty(url)) {
                val imageView = holder.getImageView(R.id.ivGuide)
                ImageLoader.loadImage(context, url, imageView)
            }
        }
    }

    /**
     * Sets the page-count image for one to five items; null, empty or more than five items leave
     * it unchanged.
     */
    fun setShowImagePageSize(comicStripItems: List<NewGuideConfigBean.ComicStripItem>?) {
        comicStripItems?.let {
            if (it.isEmpty()) {
                return
            }
            when (it.size) {
                5 -> viewBinding?.ivShowPageSize?.setImageResource(R.mipmap.img_hua_5)
                4 -> viewBinding?.ivShowPageSize?.setImageResource(R.mipmap.img_hua_4)
                3 -> viewBinding?.ivShowPageSize?.setImageResource(R.mipmap.img_hua_3)
                2 -> viewBinding?.ivShowPageSize?.setImageResource(R.mipmap.img_hua_2)
                1 -> viewBinding?.ivShowPageSize?.setImageResource(R.mipmap.img_hua_1)
            }
        }
    }

    /**
     * Both the ivOpenWord click and the last page's narration finishing reach here. The flag makes
     * sure the main screen opens and GUIDE_STEP_TEACHING_CHAT_ONE is saved only once.
     */
    private fun startMain() {
        if (isCompleteComic) {
            return
        }
        isCompleteComic = true
        // The step is saved after finish(), once the main screen has been started.
        val intent = Intent(context, NewMainActivity::class.java)
        startActivity(intent)
        finish()
        NewGuideManager.getInstance().saveStep(NewGuideManager.GUIDE_STEP_TEACHING_CHAT_ONE)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    /**
     * Only narration stops here; the background music keeps playing until onDestroy cancels
     * bgmPlayer.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        NewGuideManager.getInstance().stopAudio()
    }

    override fun onDestroy() {
        super.onDestroy()
        bgmPlayer?.cancel()
    }

    /**
     * Each page selection adds a new observer tied to this activity's lifecycle. On SUCCESS the
     * pager moves to the next page, whose onPageSelected starts its own narration, so narration
     * chains through the strip. With four items, success at position 3 gives newPos 4, which isn't
     * below 4, so startMain runs. Other statuses are ignored.
     */
    private fun playAudio(url: String, position: Int) {
        NewGuideManager.getInstance().playAudio(url).observe(this, { data ->
            when (data.status) {
                StateData.DataStatus.SUCCESS -> {
                    val newPos = position + 1
                    if (newPos < comicStripAdapter.itemList.size) {
                        viewBinding?.viewPager?.setCurrentItem(newPos, false)
                    } else {
                        startMain()
                    }
                }
                else -> {}
            }
        })
    }

    private fun loadConfigData() {
        LogUtils.i(TAG, "loadConfigData")
        NewGuideManager.getInstance().questNewGuideConfig().observe(this, { data ->
            LogUtils.i(TAG, "questNewGuideConfig:${data.status}")
            when (data.status) {
                StateData.DataStatus.SUCCESS -> {
                    LogUtils.i(TAG, "加载配置数据成功")
                    setStatusBarLightMode(false)
                    viewBinding?.errorView?.visibility = View.GONE
                    viewBinding?.viewPager?.visibility = View.VISIBLE
                    // data.data is cast to NewGuideConfigBean and may be null, which leaves the
                    // pager empty.
                    guideConfigBean = data.data as NewGuideConfigBean?
                    val comicStripSettings = guideConfigBean?.comicStripSetting
                    val comicStripItems = comicStripSettings?.comicStripItems

                    // Null items skip the adapter and page-count updates but not the music below.
                    comicStripItems?.let {
                        comicStripAdapter.setItemList(it)
                        setShowImagePageSize(it)
                        comicStripAdapter.notifyDataSetChanged()
                    }
                    // Background music starts whenever the config loads, even if there are no
                    // comic items.
                    val playUrl = guideConfigBean?.comicStripSetting?.bgAudioUrl
                    playBGM(playUrl)
                }
                StateData.DataStatus.ERROR -> {
                    LogUtils.i(TAG, "加载配置数据失败")
                    setStatusBarLightMode(true)
                    viewBinding?.errorView?.visibility = View.VISIBLE
                    viewBinding?.viewPager?.visibility = View.GONE

                }
                else -> {

                }
            }
        })
    }


    private fun playBGM(playUrl: String?) {
        // A null or empty URL plays no background music. The player is released when the screen
        // is destroyed.
        if (TextUtils.isEmpty(playUrl)) return

        // The player is stored before play starts, so onDestroy can cancel it at any point.
        val mediaPlayer = MediaPlayer()
        bgmPlayer = mediaPlayer
        val parse = Uri.parse(playUrl)
        mediaPlayer.play(Global.getContext(), parse, object : IMediaPlayer.OnMediaPlayerCallBackListener {
            // Completion is only logged; nothing else happens when the music ends.
            override fun onCompletion(errorCode: Int) {
                LogUtils.i(TAG, "onCompletion$errorCode")
            }

        })
    }

}
