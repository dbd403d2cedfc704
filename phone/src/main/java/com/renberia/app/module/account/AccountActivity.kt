/*
 * Shows the account screen as a two-page swipe pager, one fragment per page, kept in step with two
 * tab views. createLabel builds a map of fragments keyed by label and hands it to the nested
 * adapter. It then wires both directions: tab clicks move the pager, and every page change
 * re-highlights the tabs through setCurrentItem. The adapter picks fragments by key rather than by
 * map order. The explanation label opens AccountDescriptionActivity.
 */
package com.renberia.app.module.account

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityAccountBinding
import com.renberia.app.module.account.bookcoin.BookCoinFragment
import com.renberia.app.module.account.giftcoupon.GiftCouponFragment
import com.renberia.app.module.account.interactive.InteractiveCoinFragment

class AccountActivity : KotlinBaseActivity<ActivityAccountBinding>() {
    val TAG = "AccountActivity"

    override fun getRootViewBind(): ActivityAccountBinding {

        return ActivityAccountBinding.inflate(LayoutInflater.from(context))
    }

    override fun initData() {

    }

    override fun initView() {
        createLabel()
    }

    override fun initEvent() {
        viewBinding.tvExplain.setOnClickListener {
            startActivity(Intent(context,AccountDescriptionActivity::class.java))
        }
    }

    val animalsArray = arrayOf("书币","礼券")
    private fun createLabel(){
        // These keys must match the ones createFragment looks up, because the adapter reads the
        // map by key and never uses its iteration order.
        val list = HashMap<String,Fragment>()
        list.put("书币", BookCoinFragment())
        list.put("礼券", GiftCouponFragment())
        // The limit equals the page count (2), so both fragments stay created offscreen and
        // switching tabs does not rebuild them.
        viewBinding.viewPagerCardContent.offscreenPageLimit = list.size
        viewBinding.viewPagerCardContent.adapter = CardCollectAdapter(list,this)
        // Marks tab 0 up front, so the tab state matches page 0 before any page-change event
        // arrives.
        setCurrentItem(0)
        // Keeps the tab highlight following both swipes and the programmatic setCurrentItem calls
        // made by the tab clicks below.
        viewBinding.viewPagerCardContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
               setCurrentItem(position)
            }
        })

        viewBinding.tbBookCoin.setOnClickListener {
            viewBinding.viewPagerCardContent.setCurrentItem(0)
        }
        viewBinding.tbVoucher.setOnClickListener {
            viewBinding.viewPagerCardContent.setCurrentItem(1)
        }
    }

    /**
     * Clears both tabs first so exactly one is highlighted for position 0 or 1. Any other position
     * leaves both unselected.
     */
    private fun setCurrentItem(position: Int){
        viewBinding.tbBookCoin.setSelectedTab(false)
        viewBinding.tbVoucher.setSelectedTab(false)
        when (position) {
            0 -> viewBinding.tbBookCoin.setSelectedTab(true)
            1 -> viewBinding.tbVoucher.setSelectedTab(true)
        }
    }


    /**
     * Serves pages from the map passed in. getItemCount is the map size, so a third entry would
     * show the fragment under the first key again, because positions past 1 fall back to it.
     */
    class CardCollectAdapter(
        val list: HashMap<String, Fragment>,
        fragmentActivity: FragmentActivity
    ) :
        FragmentStateAdapter(fragmentActivity) {
        val TAG = "ChooseAgeAdapter"

        var onItemClickListener: OnItemClickListener? = null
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
        }

        /**
         * Returns the instances held in the map, so each page uses the object created in
         * createLabel. If a key is missing, the !! throws and the exception is caught and printed,
         * and a new InteractiveCoinFragment is returned instead.
         */
        override fun createFragment(position: Int): Fragment {
            try {
                when (position) {
                    0 -> return list["书币"]!!
                    1 -> return list["礼券"]!!
                    else ->  return list["书币"]!!
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return InteractiveCoinFragment()
        }

        interface OnItemClickListener {
            fun onItemClick(view: View?, position: Int)
        }

    }
}
