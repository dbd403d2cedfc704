/*
 * Shows Pages entries as looping image slides in a RollPagerView, and opens a screen picked by the
 * entry's imgFunction when a slide is tapped. The pager calls getRealCount and getView to build
 * the slides. setData replaces the list contents in place and then calls notifyDataSetChanged so
 * the pager reloads. Construction takes a SignInViewModel scoped to the hosting activity, so the
 * pager's context must be an AppCompatActivity.
 */
package com.renberia.app.module.main.recommend.banner

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.dravavio.tool.imageloader.ImageLoader
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.jude.rollviewpager.RollPagerView
import com.jude.rollviewpager.adapter.LoopPagerAdapter
import com.renberia.app.R
import com.renberia.app.databinding.ItemBannerViewpagerImageBinding
import com.renberia.app.manager.config.bean.ActivityCycleConfigBean
import com.renberia.app.manager.config.bean.Pages
import com.renberia.app.module.engagement.signIn.SignInActivity
import com.renberia.app.module.engagement.signIn.SignInViewModel
import com.renberia.app.module.user.center.UserVipCenterActivity
import com.renberia.app.module.user.share.ShareActivity

class EngamementBannerAdapter(viewPager: RollPagerView, list: ArrayList<Pages>) :
    LoopPagerAdapter(viewPager) {
    /**
     * This is the same ArrayList object the caller passed in, so setData's clear and addAll also
     * change the caller's list.
     */
    var list: ArrayList<Pages> = list
    val TAG = "EngamementBannerAdapter"
    lateinit var sinViewModel: SignInViewModel

    init {
        // The cast throws ClassCastException if the pager's context is not an AppCompatActivity
        // itself, such as a wrapped context.
        sinViewModel =
            ViewModelProvider(viewPager.context as AppCompatActivity).get(SignInViewModel::class.java)
    }

    override fun getRealCount(): Int {
        // This is the count of distinct slides, so the position passed to getView is expected to
        // lie in 0 until this value.
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun getView(container: ViewGroup?, position: Int): View {

        // container!! throws if the pager passes a null container.
        val viewBind = ItemBannerViewpagerImageBinding.inflate(
            LayoutInflater.from(container!!.context)
        )
        // No bounds check here, so position must be below list.size.
        val pages = list[position]
        // The listener captures this slide's own Pages, so a tap always uses the entry that was
        // bound when the view was built.
        viewBind.root.setOnClickListener {
            openButtonActivity(pages)
        }
        ImageLoader.loadImage(
            container.context,
            pages.imgUrl,
            R.drawable.bg_iv_default,
            viewBind.ivImage
        )
        return viewBind.root
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Pages>?) {
        LogUtils.i(TAG, "设置数据:$data")
        // The list is cleared first so old slides are dropped. A null argument leaves an empty
        // banner.
        list.clear()
        if (data != null) {
            list.addAll(data)
        }
        notifyDataSetChanged()
    }

    // imgFunction: 1 = VIP center, 2 = share, 3 = sign-in
    private fun openButtonActivity(pages: Pages) {
        val jumpToWhere = pages.imgFunction
        // For example, imgFunction 2 opens ShareActivity, while any unmapped value such as 0 or 4
        // falls through to the "not yet open" toast.
        if (jumpToWhere == 1) {
            ActivityUtils.startActivity(UserVipCenterActivity::class.java)
        } else if (jumpToWhere == 2) {
            ActivityUtils.startActivity(ShareActivity::class.java)
        } else if (jumpToWhere == 3) {
            ActivityUtils.startActivity(SignInActivity::class.java)
        } else {
            ToastUtils.show("功能未开放,敬请期待")
        }
    }
}
