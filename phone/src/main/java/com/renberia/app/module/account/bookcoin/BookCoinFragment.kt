/*
 * Displays the user's book-coin balance and opens the claim-record or expense-record screen when
 * the matching row is tapped. The balance starts at 0 in initView and is fetched through
 * getUserInfoCrystal in initData. It is replaced only when userInfoData reports success with
 * non-null data.
 */
package com.renberia.app.module.account.bookcoin

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.renberia.app.base.BaseHelp
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentBookCoinBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.lib.livedata.StateData

class BookCoinFragment : KotlinBaseFragment<FragmentBookCoinBinding>(), BaseHelp {


    lateinit var crystalViewModel: CrystalViewModel

    override fun getRootViewBind(): FragmentBookCoinBinding {
        return FragmentBookCoinBinding.inflate(LayoutInflater.from(context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the lateinit is already set should the base class
        // run initData or initObserver during that call; reading it while unset throws.
        crystalViewModel = ViewModelProvider(this)[CrystalViewModel::class.java]
        super.onViewCreated(view, savedInstanceState)
    }


    override fun initView() {
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvBalance)
        viewBinding?.tvBalance?.text = "0"
    }

    override fun initData() {
        crystalViewModel.getUserInfoCrystal()
    }

    override fun initEvent() {
        if (viewBinding == null){
            return
        }
        // Copies the nullable binding into a local once the null check has passed, so the
        // listeners below need no further null handling.
        val viewBinding = viewBinding!!
        viewBinding.clReceiveRecord.setOnClickListener {
            val intent = Intent(context,BookClaimRecordActivity::class.java)
            startActivity(intent)
        }

        viewBinding.clExpenseRecord.setOnClickListener {
            val intent = Intent(context,BookExpenseRecordActivity::class.java)
            startActivity(intent)
        }
    }

    override fun initObserver() {
        super.initObserver()
        crystalViewModel.userInfoData.observe(this){
            if (it.status == StateData.DataStatus.SUCCESS){
                val userInfo = it.data
                if (userInfo != null) {
                    // The balance is converted to an Int so it shows as a whole number; errors or
                    // null data leave the text as it was, so a failed fetch keeps showing 0.
                    viewBinding?.tvBalance?.text = userInfo.bookCurrency.toInt().toString()
                }
            }
        }
    }
}
