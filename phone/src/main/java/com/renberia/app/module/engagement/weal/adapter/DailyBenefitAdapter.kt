/*
 * Binds a list of DailyBenefit rows into two layouts: ordinary task rows and one reading-time row
 * selected by the item's type. Ordinary tasks show one reward, a requirement and an action button.
 * The reading row shows an overall button, a progress bar and a strip of per-step slots, filled by
 * index from the row's task list. Each step's award slot and time slot are styled from the 0/1/2
 * status codes in the companion object, and a claimed step's time slot then follows its video
 * task's status. Every click is forwarded through onDailyBenefitClickListener, so nothing happens
 * until a listener is assigned.
 */
package com.renberia.app.module.engagement.weal.adapter

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.bean.account.DailyBenefit
import com.renberia.app.bean.account.ReadTask
import com.renberia.app.bean.account.Task
import com.renberia.app.bean.account.WelfareReadTask
import com.renberia.app.widget.ProgressBar

class DailyBenefitAdapter : CommonAdapter<DailyBenefit>() {
    /**
     * Tag passed to every LogUtils call in this adapter.
     */
    val TAG = "DailyBenefitAdapter"

    /**
     * Nullable, and every call site uses a safe call, so while it is unset all buttons and slots
     * accept clicks but do nothing.
     */
    var onDailyBenefitClickListener: OnDailyBenefitClickListener? = null
    /**
     * These codes are matched against a reading task's status in disReadTime and a video task's
     * status in setReadTimeClaimed; neither when has an else branch, so any other status leaves
     * the recycled view exactly as its previous binding left it.
     */
    companion object {
        const val state_locked = 0     //0:未解锁，1:已解锁，2:已领取
        const val state_unlocked = 1
        const val state_claimed = 2
    }


    /**
     * Maps the view type from getItemViewType to a layout resource: 1 gives the book layout and
     * every other value gives the day layout.
     */
    override fun getItemView(viewType: Int): Any {
        return when (viewType) {
            1 -> R.layout.item_weal_book

            else -> R.layout.item_weal_day
        }

    }

    /**
     * Uses each item's own type as the view type so that getItemView can pick its layout; with
     * null or empty data it defers to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data != null && data.isNotEmpty())
            data[position].type
        else
            super.getItemViewType(position)

    }

    /**
     * Type 0 items bind as ordinary tasks, and every other type binds as the reading row. The let
     * runs after holderTask only in the type 0 branch and hides the divider on the final position:
     * with 5 items, position 4 gets ivLine GONE and positions 0–3 get VISIBLE.
     */
    override fun onItemViewConvert(holder: CommonViewHolder?, item: DailyBenefit?, position: Int) {
        if (holder == null || item == null) return
        if (item.type == 0)
            holderTask(holder, item.tasks)
            .let {
                if(position==data.size-1)
                    holder.getView(R.id.ivLine).visibility = View.GONE
                else holder.getView(R.id.ivLine).visibility = View.VISIBLE
            }

        else
            holderReadTask(holder, item.welfareReadTask)
    }

    /**
     * A null task returns before any view is touched, so the row keeps whatever a recycled holder
     * last showed.
     */
    private fun holderTask(holder: CommonViewHolder, task: Task?) {
        if (task == null) return

        holder.getTextView(R.id.tvDialogueDuration).text = task.name

        // Only one reward is shown, checked in the order diamonds, VIP days, then crystals;
        // bookCurrency 0 and vip 3 gives "+3天VIP". If none is positive, the icon and amount text
        // are not reset.
        if (task.bookCurrency > 0) {
            holder.getImageView(R.id.ivDialogueIcon).setImageResource(R.mipmap.img_shubi_1)
            holder.getTextView(R.id.tvDialogueCoinAmount).text = "+${task.bookCurrency}钻石"
        } else if (task.vip > 0) {
            holder.getImageView(R.id.ivDialogueIcon).setImageResource(R.mipmap.img_yaoqing_vip)
            holder.getTextView(R.id.tvDialogueCoinAmount).text = "+${task.vip}天VIP"
        } else if (task.crystal > 0) {

            holder.getImageView(R.id.ivDialogueIcon)
                .setImageResource(R.mipmap.img_yonghu_shuijing)
            holder.getTextView(R.id.tvDialogueCoinAmount).text = "+${task.crystal}水晶"
        }
        holder.getTextView(R.id.tvReadingTaskDescription).text = task.requirement

        // allowFinish false means the task is done, and it gets a light background with a fixed
        // label. Otherwise the label comes from the jump code; a jump outside 1–5 leaves the
        // button text unchanged.
        if(!task.allowFinish){
            (holder.getView(R.id.btnGoToRead) as AppCompatButton).text = "已完成"
            (holder.getView(R.id.btnGoToRead) as AppCompatButton).setBackgroundResource(R.drawable.bg_radius_light_orange_gradient_d29)
        }else{
            (holder.getView(R.id.btnGoToRead)as AppCompatButton).setBackgroundResource(R.drawable.bg_radius_orange_gradient_d29)
            when(task.jump){
                1 -> holder.getTextView(R.id.btnGoToRead).text = "去阅读"
                2-> holder.getTextView(R.id.btnGoToRead).text = "去付费"
                3-> holder.getTextView(R.id.btnGoToRead).text = "去登录"
                4 -> holder.getTextView(R.id.btnGoToRead).text = "去抽卡"
                5 -> holder.getTextView(R.id.btnGoToRead).text = "去观看"
            }

        }
        // The listener is attached in both states but checks allowFinish on the captured task at
        // click time, so a finished task's button swallows the click.
        holder.getView(R.id.btnGoToRead).setOnClickListener {
            if(task.allowFinish)
                onDailyBenefitClickListener?.onItemClick(task)

        }

    }


    /**
     * The overall button state comes from the last entry in tasks; an empty list makes the index
     * -1 and throws. The progress bar is scaled as if there were 6 steps: progress 3 gives 3 / 6 ×
     * 100 = 50.
     */
    private fun holderReadTask(holder: CommonViewHolder, welfareReadTask: WelfareReadTask?) {
        if (welfareReadTask == null) return
        val tasks = welfareReadTask.tasks
        val task = tasks[tasks.size-1]
        // Reading the last step's allowFinish lets the whole row show as completed only when that
        // final step can no longer be finished.
        if(!task.readTask.allowFinish)
        {
            (holder.getView(R.id.btnGoToReadEarn)as AppCompatButton).text = "已完成"
        }else{
            (holder.getView(R.id.btnGoToReadEarn)as AppCompatButton).text = "去阅读"
        }
        holder.getTextView(R.id.tvReadEarnDuration).text = welfareReadTask.name
        holder.getTextView(R.id.tvReadEarnCoinAmount).text = "最高${welfareReadTask.maxBookCurrency}钻石"
        holder.getTextView(R.id.tvReadEarnDescription).text = welfareReadTask.requirement

        holder.getImageView(R.id.ivReadEarnIcon).setImageResource(R.mipmap.img_shubi_1)
        // The click is gated on the last step's allowFinish but forwards the first step's
        // readTask. Any exception thrown while handling the click is caught and printed, so it
        // does not propagate out of the click handler.
        holder.getView(R.id.btnGoToReadEarn).setOnClickListener {

            try{
                if(task.readTask.allowFinish)
                onDailyBenefitClickListener?.onItemClick(tasks[0].readTask)
            }catch (e : Exception){
                e.printStackTrace()
            }
        }

        //设置进度条
        LogUtils.i(TAG, "welfareReadTask.progress:" + welfareReadTask.progress)
        (holder.getView(R.id.pbClaimBookCoin) as ProgressBar).setProgress(
            (welfareReadTask.progress / 6f * 100).toInt()
        )

        //显示  列表
        tasks.forEachIndexed { index, readTask ->
            disReadTime(holder,readTask,index)
        }

    }


    /**
     * index picks the matching child in llAward and llReadTime. Both layouts need at least as many
     * TextView children as there are tasks, otherwise getChildAt returns null and the cast fails.
     */
    private fun disReadTime(holder: CommonViewHolder, readTask: ReadTask,index: Int){
        LogUtils.i(TAG, "index:" + index)

        val llAward = holder.getView(R.id.llAward) as LinearLayout
        val llReadTime = holder.getView(R.id.llReadTime) as LinearLayout

        val goldBookCoin = llAward.getChildAt(index) as TextView
        val tvReadTime = llReadTime.getChildAt(index) as TextView
        //阅读任务
        LogUtils.i(TAG,"readTask:"+readTask)
        // Same reward priority as holderTask: diamonds, then VIP days, then crystals, and 0 when
        // none is positive. This number feeds the claim and claimed labels below.
        val goldCount = if (readTask.readTask.bookCurrency > 0) {
            readTask.readTask.bookCurrency
        } else if (readTask.readTask.vip > 0) {
            readTask.readTask.vip
        } else if (readTask.readTask.crystal > 0) {
            readTask.readTask.crystal
        } else 0
        val resources = context.resources
        when (readTask.readTask.status) {
            // Locked: the award slot shows an icon and amount through setAwardLocked, and the time
            // slot shows the required minutes. Listeners are replaced with null or a no-op so
            // handlers from a recycled row cannot fire.
            state_locked -> {
                setAwardLocked(goldBookCoin,readTask.readTask)
                tvReadTime.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                // target is divided as an integer, so a target of 150 shows "2分钟".
                tvReadTime.text = "${readTask.readTask.target / 60}分钟"
                tvReadTime.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_a6a6a6
                    )
                )

                tvReadTime.setOnClickListener(null)
                goldBookCoin.setOnClickListener {
                    // 未解锁
                }

            }

            // Unlocked: the award slot becomes a claim button, and the time slot keeps the plain
            // minutes style used by the locked state.
            state_unlocked -> {
                goldBookCoin.setPadding(
                    resources.getDimension(R.dimen.dp_2).toInt(),
                    goldBookCoin.paddingTop,
                    goldBookCoin.paddingRight,
                    goldBookCoin.paddingBottom
                )
                goldBookCoin.gravity = Gravity.CENTER
                // Clears any icon that setAwardLocked placed on this recycled slot, and the 2dp
                // padding above replaces its 5dp padding.
                goldBookCoin.setCompoundDrawables(null, null, null, null)
                goldBookCoin.setBackgroundResource(R.mipmap.img_lingqu_qianse)
                goldBookCoin.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_de972d
                    )
                )
                goldBookCoin.text = "领取$goldCount"
                // The task id is passed to the listener as a string.
                goldBookCoin.setOnClickListener {
                    onDailyBenefitClickListener?.onClaimReadTimeAward(
                        readTask.readTask.taskId.toString()
                    )
                }
                tvReadTime.setOnClickListener(null)

                tvReadTime.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                tvReadTime.text = "${readTask.readTask.target / 60}分钟"
                tvReadTime.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_a6a6a6
                    )
                )
            }

            // Claimed: the award slot shows the collected amount, and the time slot's look and
            // click now depend on the paired video task.
            state_claimed -> {
                goldBookCoin.setPadding(
                    resources.getDimension(R.dimen.dp_2).toInt(),
                    goldBookCoin.paddingTop,
                    goldBookCoin.paddingRight,
                    goldBookCoin.paddingBottom
                )
                goldBookCoin.gravity = Gravity.CENTER
                goldBookCoin.setOnClickListener {
                    // 已领取
                }
                goldBookCoin.setCompoundDrawables(null, null, null, null)
                goldBookCoin.setBackgroundResource(R.mipmap.img_lingqu_qianse)
                goldBookCoin.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_de972d
                    )
                )
                goldBookCoin.text = "已领$goldCount"

                //再领
                setReadTimeClaimed(tvReadTime, readTask.readTask, readTask.videTask)
            }
        }

    }

    //再领
    private fun setReadTimeClaimed(
        tvReadTime: TextView,
        readTimeTask: Task,
        videTask: Task
    ) {
        // The previous handler is cleared first, so only a locked video task ends up with a
        // clickable time slot.
        tvReadTime.setOnClickListener(null)
        when (videTask.status) {
            // A locked video task turns the time slot into a bordered "再领" button that shows the
            // video reward; unlocked or claimed video tasks fall back to the plain minutes text.
            state_locked -> {
                tvReadTime.setBackgroundResource(R.drawable.bg_radius_lightbeige_line_gray_d6)
                tvReadTime.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_normal
                    )
                )
                // Uses the same diamonds, VIP, crystal priority, applied here to the video task's
                // own reward.
                val goldCoin = when {
                    videTask.bookCurrency > 0 -> {
                        videTask.bookCurrency
                    }
                    videTask.vip > 0 -> {
                        videTask.vip
                    }
                    videTask.crystal > 0 -> {
                        videTask.crystal
                    }
                    else -> 0
                }
                tvReadTime.text = "再领$goldCoin"
                tvReadTime.setOnClickListener {
                    // The whole video task is passed to the listener, not just its id.
                    onDailyBenefitClickListener?.againClaimReadTimeAward(videTask)
                }
            }
            state_unlocked -> {
                tvReadTime.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                val readTime = readTimeTask.target / 60
                tvReadTime.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_a6a6a6
                    )
                )
                tvReadTime.text = "${readTime}分钟"
            }
            state_claimed -> {
                tvReadTime.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                val readTime = readTimeTask.target / 60
                tvReadTime.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_a6a6a6
                    )
                )
                tvReadTime.text = "${readTime}分钟"
            }
        }
    }

    /**
     * Gives a locked award slot a left icon followed by the amount, using 5dp padding and vertical
     * centering. Each drawable gets bounds set to its intrinsic size, because setCompoundDrawables
     * draws with the drawable's current bounds and would otherwise show nothing.
     */
    private fun setAwardLocked(goldBookCoin: TextView,readTimeTask: Task) {
        goldBookCoin.gravity = Gravity.CENTER_VERTICAL
        val resources = context.resources
        goldBookCoin.setPadding(
            resources.getDimension(R.dimen.dp_5).toInt(),
            goldBookCoin.paddingTop,
            goldBookCoin.paddingRight,
            goldBookCoin.paddingBottom
        )
        goldBookCoin.compoundDrawablePadding = resources.getDimension(R.dimen.dp_5).toInt()
        val bookDrawable =
            ContextCompat.getDrawable(context, R.mipmap.img_shubi_1)
        bookDrawable?.setBounds(
            0, 0, bookDrawable.intrinsicWidth,
            bookDrawable.intrinsicHeight
        )

        val vipDrawable =
            ContextCompat.getDrawable(context, R.mipmap.img_yaoqing_vip)
        vipDrawable?.setBounds(
            0, 0, vipDrawable.intrinsicWidth,
            vipDrawable.intrinsicHeight
        )

        val crystalDrawable =
            ContextCompat.getDrawable(context, R.mipmap.img_yonghu_shuijing)
        crystalDrawable?.setBounds(
            0, 0, crystalDrawable.intrinsicWidth,
            crystalDrawable.intrinsicHeight
        )

        goldBookCoin.setBackgroundResource(R.mipmap.img_lingqu_qianse)
        goldBookCoin.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_de972d
            )
        )

        // Uses the same priority as the other reward checks. When no reward is positive, the
        // diamond icon is shown with bookCurrency, which at that point is zero or negative.
        when{
            (readTimeTask.bookCurrency >0 )-> {
                goldBookCoin.setCompoundDrawables(bookDrawable, null, null, null)
                goldBookCoin.text = readTimeTask.bookCurrency.toString()
            }
            (readTimeTask.vip >0 )-> {
                goldBookCoin.setCompoundDrawables(vipDrawable, null, null, null)
                goldBookCoin.text = readTimeTask.vip.toString()
            }
            (readTimeTask.crystal >0 )-> {
                goldBookCoin.setCompoundDrawables(crystalDrawable, null, null, null)
                goldBookCoin.text = readTimeTask.crystal.toString()
            }
            else -> {
                goldBookCoin.setCompoundDrawables(bookDrawable, null, null, null)
                goldBookCoin.text = readTimeTask.bookCurrency.toString()
            }
        }


    }



    /**
     * Receives every click from this adapter. onItemClick comes from both the task button and the
     * reading row button, onClaimReadTimeAward from an unlocked award slot, and
     * againClaimReadTimeAward from a locked video time slot.
     */
    interface OnDailyBenefitClickListener {
        fun onItemClick(tasks: Task)
        fun onClaimReadTimeAward(taskId: String)
        fun againClaimReadTimeAward(videTask: Task)
    }
}
