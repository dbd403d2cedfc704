/*
 * Shows a bottom popup where the user picks one or more report reasons for a danmaku and can tick
 * an option to mask the user, then passes the choices to a listener. On construction the popup
 * binds itself to an XPopup builder. onCreate then sets up the reason list, fills it and attaches
 * click handling, in that order. Selection is kept in the adapter's map from position to checked
 * state. The submit button turns that map back into reason labels.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.renberia.app.R
import com.renberia.app.utils.ToastUtil

class DanmakuReportDialog(context: Context) : BottomPopupView(context) {


    /**
     * Assigned in initView, which must run before initData and initEvent because both use it;
     * reading it before onCreate throws, as it is lateinit.
     */
    lateinit var reportReasonAdapter: ReportReasonAdapter

    /**
     * Receives the chosen labels and the mask checkbox state; when null, submitting still
     * dismisses but reports nothing.
     */
    var onDanmuReportClickListener: OnDanmuReportClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_danmaku_report
    }

    /**
     * Binds this view to a new XPopup builder as a custom popup; the builder is not kept and
     * nothing is shown here.
     */
    init {
        val xPopup: XPopup.Builder = XPopup.Builder(context)
        xPopup.asCustom(this)

    }


    override fun onCreate() {
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        val rvReportItems: RecyclerView = findViewById(R.id.rvReportItems)
        reportReasonAdapter = ReportReasonAdapter()
        // Wrap plus row direction lays the reason chips out left to right and starts a new line
        // when a row is full.
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        rvReportItems.layoutManager = flexboxLayoutManager
        rvReportItems.adapter = reportReasonAdapter
    }

    private fun initData() {
        // Twelve fixed labels whose list order sets each position, which is both the selectMap key
        // and the index getSelectList reads back.
        val list = arrayListOf("违法违规", "色情", "赌博诈骗", "人身攻击", "侵犯隐私", "垃圾广告", "引战", "剧透", "恶意刷屏", "内容不相关", "青少年不良信息", "其他")
        reportReasonAdapter.dataList = list

    }

    private fun initEvent() {

        // Tapping the popup's root view closes it without reporting anything.
        rootView.setOnClickListener {
            dismiss()
        }
        val cbIsMaskUser = findViewById<CheckBox>(R.id.cbIsMaskUser)
        findViewById<View>(R.id.btnSubmit).setOnClickListener {
            val selectList = reportReasonAdapter.getSelectList()
            // At least one reason is required; with none the popup stays open and a toast asks the
            // user to pick one.
            if (selectList.isNotEmpty()) {
                dismiss()
                onDanmuReportClickListener?.onReport(selectList, cbIsMaskUser.isChecked)
            } else {
                ToastUtil.show("请选择一个理由")
            }

        }
    }


    interface OnDanmuReportClickListener {
        fun onReport(list: List<String>, isMaskUser: Boolean)
    }



    class ReportReasonAdapter : CommonAdapter<String>() {
        /**
         * Position to checked state; unchecking stores false rather than removing the key, and a
         * position never toggled is absent and counts as unchecked.
         */
        val selectMap: HashMap<Int, Boolean> = hashMapOf()

        /**
         * Type 1 and type 2 get their own layouts; any other type uses the default layout.
         */
        override fun getItemView(viewType: Int): Any {
            return when (viewType) {
                2 -> {
                    R.layout.item_report_reason2
                }

                1 -> {
                    R.layout.item_report_reason1
                }

                else -> {
                    R.layout.item_report_reason
                }
            }
        }

        override fun getItemViewType(position: Int): Int {

            // Cycles three layouts by position, e.g. position 10 gives 10 % 3 = 1, so it uses
            // item_report_reason1, while positions 0, 3 and 6 keep the base view type.
            return when (position % 3) {
                0 -> {
                    super.getItemViewType(position)
                }

                1 -> {
                    1
                }

                2 -> {
                    2
                }

                else -> {
                    super.getItemViewType(position)
                }
            }
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, reason: String?, position: Int) {
            val tvReason = holder?.getView<TextView>(R.id.tvReason)
            tvReason?.text = reason
            val cbItem = holder?.getView<CheckBox>(R.id.cbItem)
            // Tapping anywhere on the row toggles the checkbox, which fires the change listener
            // below and so updates selectMap.
            holder?.itemView?.setOnClickListener {
                cbItem?.let {
                    it.isChecked = !it.isChecked
                }

            }
            // 设置 CheckBox 的选择监听器
            cbItem?.setOnCheckedChangeListener { _, isChecked ->
                selectMap[position] = isChecked
            }
        }

        /**
         * Returns the label at every position stored as true; the result follows HashMap iteration
         * order, not list order.
         */
        fun getSelectList(): List<String> {
            val strings: MutableList<String> = ArrayList()
            for ((key, value) in selectMap) {
                if (value) {

                    strings.add(data[key])
                }
            }
            return strings
        }
    }
}
