/*
 * Shows a coin balance and opens the two record screens. initView gives the balance text a
 * semi-bold typeface and fills it through BaseHelp's formatNumber. initEvent sends the
 * receive-record row to ClaimRecordActivity and the expense-record row to ExpenseRecordActivity.
 */
package com.renberia.app.module.account.interactive

import android.content.Intent
import android.view.LayoutInflater
import com.renberia.app.base.BaseHelp
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentInteractiveCoinBinding
import com.renberia.app.help.FontsHelp

class InteractiveCoinFragment: KotlinBaseFragment<FragmentInteractiveCoinBinding>(),BaseHelp {

    override fun getRootViewBind(): FragmentInteractiveCoinBinding = FragmentInteractiveCoinBinding.inflate(LayoutInflater.from(context))

    override fun initView() {

        if (viewBinding == null) return
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvBalance)
        // The balance is the fixed value 1000 and initData is empty, so nothing updates it later.
        viewBinding?.tvBalance?.setText(formatNumber(1000))
    }

    override fun initEvent() {

        // This early return on a null binding keeps the `!!` accesses below from throwing.
        if (viewBinding == null) return

        viewBinding!!.clReceiveRecord.setOnClickListener {
            startActivity(Intent(context,ClaimRecordActivity::class.java))
        }

        viewBinding!!.clExpenseRecord.setOnClickListener {
            startActivity(Intent(context,ExpenseRecordActivity::class.java))
        }
    }

    override fun initData() {


    }

}
