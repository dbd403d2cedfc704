/*
 * Runs the card-draw screen: the activity starts requests through CardViewModel, observes its
 * StateData streams and drives a draw animation made of TakeCarAnimator on flCardAnimal plus the
 * riCardRotate view. A single or ten-card draw moves from LOADING, which starts the animation, to
 * SUCCESS or ERROR. That result is held until riCardRotate reports isPlayOne or calls its
 * listener. Then the animation stops and a result dialog or error toast appears. A successful draw
 * refreshes page info and user crystals, and the crystal reply updates the header and toasts the
 * charm gained against the stored charm baseline. Lifecycle hooks pause and resume the animation
 * and close the animator on destroy.
 */
package com.renberia.app.module.engagement.card

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.R
import com.renberia.app.utils.customShow
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityCardAcquisitionBinding
import com.renberia.app.help.CrystalHelp
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.card.animation.RotatingImageView
import com.renberia.app.module.engagement.card.animation.TakeCarAnimator
import com.renberia.app.module.engagement.card.collect.CardCollectionActivity
import com.renberia.app.module.engagement.card.dalog.DrawCardRecordDialog
import com.renberia.app.module.engagement.card.dalog.DrawCardSucceedDialog
import com.renberia.app.module.engagement.card.dalog.TenTimesDrawCardDialog
import com.renberia.lib.bean.card.CardDeck
import com.renberia.lib.bean.engagement.CardPageInfoResponse
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.livedata.StateData
import java.lang.ref.WeakReference

/**
 * 抽卡页面
 */
class CardAcquisitionActivity : KotlinBaseActivity<ActivityCardAcquisitionBinding>() {

    val TAG = "CardAcquisitionActivity"

    lateinit var chaViewModel: CardViewModel

    lateinit var takeCarAnimator: TakeCarAnimator

    /**
     * Charm baseline, taken in onSupportCreate and replaced after each crystal reply;
     * showUserCrystalData subtracts it from the new charm to get the gain it toasts.
     */
    var charm: Int = 0

    /**
     * Latest successful page info, null until the first SUCCESS arrives; it is handed to both
     * result dialogs, so a draw that finishes earlier passes them null.
     */
    var cardPageInfoResponse: CardPageInfoResponse? = null

    var drawCardRecordDialog: DrawCardRecordDialog? = null

    /**
     * True from playTakeAnimal until stopTakeAnimal; onPause reads it to decide whether the
     * animation must restart on resume.
     */
    private var isTakeAnimalPlaying = false

    /**
     * Set only by onPause when an animation was running, and consumed by onResume; stopTakeAnimal
     * clears it.
     */
    private var isTakeAnimalPaused = false

    override fun getRootViewBind(): ActivityCardAcquisitionBinding {
        return ActivityCardAcquisitionBinding.inflate(LayoutInflater.from(this))
    }


    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        // Baseline for the charm-gain toast shown after each draw.
        charm = CrystalManger.getInstance().charm.toInt()
        chaViewModel = ViewModelProvider(this).get(CardViewModel::class.java)
        // The animator holds only a weak reference to flCardAnimal; openAnimator here is paired
        // with closeAnimator in onDestroy.
        takeCarAnimator = TakeCarAnimator(WeakReference(viewBinding.flCardAnimal))
        takeCarAnimator.openAnimator()
        // Reports a page-view event for this screen with both extra arguments left empty.
        UpdateManager.updateActionAndQiWu("view_drawcard_page", "", "")
    }

    override fun initView() {
        setStatusBarLightMode(false)
        CrystalHelp.setCrystalValue(
            viewBinding.userInfo.ivUserIcon,
            viewBinding.userInfo.tvUserName,
            viewBinding.userInfo.tvCharmValue,
            viewBinding.userInfo.tvCrystalValue
        )
    }

    override fun initData() {
        // Page info feeds the cost labels, the crystal text and the cardPageInfoResponse given to
        // result dialogs.
        chaViewModel.getCardPageInfo()
    }

    override fun initEvent() {
        viewBinding.userInfo.ivBack.setOnClickListener { back() }
        viewBinding.tvMyArtist.setOnClickListener {
            startActivity(Intent(this, CardCollectionActivity::class.java))
        }
        viewBinding.tvDrawCardRecord.setOnClickListener {
            // Opening the record screen is refused with a toast while the view model reports a
            // draw in progress.
            if (chaViewModel.isDrawCarding) {
                ToastUtils.show("正在抽卡中...")
            } else {
                ActivityUtils.startActivity(DrawCardRecordActivity::class.java)
            }
        }
        viewBinding.btDrawSingle.setOnClickListener {
            chaViewModel.drawSingleCard()
        }
        viewBinding.btDrawTen.setOnClickListener {
            chaViewModel.drawTenCards()
        }
    }

    override fun initObserve() {
        chaViewModel.crystalData.observe(this) {
            showUserCrystalData(it)
        }
        chaViewModel.drawSingleCardData.observe(this) {
            drawSingleCardState(it)
        }
        chaViewModel.drawTenCardsData.observe(this) {
            drawTenCardsDataState(it)
        }
        chaViewModel.cardPageInfoData.observe(this) {
            cardPageInfoData(it)
        }
        chaViewModel.cardPageInfoData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {

                }

                StateData.DataStatus.ERROR -> {

                }

                else -> {}
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // The flag must be read before stopTakeAnimal, which resets both flags; e.g. while
        // playing, stop clears them and isTakeAnimalPaused is set back to true so onResume
        // restarts the animation.
        val playing = isTakeAnimalPlaying
        stopTakeAnimal()
        isTakeAnimalPaused = playing
    }

    override fun onResume() {
        super.onResume()
        // Restarts only an animation that onPause interrupted; the flag is cleared first, so a
        // later resume without a new pause does nothing.
        if (isTakeAnimalPaused) {
            isTakeAnimalPaused = false
            playTakeAnimal()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        takeCarAnimator.closeAnimator()
    }

    private fun showUserCrystalData(dateState: StateData<UserInfoResponse?>) {
        if (dateState.status == StateData.DataStatus.SUCCESS) {
            dateState.data?.let {
                // Example: baseline 120 and reply charm 135 toast 魅力值提升15 点, then 135 becomes the
                // new baseline.
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                    .customShow("魅力值提升" + (it.charm - charm) + " 点")
                charm = it.charm.toInt()
            }
            // The header is refreshed on every SUCCESS, even when the reply data is null and no
            // toast was shown.
            CrystalHelp.setCrystalValue(
                viewBinding.userInfo.ivUserIcon,
                viewBinding.userInfo.tvUserName,
                viewBinding.userInfo.tvCharmValue,
                viewBinding.userInfo.tvCrystalValue
            )
        }
    }

    /**
     * 抽卡操作的状态
     */
    private fun drawSingleCardState(cardDataState: StateData<CardDeck?>) {
        // LOADING starts the animation. SUCCESS and ERROR are shown at once only if riCardRotate
        // already reports isPlayOne; otherwise they wait for its onPlayOne callback, and in both
        // cases the animation stops first.
        if (cardDataState.status == StateData.DataStatus.LOADING) {
            playTakeAnimal()
        } else if (cardDataState.status == StateData.DataStatus.SUCCESS) {
            if (viewBinding.riCardRotate.isPlayOne) {
                stopTakeAnimal()
                disDrawSucceed(cardDataState)
            } else {
                viewBinding.riCardRotate.setOnPlayOneListener(object :
                    RotatingImageView.OnPlayOneListener {
                    override fun onPlayOne() {
                        stopTakeAnimal()
                        disDrawSucceed(cardDataState)
                    }
                })
            }
            LogUtils.i(TAG, "抽取一张单张卡牌 :成功")
        } else if (cardDataState.status == StateData.DataStatus.ERROR) {
            if (viewBinding.riCardRotate.isPlayOne) {
                stopTakeAnimal()
                ToastUtils.show(cardDataState.error)
            } else {
                viewBinding.riCardRotate.setOnPlayOneListener(object :
                    RotatingImageView.OnPlayOneListener {
                    override fun onPlayOne() {
                        stopTakeAnimal()
                        ToastUtils.show(cardDataState.error)
                    }
                })
            }
            LogUtils.i(TAG, "抽取一张单张卡牌 :失败")
        }
    }

    private fun disDrawSucceed(cardDataState: StateData<CardDeck?>) {
        // The dialog and page refresh happen only for a non-null, non-empty card list, and the
        // single-draw dialog shows just the first card.
        if (cardDataState.data != null && cardDataState.data!!.cards.isNotEmpty()) {
            // 成功之后刷新一下卡牌信息
            chaViewModel.getCardPageInfo()
            val drawCardSucceedDialog = DrawCardSucceedDialog(context)
            val item = cardDataState.data!!.cards[0]
            drawCardSucceedDialog.setData(item, cardPageInfoResponse)
            drawCardSucceedDialog.show()
            drawCardSucceedDialog.onDrawCaClickListener = object :
                DrawCardSucceedDialog.OnDrawCardClickListener {
                // Drawing again from the dialog dismisses it and starts a new single draw, which
                // re-enters drawSingleCardState through LOADING.
                override fun onDrawCard() {
                    drawCardSucceedDialog.dismiss()
                    chaViewModel.drawSingleCard()
                }
            }
        }
        // Called even when no card came back; the reply reaches showUserCrystalData, which updates
        // the header and toasts the charm gain.
        chaViewModel.getUserCrystals()
    }

    /**
     * 十连抽卡操作的状态
     */
    private fun drawTenCardsDataState(cardDataState: StateData<CardDeck?>) {
        // Same flow as the single draw: LOADING plays the animation, and results wait for
        // riCardRotate's isPlayOne or its onPlayOne callback.
        if (cardDataState.status == StateData.DataStatus.LOADING) {
            playTakeAnimal()
        } else if (cardDataState.status == StateData.DataStatus.SUCCESS) {
            if (viewBinding.riCardRotate.isPlayOne) {
                stopTakeAnimal()
                disDrawTenSucceed(cardDataState)
            } else {
                viewBinding.riCardRotate.setOnPlayOneListener(object :
                    RotatingImageView.OnPlayOneListener {
                    override fun onPlayOne() {
                        stopTakeAnimal()
                        disDrawTenSucceed(cardDataState)
                    }
                })
            }
            LogUtils.i(TAG, "连续抽取十张卡牌 :成功")
        } else if (cardDataState.status == StateData.DataStatus.ERROR) {
            if (viewBinding.riCardRotate.isPlayOne) {
                stopTakeAnimal()
                ToastUtils.show(cardDataState.error)
            } else {
                viewBinding.riCardRotate.setOnPlayOneListener(object :
                    RotatingImageView.OnPlayOneListener {
                    override fun onPlayOne() {
                        stopTakeAnimal()
                        ToastUtils.show(cardDataState.error)
                    }
                })
            }
            LogUtils.i(TAG, "连续抽取十张卡牌 :失败")
        }
    }


    private fun disDrawTenSucceed(cardDataState: StateData<CardDeck?>) {
        if (cardDataState.data != null && cardDataState.data!!.cards.isNotEmpty()) {
            // 成功之后刷新一下卡牌信息
            chaViewModel.getCardPageInfo()
            val tenTimesDrawCardDialog = TenTimesDrawCardDialog(context)
            // Every returned card goes to the ten-draw dialog, not only the first.
            tenTimesDrawCardDialog.setData(cardDataState.data!!.cards, cardPageInfoResponse)
            tenTimesDrawCardDialog.show()
            tenTimesDrawCardDialog.onDrawTenTimesCardClickListener = object :
                TenTimesDrawCardDialog.OnDrawTenTimesCardClickListener {
                override fun onDrawTenTimesCard() {
                    tenTimesDrawCardDialog.dismiss()
                    // Drawing again dismisses the dialog and starts another ten-card draw, which
                    // comes back through drawTenCardsDataState.
                    chaViewModel.drawTenCards()
                }
            }
        }
        // Crystals are refreshed whether or not cards came back, which triggers the charm-gain
        // toast through crystalData.
        chaViewModel.getUserCrystals()
    }

    private fun cardPageInfoData(cardPageInfoResponse: StateData<CardPageInfoResponse?>) {
        if (cardPageInfoResponse.status == StateData.DataStatus.SUCCESS) {
            // Stored before the labels are set, so result dialogs opened later receive this page
            // info.
            this.cardPageInfoResponse = cardPageInfoResponse.data
            viewBinding.tvCostsDrawSingle.text = cardPageInfoResponse.data?.singleTakeDetail?.powerValue.toString()
            viewBinding.tvCostsDrawTen.text = cardPageInfoResponse.data?.tenTakeDetail?.powerValue.toString()
            // 获取更新一次用户的 魔晶
            cardPageInfoResponse.data?.let {
                // The label is the crystals string resource followed directly by powerValue from
                // the page info.
                viewBinding.userInfo.tvCrystalValue.text =
                    getString(R.string.crystals) + it.powerValue
            }
        }
    }

    /**
     * 显示抽卡动画
     */
    private fun playTakeAnimal() {
        // Hides the static background while the animator and the rotation run; stopTakeAnimal
        // reverses each of these steps.
        isTakeAnimalPlaying = true
        takeCarAnimator.startInAnimator()
        viewBinding.ivAnimalBackground.visibility = View.GONE
        viewBinding.riCardRotate.startRotating()
    }

    private fun stopTakeAnimal() {
        // Clears both flags, so any stop, including one caused by a draw result, cancels a pending
        // restart on resume.
        isTakeAnimalPlaying = false
        isTakeAnimalPaused = false
        takeCarAnimator.stopRepetition()
        viewBinding.ivAnimalBackground.visibility = View.VISIBLE
        viewBinding.riCardRotate.stopRotating()
    }


}
