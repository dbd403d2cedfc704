/*
 * Shows a bottom sheet of preset danmaku hint strings as wrapping chips, and tapping the handle
 * bar toggles it between a short and a tall height. Hints come from danmuTextWhitelist. They are
 * either stored before onCreate and loaded by initAdapter, or pushed straight into the adapter by
 * setData afterwards. Tapping a chip passes the string through the adapter's listener to this
 * popup's onItemClickListener. Taps on the outer frame, the root view or the close icon dismiss
 * the sheet.
 */
package com.renberia.app.module.story.chat.dailog

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.renberia.app.R
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.danmu.DanMuChannelSettingView
import com.renberia.app.databinding.DialogDanmakuInputPromptBinding

class DanmakuInputPromptDialog(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_danmaku_input_prompt
    }

    var clRootView: View? = null
    var viewBind: DialogDanmakuInputPromptBinding? = null
    var ivClose: ImageView? = null
    override fun onCreate() {
        super.onCreate()
        clRootView = findViewById(R.id.clRootView)
        ivClose = findViewById(R.id.ivClose)
        val llLine = findViewById<View>(R.id.llLine)
        val flRootView = findViewById<View>(R.id.flRootView)
        flRootView.setOnClickListener {
            dismiss()
        }
        val rvDanMuHintList = findViewById<RecyclerView>(R.id.rvDanMuHintList)
        initAdapter(rvDanMuHintList)

        // isExtend starts false, so the first tap grows the sheet and the next one shrinks it
        // back.
        llLine.setOnClickListener {
            if (isExtend) {
                shrinkEditDanMu()
            } else {
                extendEditDanMu()
            }
        }
        ivClose?.setOnClickListener {
            dismiss()
        }
        rootView.setOnClickListener {
            dismiss()
        }
        // Consume clicks on the content so they don't reach the dismissing root view
        clRootView?.setOnClickListener {
        }
    }

    var barrageHintAdapter: BarrageHintAdapter? = null
    /**
     * WRAP with ROW lays chips left to right and starts a new line when a row is full. STRETCH
     * makes the chips in one line equally tall.
     */
    private fun initAdapter(rvDanMuHintList: RecyclerView) {
        barrageHintAdapter = BarrageHintAdapter()
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexWrap = com.google.android.flexbox.FlexWrap.WRAP
        layoutManager.flexDirection = com.google.android.flexbox.FlexDirection.ROW
        layoutManager.alignItems = com.google.android.flexbox.AlignItems.STRETCH
        rvDanMuHintList.layoutManager = layoutManager
        rvDanMuHintList.adapter = barrageHintAdapter

        // data is non-null here only if setData ran before onCreate. Otherwise the list stays
        // empty until setData is called.
        data?.danmuTextWhitelist?.let {
            barrageHintAdapter?.setItemList(it)
        }
        // The forwarder reads this popup's onItemClickListener when a chip is tapped, so that
        // listener can be assigned after creation.
        barrageHintAdapter?.onItemClickListener = (object : OnItemClickListener<String>{
            override fun onItemClick(view: View, t: String, position: Int) {
                onItemClickListener?.onItemClick(view, t, position)
            }

        })
    }

    fun setData(data: DanMuChannelSettingView) {
        this.data = data
        barrageHintAdapter?.setItemList(data.danmuTextWhitelist)
    }

    /**
     * The close icon is visible only in the tall state.
     */
    fun extendEditDanMu() {
        isExtend = true
        ivClose?.visibility = View.VISIBLE
        startAnimal(context.resources.getDimension(R.dimen.dp_600).toInt())
    }

    fun shrinkEditDanMu() {
        ivClose?.visibility = View.GONE
        isExtend = false
        startAnimal(context.resources.getDimension(R.dimen.dp_252).toInt())
    }

    /**
     * Animates clRootView's height from its current height to the target over 300 ms. It reassigns
     * layoutParams on every frame so the view lays itself out again. getDimension returns pixels
     * as a float, and toInt truncates them. Nothing happens if clRootView is null.
     */
    private fun startAnimal(height: Int) {
        val valueAnimator = clRootView?.let { ValueAnimator.ofInt(it.height, height) }
        valueAnimator?.addUpdateListener { animator ->
            val value = animator.animatedValue as Int
            val layoutParams = clRootView?.layoutParams
            layoutParams?.height = value
            clRootView?.layoutParams = layoutParams
        }
        valueAnimator?.duration = 300
        valueAnimator?.start()
    }

    var isExtend = false

    private var data: DanMuChannelSettingView? = null

    /**
     * Passes this instance to an XPopup builder with dragging and the shadow background turned
     * off. The object returned by asCustom is not kept here.
     */
    init {
        // 初始化弹窗

        XPopup.Builder(context)
            .enableDrag(false)
            .isThreeDrag(false)
            .hasShadowBg(false) // 设置为无阴影背景
            .asCustom(this)
    }

    var onItemClickListener: OnItemClickListener<String>? = null

    class BarrageHintAdapter: CommonAdapter<String>() {
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_barrage_hint
        }

        var onItemClickListener: OnItemClickListener<String>? = null

        /**
         * A null hint still has its text set, but tapping it forwards nothing.
         */
        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            hint: String?,
            position: Int
        ) {
            val tvDanMuHint = holder?.getView(R.id.tvDanMuHint) as TextView?
            tvDanMuHint?.text = hint
            tvDanMuHint?.setOnClickListener { view ->
                hint?.let {
                    onItemClickListener?.onItemClick(view, hint, position)
                }
            }
        }
    }
}
