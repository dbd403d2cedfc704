/*
 * Shows DanMu items as text bubbles at random non-overlapping spots inside this layout, each
 * scaling and fading in, holding, then fading out. addDanMuList runs a background loop that hands
 * one item every interval ms to addDanmu on the main thread, while the isOpenDanMu flag stays set.
 * addDanmu reserves a rectangle in danmuRects under lock and frees it when its animation ends.
 * openDanMu and closeDanMu set the flag and restart or clear the feed. Tapping another user's
 * bubble stops its animation and opens a like/report popup whose actions go to
 * OnDanMuClickListener.
 */
package com.renberia.app.module.story.chat.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LogUtils
import com.renberia.app.R
import com.renberia.app.manager.engamement.danmu.DanMu

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DanMuContentView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * The feed loop checks this before each item, so it must be true before addDanMuList runs, or
     * the loop stops at once.
     */
    private var isOpenDanMu = false
    /**
     * Last list passed to addDanMuList, kept so openDanMu can replay it and updateDanMu can patch
     * its items in place.
     */
    private var danMuList: List<DanMu>? = null
    private var onDanMuClickListener: OnDanMuClickListener? = null
    /**
     * clearDanMu cancels this job, and the loop's isActive check then ends it before the next
     * item.
     */
    var addDanMuJob: Job? = null

    /**
     * Pause in milliseconds between two bubbles.
     */
    var interval = 600L
    /**
     * Whole life of a bubble in milliseconds; it must be at least 2000, or the hold animator gets
     * a negative duration, which ValueAnimator rejects.
     */
    var showTime = 5000L

    /**
     * Guards danmuRects while bubbles are placed, released or cleared.
     */
    private val lock = Any()
   val TAG: String = "DanMuContent"

   private val danmuList: MutableList<DanMu> = mutableListOf()
   /**
    * Every inflated bubble, kept so removeDanMu can find them by tag and clearDanMu can detach
    * them.
    */
   private val textViewList: MutableList<View> = mutableListOf()
   private val danmuRects = mutableListOf<Rect>() // 记录已放置的弹幕的矩形

    fun addDanMuList(danMuList: List<DanMu>) {
        clearDanMu()
        this.danMuList = danMuList

        addDanMuJob = GlobalScope.launch(Dispatchers.IO) {
            for (i in danMuList) {
                if (isActive&&isOpenDanMu){
                    // Views may only be touched on the main thread, so each item is posted there;
                    // the IO loop only sets the pace.
                    GlobalScope.launch(Dispatchers.Main) { addDanmu(i) }
                }else{
                    break
                }
                SystemClock.sleep(interval)
            }
        }
    }

    fun addDanmu(danmu: DanMu) {
        danmuList.add(danmu)
        val danmuView = View.inflate(context, R.layout.item_danmu_text, null)?:return
        danmuView.tag=danmu.fortId
        val danmuTextView = danmuView.findViewById<TextView>(R.id.tvDanMu)
        danmuTextView.text = danmu.content
        val defaultColor = ContextCompat.getColor(context, R.color.color_FEAE35)
        danmuTextView.setTextColor(if (danmu.isOwn) defaultColor else Color.WHITE)
        textViewList.add(danmuView)
        addView(danmuView)

        val layoutParams = danmuView.layoutParams as LayoutParams
        // Pinning all four edges to this layout lets the biases place the bubble anywhere, from 0
        // (left/top) to 1 (right/bottom).
        layoutParams.startToStart = id
        layoutParams.endToEnd = id
        layoutParams.topToTop = id
        layoutParams.bottomToBottom = id


        var overlap: Boolean
        var newRect: Rect
        var i = 0
        synchronized(lock) {
            // Tries up to 100 random spots until one misses every reserved rectangle; rectangles
            // that only touch at an edge do not count as overlapping.
            do {
                layoutParams.verticalBias =  (Math.random()).toFloat()
                layoutParams.horizontalBias = (Math.random()).toFloat()
                danmuView.layoutParams = layoutParams
                // Zero specs are UNSPECIFIED, so the bubble reports its natural size before
                // layout.
                measureChild(danmuView, 0, 0)

                // 计算新的矩形
                val x = (layoutParams.horizontalBias * width).toInt()
                // Approximate box: with width 1000 and a horizontal bias of 0.3, left is 300 and
                // right is 300 plus the bubble width.
                val y = (layoutParams.verticalBias *height).toInt()

                newRect = Rect(x, y, x + danmuView.measuredWidth, y + danmuView.measuredHeight)


                overlap = checkOverlap( newRect)
                i++
            } while (overlap&& i<100)
            LogUtils.i(TAG,"newRect$newRect  overlap:$overlap")

            // No free spot was found, so this item is not shown.
            if (overlap){
                removeView(danmuView)
                return
            }
            if (i<100){
                addRect( newRect)
            }
       }


        danmuView.visibility = VISIBLE
        // With showTime 5000, scale and fade-in run from 0 to 500 ms, the hold runs from 1000 to
        // 4000 ms, and the fade-out runs from 5000 to 5500 ms.
        val scaleAnimatorX = ObjectAnimator.ofFloat(danmuView, "scaleX", 0f, 1f)
        val scaleAnimatorY = ObjectAnimator.ofFloat(danmuView, "scaleY", 0f, 1f)
        scaleAnimatorX.duration = 500
        scaleAnimatorY.duration = 500

        val alphaAnimator1 = ObjectAnimator.ofFloat(danmuView, "alpha", 0f, 1f)
        alphaAnimator1.duration = 500

        val alphaAnimator2 = ObjectAnimator.ofFloat(danmuView, "alpha", 1f, 1f)
        alphaAnimator2.duration = showTime - 2000

        alphaAnimator2.startDelay = 500

        val alphaAnimator3 = ObjectAnimator.ofFloat(danmuView, "alpha", 1f, 0f)
        alphaAnimator3.duration = 500
        alphaAnimator3.startDelay = showTime - 500

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleAnimatorX).with(scaleAnimatorY).with(alphaAnimator1)
            .before(alphaAnimator2).before(alphaAnimator3)

        // Set by a tap, so onAnimationEnd leaves a bubble with an open popup in place.
        var cancel = false

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!cancel) {
                    danmuView.visibility = INVISIBLE
                    postDelayed({
                        removeView(danmuView)
                    }, 200)
                    // Frees the spot for later bubbles.
                    synchronized(lock) { danmuRects.remove(newRect) }

                }
            }

            override fun onAnimationCancel(animation: Animator) {
                cancel = true
            }
        })

        danmuView.setOnClickListener {
            LogUtils.i(TAG, "点击弹幕:$danmu")
            if (danmu.isOwn) return@setOnClickListener
           cancel=true
            // Pausing keeps the set from ending, so the bubble stays fully visible; the popup's
            // dismiss listener removes it.
            animatorSet.pause()
            danmuView.clearAnimation()
            danmuView.alpha = 1f
            showPopWindow(it, danmu)

        }
        animatorSet.start()



    }

    /**
     * Items are matched by fortId and get the server-side fields copied onto them, so a later
     * replay carries them.
     */
    fun updateDanMu(data: DanMu) {

        danMuList?.forEach {
            if (it.fortId == data.fortId) {
                it.id = data.id
                it.workName = data.workName
                it.plotId = data.plotId
                it.authorId = data.authorId
            }
        }
    }

    /**
     * Only hides matching bubbles; they stay attached and their animations keep running.
     */
    fun removeDanMu(fortId: Int) {
        textViewList.forEach {
            if (it.tag == fortId) {
                it.visibility = GONE
                LogUtils.i(TAG, "当前弹幕隐藏:$fortId")
            }
        }

    }


    private fun addRect( rect: Rect) {

        danmuRects.add(rect)
    }

    private fun checkOverlap(rect: Rect): Boolean {
        danmuRects.forEach {
            if (Rect.intersects(it, rect)) {
                return true
            }
        }
        return false
    }

    /**
     * Runs before every new feed, so at most one feed job and one set of bubbles exist at a time.
     */
    private fun clearDanMu() {
        addDanMuJob?.cancel()
        danmuList.clear()
        textViewList.forEach {
            removeView(it)
        }
        textViewList.clear()
        synchronized(lock) { danmuRects.clear() }
    }


    private fun showPopWindow(view: View, danmu: DanMu) {
        if (danmu.isOwn) return

        val popupWindow = PopupWindow(context)
        val inflate = LayoutInflater.from(context).inflate(R.layout.danmu_popup_layout, null)
        val likeButton = inflate.findViewById<ImageView>(R.id.likeButton)
        popupWindow.contentView = inflate
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
         val location= IntArray(2)
        view.getLocationOnScreen(location)
        popupWindow.contentView.measure(0,0)

        // Gravity 0 with screen coordinates puts the popup's bottom edge at the bubble's top,
        // aligned to its left.
        popupWindow.showAtLocation(view,0,location[0],location[1]-popupWindow.contentView.measuredHeight)
    view.postDelayed({popupWindow.dismiss()},3000)

        if ( danmu.isLiked){
            likeButton.setImageResource(R.mipmap.btn_danmu_like_press)
        }
        likeButton.setOnClickListener {
            if (danmu.isLiked){
                likeButton.setImageResource(R.mipmap.btn_appreciate)
            }else{
                likeButton.setImageResource(R.mipmap.btn_danmu_like_press)
            }
            // Schedules a further dismiss 3 seconds after the tap; the first one still fires.
            this.postDelayed({popupWindow.dismiss()},3000)
            onDanMuClickListener?.onLike(danmu)

        }
        inflate.findViewById<ImageView>(R.id.reportButton).setOnClickListener {
            popupWindow.dismiss()
            onDanMuClickListener?.onReported(danmu)
        }
        // However the popup closes, the tapped bubble is removed 200 ms later.
        popupWindow.setOnDismissListener {

            postDelayed({removeView(view)},200)
        }

    }


    fun setOnDanMuClickListener(onDanMuClickListener: OnDanMuClickListener) {
        this.onDanMuClickListener = onDanMuClickListener

    }


    /**
     * Sets the flag first, because the replayed feed checks it before each item.
     */
    fun openDanMu(){
        isOpenDanMu=true
        danMuList?.let {
            addDanMuList(it)
        }
    }


    fun closeDanMu(){
        clearDanMu()
        isOpenDanMu=false
    }
    /**
     * Receives the popup's like and report actions for the tapped item.
     */
    interface OnDanMuClickListener {
        fun onLike(danmu: DanMu)
        fun onReported(danmu: DanMu)
    }



}
