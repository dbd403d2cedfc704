/*
 * Shows collected cards in a ViewPager2 with one page fragment for each rarity string held in
 * list. The activity builds that list in initView and hands it to the nested adapter. The four
 * rarity buttons wired in initEvent jump to the page whose entry matches their rarity. Swiping is
 * turned off, so pages change only through setCurrentItem. The adapter creates each page fragment
 * with its rarity as an argument and keeps it by rarity, so onBindViewHolder can attach a click
 * callback to it.
 */
package com.renberia.app.module.engagement.card.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityCardCollectionBinding

class CardCollectionActivity:KotlinBaseActivity<ActivityCardCollectionBinding>() {
    /**
     * Sets the page order for the pager. The adapter holds this same list object, so the list must
     * be filled before the adapter is built.
     */
    val list=ArrayList<String>()
    var cardCollectAdapter:CardCollectAdapter?=null

    override fun getRootViewBind(): ActivityCardCollectionBinding {
        return ActivityCardCollectionBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView() {
        setStatusBarLightMode(false)
        list.clear()
        list.add("SSR")
        cardCollectAdapter= CardCollectAdapter(list,this)
        viewBinding.viewPagerCardContent.adapter=cardCollectAdapter
        viewBinding.viewPagerCardContent.offscreenPageLimit=1
        // With swiping disabled, the buttons in initEvent are the only way to move between pages.
        viewBinding.viewPagerCardContent.isUserInputEnabled = false

    }

    override fun initEvent() {
        viewBinding.cardSSR.setOnClickListener { setCurrentItem("SSR") }
        viewBinding.cardSR.setOnClickListener { setCurrentItem("SR") }
        viewBinding.cardR.setOnClickListener { setCurrentItem("R") }
        viewBinding.cardN.setOnClickListener { setCurrentItem("N") }

    }

    /**
     * Searches the list for the first entry equal to rarity and jumps to that page without smooth
     * scrolling. A rarity that is not in the list leaves the current page unchanged.
     */
    private fun setCurrentItem(rarity:String) {
        for (index in 0 until list.size) {
            if(list[index]==rarity) {
                viewBinding.viewPagerCardContent.setCurrentItem(index, false)
                break
            }
        }
    }

    override fun initData() {

    }

    class CardCollectAdapter(val list: ArrayList<String>, fragmentActivity: FragmentActivity):
        FragmentStateAdapter(fragmentActivity) {
        val TAG = "ChooseAgeAdapter"
        var onItemClickListener:OnItemClickListener?=null
        val fragmentMap=HashMap<String,CardCollectFragment>()

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(
            holder: FragmentViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            super.onBindViewHolder(holder, position, payloads)
            LogUtils.i(TAG, "onBindViewHolder")
            // Looks up the fragment for this position's rarity and gives it a click callback that
            // forwards the view and position to onItemClickListener, if one is set. Nothing
            // happens if no fragment is stored for that rarity.
            fragmentMap[list[position]]?.setOnClickListener {
                if (onItemClickListener!=null)  onItemClickListener!!.onItemClick(it,position)
            }
        }

        /**
         * Passes the rarity to the fragment under the "rarity" key. It records the fragment under
         * that rarity, replacing any earlier one, so onBindViewHolder can find it.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = CardCollectFragment()
            val bundle=Bundle()
            bundle.putString("rarity",list[position])
            fragment.arguments=bundle
            fragmentMap[list[position]]=fragment
            return fragment
        }

        interface OnItemClickListener {
            fun onItemClick(view: View, position: Int)
        }
    }

}
