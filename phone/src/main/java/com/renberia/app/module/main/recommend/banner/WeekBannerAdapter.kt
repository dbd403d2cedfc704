/*
 * Shows StoryListItem entries as looping banner cards in a RollPagerView. Each card has the story
 * image, the title, up to three labels joined by "·", the intro, and a button that opens chat for
 * the story by its workName. The pager reads getRealCount and getView. setData refills the shared
 * list in place and calls notifyDataSetChanged so the cards rebuild.
 */
package com.renberia.app.module.main.recommend.banner

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dravavio.storyapi.StoryListItem
import com.dravavio.tool.imageloader.ImageLoader
import com.blankj.utilcode.util.LogUtils
import com.jude.rollviewpager.RollPagerView
import com.jude.rollviewpager.adapter.LoopPagerAdapter
import com.renberia.app.R
import com.renberia.app.databinding.ItemHomeWeekBannerBinding
import com.renberia.app.help.StoryHelp

class WeekBannerAdapter(viewPager: RollPagerView, list: ArrayList<StoryListItem>) :
    LoopPagerAdapter(viewPager) {
    /**
     * This is the caller's ArrayList itself, not a copy, so setData changes the caller's list as
     * well.
     */
    var list: ArrayList<StoryListItem> = list
    val TAG = "EngamementBannerAdapter"

    override fun getRealCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun getView(container: ViewGroup?, position: Int): View {

        val viewBind = ItemHomeWeekBannerBinding.inflate(
            LayoutInflater.from(container!!.context)
        )
        // If position is past the end, the card is returned unfilled instead of throwing.
        if (list.size > position) {
            val storyListItem = list[position]
            holderItem(viewBind, storyListItem, position)
        }

        return viewBind.root
    }

    private fun holderItem(
        viewBind: ItemHomeWeekBannerBinding,
        storyListItem: StoryListItem,
        position: Int
    ) {
        val context = viewBind.root.context
        // The same image URL is loaded into both the icon view and the cover view.
        ImageLoader.loadImage(
            context,
            storyListItem.image,
            R.drawable.bg_iv_default,
            viewBind.ivWeekStoryIcon
        )
        ImageLoader.loadImage(
            context,
            storyListItem.image,
            R.drawable.bg_iv_default,
            viewBind.ivWordsCover
        )
        viewBind.tvWordsTitle.text= storyListItem.workName
        val builder = StringBuilder()
        // The tag line is capped at three labels. For example, [a,b,c,d] gives "a·b·c", [a] gives
        // "a", and an empty list gives "" because the loop runs zero times.
        var bounds = 3
        if (storyListItem.labels.size < bounds) {
            bounds = storyListItem.labels.size
        }

        for (index in 0 until bounds) {
            builder.append(storyListItem.labels[index])
            // The separator goes only between labels, never after the last one.
            if (index < bounds - 1) {
                builder.append("·")
            }
        }

        viewBind.tvWordsTag.text= builder.toString()
        viewBind.tvWordsDescription.text= storyListItem.intro
        viewBind.btnOpenWords.setOnClickListener {

            // The chat is opened by workName alone, so the name must identify the story.
            StoryHelp.openChatActivity(storyListItem.workName)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<StoryListItem>?) {
        LogUtils.i(TAG, "设置数据:$data")
        // Clearing before adding drops old cards. Null data leaves the banner empty.
        list.clear()
        if (data != null) {
            list.addAll(data)
        }
        notifyDataSetChanged()
    }

}
