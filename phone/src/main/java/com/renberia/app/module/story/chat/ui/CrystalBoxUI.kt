/*
 * Shows a vertical list of crystal boxes, each locked, unlocked or claimed, and hides the whole
 * root view once every box is claimed. setData first sets visibility through showBox, then passes
 * the list to the adapter only while the root is visible. Each row draws connector lines and
 * either a static image or a looping Lottie animation. A tap opens a progress dialog, opens a
 * claim dialog or shows a toast. Confirming a claim reports it, notifies onClickBoxListener, marks
 * the record claimed locally and rebinds that row. Both dialogs are created once and then reused
 * with new data.
 */
package com.renberia.app.module.story.chat.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.BaseUI
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.story.chat.dailog.CrystalBoxClaimedDialog
import com.renberia.app.module.story.chat.dailog.CrystalBoxProgressDialog
import com.renberia.lib.bean.engagement.UserBoxProcessRecord

class CrystalBoxUI(view: ViewGroup) : BaseUI(view) {
    lateinit var rvCrystalBox: RecyclerView
    var crystalBoxAdapter: CommonAdapter<UserBoxProcessRecord>? = null
    var progressDialog: CrystalBoxProgressDialog? = null
    var claimedDialog: CrystalBoxClaimedDialog? = null
    /**
     * Passed to the progress dialog along with the tapped record; it starts at 10 and nothing in
     * this class changes it.
     */
    var curChatNum = 10
    val TAG = "CrystalBoxUI"
    override fun initView(view: View) {
        // Errors during setup are only printed; if one occurs before the adapter is built,
        // crystalBoxAdapter stays null and the later ?. calls do nothing.
        try {
            rvCrystalBox = view.findViewById<RecyclerView>(R.id.rvCrystalBox)
            LogUtils.i(TAG,"rvCrystalBox$rvCrystalBox")
            val boxRecordList: MutableList<UserBoxProcessRecord> = ArrayList()
            crystalBoxAdapter = object : CommonAdapter<UserBoxProcessRecord>(boxRecordList) {
                //缓存动画
                val map =
                    HashMap<Int?, LottieAnimationView?>()

                override fun getItemView(viewType: Int): Any {
                    return R.layout.item_crystal_box
                }

                override fun onItemViewConvert(
                    holder: CommonViewHolder?,
                    boxRecord: UserBoxProcessRecord?,
                    position: Int
                ) {
                    LogUtils.i(TAG,"boxRecord$position")
                    if (holder != null && boxRecord != null) {
                        // The first row hides the top connector and the last row hides the bottom
                        // one; with three items, row 0 has no top line and row 2 has no bottom
                        // line, and a single row hides both.
                        if (position == 0){
                            holder.getView(R.id.viewLineTop).visibility = View.GONE
                        }else{
                            holder.getView(R.id.viewLineTop).visibility = View.VISIBLE
                        }
                        if (position == data.size-1){
                            holder.getView(R.id.viewLineBottom).visibility = View.GONE
                        }else{
                            holder.getView(R.id.viewLineBottom).visibility = View.VISIBLE
                        }
                        val iv =
                            holder.getImageView(R.id.ivBoxImage)
                        val frameLayout =
                            holder.getView<View>(R.id.flAnimal) as FrameLayout
                        // Null when this position has never shown the unlocked animation.
                        val lottieAnimationView = map[position]
                        when (boxRecord.state) {
                            // Locked and claimed rows empty the animation frame and show only a
                            // static image.
                            CrystalBoxUI.state_locked -> {
                                stopLottieAnimation(lottieAnimationView)
                                frameLayout.removeAllViews()
                                iv.visibility = View.VISIBLE
                                frameLayout.visibility = View.GONE
                                iv.setImageResource(R.mipmap.img_duihuaye_baoxiang_1)
                            }

                            CrystalBoxUI.state_claimed -> {
                                stopLottieAnimation(lottieAnimationView)
                                frameLayout.removeAllViews()
                                iv.visibility = View.VISIBLE
                                frameLayout.visibility = View.GONE
                                iv.setImageResource(R.mipmap.img_duihua_baoxiang_3)
                            }

                            // Each bind builds a new looping animation and replaces the cached
                            // one; the image is set INVISIBLE, so it keeps its layout space.
                            CrystalBoxUI.state_unlocked -> {
                                //可领取 展示动画
                                stopLottieAnimation(lottieAnimationView)
                                frameLayout.removeAllViews()
                                val playLottieAnimationView = playLottieAnimation(frameLayout)
                                map[position] = playLottieAnimationView
                                frameLayout.visibility = View.VISIBLE
                                iv.visibility = View.INVISIBLE
                            }
                        }
                        // The lambda reads boxRecord.state when the tap happens, so a state
                        // changed by the claim dialog applies on the next tap.
                        holder.itemView.setOnClickListener {
                            when (boxRecord.state) {
                                CrystalBoxUI.state_locked -> {
                                    showCrystalBoxProgressDialog(boxRecord)
                                }

                                CrystalBoxUI.state_unlocked -> {
                                    showCrystalBoxClaimedDialog(boxRecord,position)
                                }

                                CrystalBoxUI.state_claimed -> {
                                    ToastUtils.show("已领取")
                                }
                            }
                        }
                    }
                }
            }
            rvCrystalBox.layoutManager = LinearLayoutManager(context)
            rvCrystalBox.adapter = crystalBoxAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setData(data: List<UserBoxProcessRecord>?) {
        // Null input is ignored; visibility and the list both stay as they were.
        if (data != null) {
            showBox(data)
            // When every box is claimed, showBox has just hidden the root, so the adapter keeps
            // its previous items.
            if (rootView.isVisible) {
                crystalBoxAdapter?.setItemList(data)
            }
        }
    }

    /**
     * The loop never exits early; shouldBreak ends true if any record is not claimed. States
     * [2,2,1] show the root; [2,2] or an empty list hide it.
     */
    private fun showBox(data: List<UserBoxProcessRecord>) {
        LogUtils.i(TAG, "data$data")
        var shouldBreak = false
        for (boxRecord in data) {
            if (boxRecord.state != CrystalBoxUI.state_claimed) {
                LogUtils.i(TAG,"boxRecord.state${boxRecord.state}")
                shouldBreak = true
            }
        }
        LogUtils.i(TAG,"shouldBreak$shouldBreak")
        if (!shouldBreak) {
            LogUtils.i(TAG, "宝箱都领取了")
            rootView.visibility = View.GONE
            shouldBreak = false
        }
        LogUtils.i(TAG, "isShowBox$shouldBreak  rootView.isVisible${rootView.isVisible}")
        if (shouldBreak) {
            if (!rootView.isVisible) {
                rootView.visibility = View.VISIBLE
            }
        }
    }

    fun showCrystalBoxProgressDialog(boxRecord: UserBoxProcessRecord) {
        // Dialogs are created lazily on first use; later taps push the new record and curChatNum
        // into the existing one through setData.
        if (progressDialog == null) {
            progressDialog = CrystalBoxProgressDialog(context, curChatNum, boxRecord)
        } else {
            progressDialog!!.setData(boxRecord, curChatNum)
        }
        // Skips show when the dialog is already on screen, so tapping again does not show it
        // twice.
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }
    fun showCrystalBoxClaimedDialog(boxRecord: UserBoxProcessRecord,position: Int){
        if (claimedDialog == null) {
            claimedDialog = CrystalBoxClaimedDialog(context, boxRecord)
        } else {
            claimedDialog!!.setData(boxRecord)
        }
        // The listener is replaced on every call, so it always captures the current boxRecord and
        // position.
        claimedDialog?.setOnClickListener {
            claimedDialog?.dismiss()
            // Reports the claim action with the box's powerValue as text before notifying the
            // host.
            UpdateManager.updateActionAndQiWu("draw_dialogue_treasure_box","select",boxRecord.powerValue.toString())
            onClickBoxListener?.onClaimedCrystal(boxRecord.id)
            // The state changes locally without waiting for any result; notifyItemChanged rebinds
            // the row, which empties the frame and shows the claimed image.
            boxRecord.state = CrystalBoxUI.state_claimed
            crystalBoxAdapter?.notifyItemChanged(position)
        }
        if (!claimedDialog!!.isShowing) {
            claimedDialog!!.show()
        }
    }

    interface OnClickBoxListener {
        fun onClaimedCrystal(boxId: String)
    }

    /**
     * Set by the host; while it is null, a claim only updates local state and reports through
     * UpdateManager.
     */
    var onClickBoxListener: OnClickBoxListener? = null
    protected fun playLottieAnimation(viewGroup: ViewGroup): LottieAnimationView {
        // The default plays the asset baoxiang.json at normal speed.
        return playLottieAnimation(viewGroup, "baoxiang.json", 1)
    }

    protected fun playLottieAnimation(
        viewGroup: ViewGroup,
        animationRes: String,
        speed: Int
    ): LottieAnimationView {
        val context = viewGroup.context
        val animation2 = LottieAnimationView(context)
        animation2.setAnimation(animationRes)
        animation2.speed = speed.toFloat()
        // Loops until it is paused or its view is removed.
        animation2.repeatCount = LottieDrawable.INFINITE
        // Clearing the group first keeps at most one animation view inside the frame.
        viewGroup.removeAllViews()
        viewGroup.addView(
            animation2,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        animation2.playAnimation()
        return animation2
    }

    protected fun stopLottieAnimation(mLottieAnimationView: LottieAnimationView?) {
        // Pauses only when the view's activated flag is set; a null view, or one without that
        // flag, is left as it is.
        if (mLottieAnimationView != null && mLottieAnimationView.isActivated) {
            mLottieAnimationView.pauseAnimation()
        }
    }

    /**
     * Values compared against UserBoxProcessRecord.state; any other value changes no row contents
     * and makes taps do nothing.
     */
    companion object {
        const val state_locked: Int = 0
        const val state_unlocked: Int = 1
        const val state_claimed: Int = 2
    }

    override fun initEvent() {
    }
}
