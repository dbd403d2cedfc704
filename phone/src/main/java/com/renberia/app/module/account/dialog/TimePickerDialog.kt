/*
 * Shows a bottom popup with two non-cyclic wheels, years 2010 to 2029 and months 1 to 12, that
 * open on the current year and month. The wheels' selection listeners copy the chosen numeric
 * values into selectedYear and selectedMonth, which are first seeded from the current date. The
 * constructor registers the popup with XPopup. initPopupContent inflates the layout before
 * onCreate wires the data and buttons, so viewBinding is usable only from then on.
 */
package com.renberia.app.module.account.dialog

import android.content.Context
import android.view.LayoutInflater
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.databinding.DialogTimePickerBinding
import com.renberia.app.utils.TimeFormatUtil

class TimePickerDialog(context: Context) : BottomPopupView(context) {
    lateinit var viewBinding: DialogTimePickerBinding

    /**
     * Called by the confirm button, while the cancel and close buttons only dismiss.
     */
    var onDialogConfirmListener: OnDialogConfirmListener<String>? = null
    /**
     * Null until initData runs, then holds a year value such as 2024 rather than a wheel index.
     */
    var selectedYear:Int?=null
    var selectedMonth:Int?=null

    init {
        XPopup.Builder(context)
            .enableDrag(false)
            .isThreeDrag(false)
            .hasShadowBg(true)
            .asCustom(this)
    }

    override fun initPopupContent() {
        // This must happen before onCreate, whose init steps all read viewBinding.
        viewBinding = DialogTimePickerBinding.inflate(LayoutInflater.from(context))
        bottomPopupContainer.addView(viewBinding.root)

        super.initPopupContent()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
        initObserver()
    }

    private fun initData() {
        val mYearList=ArrayList<TimeBean>()
        val mMonthList=ArrayList<TimeBean>()
        // Both strings are parsed with toInt, so a month of "03" becomes 3 and wheel index 2.
        val currentMonth = TimeFormatUtil.getFormattedTime(System.currentTimeMillis(),"MM")
        val currentYear = TimeFormatUtil.getFormattedTime(System.currentTimeMillis(),"yyyy")

        for (i in 2010..2029){
            mYearList.add(TimeBean(i,"${i}年"))
        }

        for (i in 1..12){
            mMonthList.add(TimeBean(i,"${i}月"))
        }

        val mYearAdapter=TimeWheelAdapter(mYearList)
        val mMonthAdapter = TimeWheelAdapter(mMonthList)


        with(viewBinding){
            wvYear.setCyclic(false)
            // The year list starts at 2010, so today's year is index (year - 2010).
            wvYear.currentItem = currentYear.toInt() - 2010

            wvMonth.setCyclic(false)
            wvYear.adapter = mYearAdapter
            wvMonth.adapter = mMonthAdapter

            // it is the wheel index, and the adapter list maps index 5 to year 2015.
            wvYear.setOnItemSelectedListener {
                selectedYear = mYearAdapter.items[it].time
            }
            wvMonth.setOnItemSelectedListener {
                selectedMonth = mMonthAdapter.items[it].time
            }

            // Seeds both fields from today so they hold values even if the user never scrolls,
            // e.g. March 2024 gives year index 14 and month index 2.
            try {
                selectedYear = mYearAdapter.items[currentYear.toInt() - 2010].time
                selectedMonth = mMonthAdapter.items[currentMonth.toInt() -1].time
                wvMonth.currentItem = currentMonth.toInt() - 1
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initEvent() {
        with(viewBinding){
            btnCancel.setOnClickListener {
                dismiss()
            }
            ivClose.setOnClickListener {
                dismiss()
            }
            btnConfirm.setOnClickListener {
                onDialogConfirmListener?.onConfirm("")
            }
        }
    }

    private fun initObserver() {}

    private fun initView() {}
}
