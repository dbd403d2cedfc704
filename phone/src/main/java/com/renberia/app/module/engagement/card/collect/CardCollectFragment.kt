/*
 * Shows the player's collected cards in a two-column grid, with tabs to filter by all, female or
 * male and a popup to sort by level or by time. Each resume asks CardViewModel to reload every
 * user card. The observer stores the list in cardAllList, then applies the selected tab and sort
 * through CardDrawManager before handing the result to the adapter. Tapping an owned card reports
 * a visit and opens a detail dialog. A failed load shows an error view, and clicking it retries.
 */
package com.renberia.app.module.engagement.card.collect

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentCardCollectBinding
import com.renberia.app.help.CrystalHelp
import com.renberia.app.manager.engamement.CardDrawManager
import com.renberia.app.module.engagement.card.CardViewModel
import com.renberia.app.module.engagement.card.dalog.CardDetailDialog
import com.renberia.app.utils.BaseTools
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.engagement.UserCardRecordResponse
import com.renberia.lib.livedata.StateData

/**
 * 玩家收集卡牌
 */
class CardCollectFragment : KotlinBaseFragment<FragmentCardCollectBinding>() {

    val TAG = "CardCollectFragment"
    lateinit var chaViewModel: CardViewModel
    lateinit var cardCollectAdapter: CardCollectAdapter

    /**
     * Sort mode: 0 is shown as by level and any other value as by time. It starts at 1, so the
     * label first reads 按时间.
     */
    var cardListSort = 1
    /**
     * Replaced in initData by the "rarity" argument, falling back to "SSR" when that key is
     * absent.
     */
    var rarity = "SSR"
    /**
     * The last non-empty list from a successful load. While it is null, the tab listeners only
     * change which tab is selected.
     */
    private var cardAllList: List<Card>? = null

    /**
     * Built on the first tap of tvLevel and reused after that.
     */
    var sortPopupWindow: SortPopupWindow? = null
    override fun getRootViewBind(): FragmentCardCollectBinding {
        return FragmentCardCollectBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment through ViewModelProvider(this).
        chaViewModel = ViewModelProvider(this).get(CardViewModel::class.java)
    }

    override fun initView() {
        CrystalHelp.setCrystalValue(
            viewBinding?.cardCollectUserInfo?.ivUserIcon,
            viewBinding?.cardCollectUserInfo?.tvUserName,
            viewBinding?.cardCollectUserInfo?.tvCharmValue,
            viewBinding?.cardCollectUserInfo?.tvCrystalValue
        )
        cardCollectAdapter = CardCollectAdapter()
        viewBinding?.rvCards?.layoutManager = GridLayoutManager(context, 2)
        viewBinding?.rvCards?.adapter = cardCollectAdapter
        // The All tab starts selected. showUserCardRarityState later reads this selection back to
        // choose the filter.
        selectSexType(2)
    }

    override fun initData() {
        if (arguments != null) {
            rarity = arguments?.getString("rarity", "SSR").toString()
        }
        // For example, the initial value 1 gives the label 按时间.
        val cardListSortStr = if (cardListSort == 0) "按等级" else "按时间"
        viewBinding?.tvLevel?.text = cardListSortStr
    }

    override fun initEvent() {
        viewBinding?.run {
            cardCollectUserInfo.ivBack.setOnClickListener {
                (context as Activity).onBackPressed()
            }
            errorView.setOnClickListener {
                viewBinding?.errorView?.visibility = View.GONE
                // The error view is hidden before the request. The result arrives through the
                // observer registered in initObserver.
                chaViewModel.requestUserCardAll()
            }
            // 性别切换
            tvAll.setOnClickListener {
                selectSexType(2)
                cardAllList?.let {
                    // Tab codes passed on: 2 means all, 1 female, 0 male.
                    cardCollectAdapter.itemList = CardDrawManager.getInstance().sortCardList(cardListSort, it)
                }
            }
            tvFemale.setOnClickListener {
                selectSexType(1)
                cardAllList?.let {
                    cardCollectAdapter.itemList = CardDrawManager.getInstance().getCardSex(it, 1,cardListSort)
                }
            }
            tvMale.setOnClickListener {
                selectSexType(0)
                cardAllList?.let {
                    cardCollectAdapter.itemList = CardDrawManager.getInstance().getCardSex(it, 0,cardListSort)
                }
            }
            // 排序方式切换
            tvLevel.setOnClickListener {
                if (context == null) {
                    return@setOnClickListener
                }
                // The popup receives the sort value current at creation. Later changes reach the
                // fragment only through onSort.
                if (sortPopupWindow == null) {
                    sortPopupWindow = SortPopupWindow(cardListSort, requireContext())
                        .apply {
                            onSortClickListener = object : SortPopupWindow.OnSortClickListener{
                                override fun onSort(sort: Int) {
                                    cardListSort = sort
                                    val cardListSortStr = if (cardListSort == 0) "按等级" else "按时间"
                                    viewBinding?.tvLevel?.text = cardListSortStr
                                    // This re-sorts the adapter's current list instead of
                                    // cardAllList, so the active sex filter is kept.
                                    cardCollectAdapter.itemList = CardDrawManager.getInstance().sortCardList(cardListSort, cardCollectAdapter.itemList)
                                }
                            }
                        }
                }
                // Works as a toggle: the first tap shows the dropdown and the next tap dismisses
                // it.
                if (sortPopupWindow == null || !sortPopupWindow!!.isShowing) {
                    sortPopupWindow?.showAsDropDown(viewBinding?.tvLevel)
                } else {
                    sortPopupWindow?.dismiss()
                }

            }
        }
        cardCollectAdapter.setOnCardClickListener(object :CardCollectAdapter.OnCardClickListener{
            override fun onCard(card: Card?, position: Int) {
                // Taps within 500 ms of the previous one are ignored.
                if (BaseTools.isFastDoubleClick(500, "")) {
                    return
                }
                // Only owned cards (quantity above 0) open details, and the visit is reported
                // before the dialog is shown.
                if(card != null && context != null && card.quantity > 0){
                    chaViewModel.reportCardVisit(card.id)
                    val cardDetailDialog = CardDetailDialog(context!!)
                    cardDetailDialog.setData(card)
                    cardDetailDialog.show()
                }
            }
        })
    }

    override fun initObserver() {
        // Uses the fragment as lifecycle owner, so updates stop when the fragment is destroyed.
        chaViewModel.userCardRarityData.observe(this){
            showUserCardRarityState(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes cards and counts after returning to this screen.
        chaViewModel.requestUserCardAll()
    }

    /**
     * Only toggles the three tabs' isSelected flags and does not filter the list. Values other
     * than 0, 1 and 2 change nothing.
     */
    fun selectSexType(sexType: Int) {
        viewBinding?.run {
            when (sexType) {
                0 -> {
                    tvAll.isSelected = false
                    tvMale.isSelected = true
                    tvFemale.isSelected = false
                }
                1 -> {
                    tvAll.isSelected = false
                    tvMale.isSelected = false
                    tvFemale.isSelected = true
                }
                2 -> {
                    tvAll.isSelected = true
                    tvMale.isSelected = false
                    tvFemale.isSelected = false
                }
            }
        }

    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {

    }

    private fun showUserCardRarityState(dateState: StateData<UserCardRecordResponse>) {
        // Statuses other than SUCCESS and ERROR are ignored. A success with null or empty cards
        // keeps the previous list and count.
        if (dateState.status == StateData.DataStatus.SUCCESS) {
            val cards = dateState.data
            if (cards != null && cards.cards.isNotEmpty()) {
                cardAllList = cards.cards
                // With the female tab selected, sexType is 1 and the list becomes
                // getCardSex(cards, 1, cardListSort).
                val sexType = when {
                    viewBinding?.tvMale?.isSelected == true -> 0
                    viewBinding?.tvFemale?.isSelected == true -> 1
                    else -> 2
                }
                cardCollectAdapter.itemList = if (sexType == 2) {
                    CardDrawManager.getInstance().sortCardList(cardListSort, cards.cards)
                } else {
                    CardDrawManager.getInstance().getCardSex(cards.cards, sexType, cardListSort)
                }
                // Shows owned over total, for example "(12/40)".
                viewBinding?.tvCardCount?.text= "(${cards?.ownedCards}/${cards?.totalCards})"
            }
        } else if (dateState.status == StateData.DataStatus.ERROR) {
            LogUtils.i(TAG, "加载失败")
            // Whatever cards are already shown stay in the adapter behind the error view.
            viewBinding?.errorView?.visibility = View.VISIBLE
        }
    }

}
