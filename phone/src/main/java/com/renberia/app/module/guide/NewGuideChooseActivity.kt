/*
 * Drives an onboarding screen where the user first picks a sex and then an age from a three-page
 * ViewPager2 carousel, and on save reports the choices and uploads the chosen character picture.
 * initData builds the pager and starts loadConfigData, which splits the config's people pictures
 * by sex and reveals the sex chooser; chooseSex then refills the adapter's url and resource lists
 * from that split. Page callbacks and taps write "ageType" into params and the picture into
 * peoplePicUrl, which the save button later reads. initEvent dereferences chooseAgeAdapter, so
 * initData must have run before it.
 */
package com.renberia.app.module.guide

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.bean.NewGuideConfigBean
import com.renberia.app.databinding.ActivityNewGuideChooseBinding
import com.renberia.app.manager.newguide.NewGuideManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.user.center.NewUserCenterActivity
import com.renberia.app.module.user.center.NewUserCenterViewModel
import com.renberia.lib.livedata.StateData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewGuideChooseActivity : KotlinBaseActivity<ActivityNewGuideChooseBinding>() {

    /**
     * Assigned only in initData; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chooseAgeAdapter: ChooseAgeAdapter
    lateinit var userCenterViewModel: NewUserCenterViewModel
    val TAG: String = "NewGuideChooseActivity"
    /**
     * Set from the same config result as newGuideConfigBean; this one supplies the audio URLs and
     * the fallback age types in onPageScrolled.
     */
    var guideConfigBean: NewGuideConfigBean? = null
    /**
     * Supplies the age display names for updateAge; while it is null, updateAge leaves the age
     * text untouched.
     */
    var newGuideConfigBean: NewGuideConfigBean? = null
    /**
     * Makes upDataUserLabel run once, so repeated save taps cannot report or navigate twice.
     */
    var isCompleteChoose = false
    /**
     * Fallback age types indexed by pager position; it has four entries while the pager has three
     * pages.
     */
    val ageParamList = ArrayList<String>()
    /**
     * Holds the labels sent by upDataUserLabel, keyed "sexType" and "ageType"; its getter is
     * exposed to Java as getParams_2.
     */
    @get:JvmName("getParams_2")
    val params = HashMap<String, String>()
    /**
     * Sent with the save click event, so it stays "女" if the user never taps a sex.
     */
    private var chooseSex: String = "女"
    override fun getRootViewBind(): ActivityNewGuideChooseBinding {
        return ActivityNewGuideChooseBinding.inflate(LayoutInflater.from(this))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        // Starts each screen with no sex or age label.
        params.clear()
        UpdateManager.updateAction("view_info_collection_page", "page_name", "性别")
        // The view model is scoped to this activity and later uploads the chosen picture.
        userCenterViewModel = ViewModelProvider(this).get(NewUserCenterViewModel::class.java)
    }

    override fun initView() {
        setStatusBarLightMode(false)
    }

    override fun initData() {
        // Filled in age-period order so index 0 maps to AGE_PERIOD_1, index 3 to AGE_PERIOD_4.
        ageParamList.add(NewGuideConfigBean.AgeItem.AgeType.AGE_PERIOD_1.toString())
        ageParamList.add(NewGuideConfigBean.AgeItem.AgeType.AGE_PERIOD_2.toString())
        ageParamList.add(NewGuideConfigBean.AgeItem.AgeType.AGE_PERIOD_3.toString())
        ageParamList.add(NewGuideConfigBean.AgeItem.AgeType.AGE_PERIOD_4.toString())
        val list: ArrayList<ImageFragment> = ArrayList()
        // A re-created screen's pager shows the pages it saved (tagged "f" + position) without
        // calling createFragment, so the list takes those to load images and listeners into.
        list.add(supportFragmentManager.findFragmentByTag("f0") as ImageFragment? ?: ImageFragment())
        list.add(supportFragmentManager.findFragmentByTag("f1") as ImageFragment? ?: ImageFragment())
        list.add(supportFragmentManager.findFragmentByTag("f2") as ImageFragment? ?: ImageFragment())
        chooseAgeAdapter = ChooseAgeAdapter(list, this)
        viewBinding.viewPager.adapter = chooseAgeAdapter
        // Opens on the middle of the three pages so a neighbour peeks out on each side.
        viewBinding.viewPager.setCurrentItem(1)
        // Child 0 of ViewPager2 is its inner RecyclerView; turning off clipToPadding lets the side
        // pages draw into the 80dp padding.
        val recyclerView = viewBinding.viewPager.getChildAt(0) as RecyclerView
        // 设置左右边距
        val sidePadding = resources.getDimension(R.dimen.dp_80).toInt()
        recyclerView.setPadding(sidePadding, 0, sidePadding, 0)
        recyclerView.clipToPadding = false
        // Reloaded on tapping the error view.
        loadConfigData()
    }

    override fun initEvent() {
        //点击女孩
        viewBinding.viewChooseGirl.setOnClickListener {
            chooseSex("女")
        }

        //点击男孩
        viewBinding.viewChooseBoy.setOnClickListener {
            chooseSex("男")
        }

        viewBinding.errorView.setOnClickListener {
            loadConfigData()
        }

        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                LogUtils.i(TAG, "onPageScrolled$position")
                try {
                    // Position is the page at the left edge during a drag. With no picture for it,
                    // the age type comes from the config's ageItems, else from ageParamList; e.g.
                    // empty urlList at position 1 with a blank config age type gives AGE_PERIOD_2.
                    if (chooseAgeAdapter.urlList.size > position) {
                        peoplePicUrl = chooseAgeAdapter.urlList[position].peoplePicUrl
                        val ageType = chooseAgeAdapter.urlList[position].ageType
                        if (!ageType.isNullOrEmpty()) {
                            params["ageType"] = ageType
                        }
                    } else {
                        val ageType = guideConfigBean?.ageItems?.get(position)?.ageType
                        if (!ageType.isNullOrEmpty()) {
                            params["ageType"] = ageType
                        } else {
                            if (ageParamList.size > position) {
                                params["ageType"] = ageParamList[position]
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each newly selected page resets the save button image.
                viewBinding.ibSaveSetting.setImageResource(R.mipmap.btn_baocun)
                try {
                    // The age label changes only for pages that have a picture entry.
                    if (chooseAgeAdapter.urlList.size > position) {
                        updateAge(position, false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Position is the page's offset from centre in pages: 0 gives scale 1, 0.2 gives 0.8, and
        // 0.5 or more gives the 0.7 floor; pages more than one page to the right keep whatever
        // scale they last had.
        viewBinding.viewPager.setPageTransformer { page, position ->
            if (position <= 1.0f) {
                val scaleFactor = Math.max(0.7f, 1 - Math.abs(position))
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }
        }


        viewBinding.ibSaveSetting.setOnClickListener {
            // Passing true sends the age event through updateActionAndQiWu rather than
            // updateAction.
            updateAge(viewBinding.viewPager.currentItem, true)
            UpdateManager.updateActionAndQiWu("click_sex_collection_page",
                "select",
                chooseSex)
            // The "codeName" extra defaults to 0; when it matches the user centre's code, no
            // labels are reported and no navigation happens here.
            if (intent.getIntExtra("codeName", 0) != NewUserCenterActivity.codeName) {
                upDataUserLabel()
            }
            // The upload runs in GlobalScope, so it is not cancelled with the activity; an empty
            // peoplePicUrl skips both the upload and this finish.
            GlobalScope.launch {
                LogUtils.i(TAG, "peoplePicUrl" + peoplePicUrl)
                try {
                    if (!peoplePicUrl.isNullOrEmpty()) {
                        userCenterViewModel.updateUserImage(peoplePicUrl!!)
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure from updateUserImage is caught here and shown as a toast instead
                    // of being thrown.
                    ToastUtils.show("上传形成失败")
                }
            }
        }

        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(getContext()) {
            override fun calculateTimeForScrolling(dx: Int): Int {
                return super.calculateTimeForScrolling(dx) * 3 // 调整滚动速度，数值越大，滚动越慢
            }
        }
        val recyclerView = viewBinding.viewPager.getChildAt(0) as RecyclerView
        // A tap on a page's image scrolls it to the centre at the slowed speed and updates the age
        // text at once; onPageSelected calls updateAge again when the page settles.
        chooseAgeAdapter.onItemClickListener = object : ChooseAgeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                smoothScroller.targetPosition = position
                recyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
                viewBinding.ibSaveSetting.setImageResource(R.mipmap.btn_baocun)
                updateAge(position, false)
            }
        }

    }

    /**
     * Looks up the age type of the picture at position and shows its display name, only while the
     * age section is visible and the config is loaded. Any exception, such as an out-of-range
     * position or null ageItems, is printed and ignored.
     */
    internal fun updateAge(position: Int, isServer: Boolean) {
        try {
            val ageType = chooseAgeAdapter.urlList[position].ageType
            if (!ageType.isNullOrEmpty() && newGuideConfigBean != null) {
                if (viewBinding.llChooseAge.visibility == View.VISIBLE) {
                    viewBinding.tvAge.text = getTypeAge(ageType, newGuideConfigBean!!.ageItems!!)
                    if (isServer) {
                        UpdateManager.updateActionAndQiWu("click_age_collection_page",
                            "select",
                            getTypeAge(ageType, newGuideConfigBean!!.ageItems!!))
                    } else {
                        UpdateManager.updateAction("click_age_collection_page",
                            "select",
                            getTypeAge(ageType, newGuideConfigBean!!.ageItems!!))
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    var peoplePicUrl: String? = null
    val peopleGirlImgItems = ArrayList<NewGuideConfigBean.PeopleImgItem>()
    val peopleBoyImgItems = ArrayList<NewGuideConfigBean.PeopleImgItem>()

    /**
     * The next guide step decides the destination: step 2 opens the comic strip; any other step
     * opens the main screen unless launched from the user centre. The step is saved only when a
     * screen is started, then params are reported and this screen finishes.
     */
    private fun upDataUserLabel() {
        if (isCompleteChoose) {
            return
        }
        isCompleteChoose = true
        val nextStep = NewGuideManager.getInstance().nextStep()
        if (nextStep == 2) {
            startActivity(Intent(getContext(), NewGuideComicStripActivity::class.java))
            NewGuideManager.getInstance().saveStep(nextStep)
        } else {
            if (intent.getIntExtra("codeName", 0) != NewUserCenterActivity.codeName) {
                startActivity(Intent(getContext(), NewMainActivity::class.java))
                NewGuideManager.getInstance().saveStep(nextStep)
            }
        }
        LogUtils.i(TAG, "开始数据上报" + params)
        // Success is only logged; an error shows its message as a toast.
        NewGuideManager.getInstance().reportedUserLabel(params).observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                LogUtils.i(TAG, "数据上报成功")
            } else if (it.status == StateData.DataStatus.ERROR) {
                ToastUtils.show(it.error)
                LogUtils.i(TAG, "数据上报失败")
            }
        }
        finish()
    }

    /**
     * Returns the first non-null display name whose age type matches; with no match, e.g. an empty
     * list, it returns "12岁以上".
     */
    private fun getTypeAge(ageType: String, ageItems: List<NewGuideConfigBean.AgeItem>): String {
        for (ageItem in ageItems) {
            if (ageType == ageItem.ageType && ageItem.ageShowedName != null) {
                return ageItem.ageShowedName!!
            }
        }
        return "12岁以上"
    }

    override fun onPause() {
        super.onPause()
        // Stops the guide voice whenever the screen loses the foreground.
        NewGuideManager.getInstance().stopAudio()
    }

    /**
     * On success stores the config, splits its people pictures by sex, hides the error view, shows
     * the sex chooser and plays the sex-choice audio. On error it opens the main screen without
     * finishing this one.
     */
    private fun loadConfigData() {
        NewGuideManager.getInstance().questNewGuideConfig().observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                newGuideConfigBean = it.data
                val peopleImgItems = newGuideConfigBean?.peopleImgItems
                LogUtils.i(TAG, "加载配置数据成功：" + peopleImgItems)
                peopleImgItems?.let { peopleImgItemslet ->

                    peopleBoyImgItems.clear()
                    peopleGirlImgItems.clear()
                    // Items whose sexType is neither MAN nor WOMAN are left out of both lists.
                    peopleImgItemslet.forEach { peopleImgItem ->
                        if (NewGuideConfigBean.PeopleImgItem.SexType.MAN.toString() == peopleImgItem.sexType) {
                            peopleBoyImgItems.add(peopleImgItem)
                        } else if (NewGuideConfigBean.PeopleImgItem.SexType.WOMAN.toString() == peopleImgItem.sexType) {
                            peopleGirlImgItems.add(peopleImgItem)
                        }
                    }
                }
                setStatusBarLightMode(false)
                viewBinding.errorView.visibility = View.GONE
                viewBinding.llChooseSex.visibility = View.VISIBLE
                val dataX = it.data
                guideConfigBean = dataX
                guideConfigBean?.let { it1 ->
                    it1.sexChooseAudioUrl?.let { it ->
                        NewGuideManager.getInstance().playAudio(it)
                    }
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
                LogUtils.i(TAG, "加载配置数据失败")
                startActivity(Intent(getContext(), NewMainActivity::class.java))
            }
        }
    }

    /**
     * Reports the age page view, swaps the background, shows the age section and refills the
     * adapter with the chosen sex's pictures plus three local fallback images.
     */
    private fun chooseSex(sex: String) {
        UpdateManager.updateAction("view_info_collection_page", "page_name",
            "年龄选择页")
        viewBinding.ibSaveSetting.setImageResource(R.mipmap.btn_baocun)
        // Both lists are cleared so switching sex replaces the pages' content instead of appending
        // to it.
        chooseAgeAdapter.resList.clear()
        chooseAgeAdapter.urlList.clear()
        // The sex audio is stopped before the age-choice audio starts.
        NewGuideManager.getInstance().stopAudio()
        guideConfigBean?.let {
            it.ageChooseAudioUrl?.let { it1 ->
                NewGuideManager.getInstance().playAudio(it1)
            }
        }

        if ("男" == sex) {
            params["sexType"] = NewGuideConfigBean.SexItem.SexType.MAN.toString()
            UpdateManager.updateAction("click_sex_collection_page",
                "select", "男")
            chooseSex = "男"
            val list = ArrayList<Int>()

            viewBinding.ivChooseBackground.setImageResource(R.mipmap.img_xingbie_nan)
            viewBinding.llChooseAge.visibility = View.VISIBLE
            list.add(R.mipmap.img_xingxiang_1)
            list.add(R.mipmap.img_xingxiang_2)
            list.add(R.mipmap.img_xingxiang_3)
            chooseAgeAdapter.urlList.addAll(peopleBoyImgItems)
            chooseAgeAdapter.resList.addAll(list)
        } else {
            params["sexType"] = NewGuideConfigBean.SexItem.SexType.WOMAN.toString()
            UpdateManager.updateAction("click_sex_collection_page",
                "select", "女")
            chooseSex = "女"
            viewBinding.ivChooseBackground.setImageResource(R.mipmap.img_xingbie_nv)
            viewBinding.llChooseAge.visibility = View.VISIBLE
            val list = ArrayList<Int>()
            list.add(R.mipmap.img_xingxiang_1)
            list.add(R.mipmap.img_xingxiang_2)
            list.add(R.mipmap.img_xingxiang_3)
            chooseAgeAdapter.urlList.addAll(peopleGirlImgItems)
            chooseAgeAdapter.resList.addAll(list)
        }
        // Rebinds every page so each loads its picture URL, or the local image when no URL entry
        // exists.
        chooseAgeAdapter.notifyDataSetChanged()
        try {
            // If the chosen sex has no picture at the current page, the exception is printed and
            // peoplePicUrl keeps its previous value.
            peoplePicUrl = chooseAgeAdapter.urlList[viewBinding.viewPager.currentItem].peoplePicUrl
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Serves the preallocated fragments, so the page count is the size of list; the activity fills
     * urlList and resList, and each bind reads them.
     */
    class ChooseAgeAdapter(val list: ArrayList<ImageFragment>, fragmentActivity: FragmentActivity) :
            FragmentStateAdapter(fragmentActivity) {

        interface OnItemClickListener {
            fun onItemClick(view: View, position: Int)
        }

        /**
         * Read at click time, so a listener set after pages are bound still receives taps.
         */
        var onItemClickListener: OnItemClickListener? = null
        val TAG: String = "ChooseAgeAdapter"

        override fun getItemCount(): Int {
            return list.size
        }

        var urlList = ArrayList<NewGuideConfigBean.PeopleImgItem>()
        var resList = ArrayList<Int>()

        /**
         * Clears the fragment, then prefers the URL entry for this position over the local image;
         * e.g. with two URLs and three resources, pages 0 and 1 load URLs and page 2 loads a
         * resource. An entry whose URL is null leaves the page empty.
         */
        override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewHolder(holder, position, payloads)
            LogUtils.i(TAG, "onBindViewHolder")
            val fragment = list[position]
            fragment.clear()
            // 优先加载网络图片，否则加载本地资源
            if (urlList.size > position) {
                urlList[position].peoplePicUrl?.let {
                    fragment.loadImage(it)
                }
            } else if (resList.size > position) {
                fragment.loadImage(resList[position])
            }
            // The click is forwarded with the position captured at bind time.
            fragment.setOnClickListener {
                // 把点击和位置转发给 onItemClickListener
                onItemClickListener?.onItemClick(it, position)
            }
        }

        /**
         * Returns the instance already in list rather than creating a new fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return list[position]
        }
    }


}
