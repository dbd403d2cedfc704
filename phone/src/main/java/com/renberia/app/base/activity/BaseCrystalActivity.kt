/*
 * Hosts a subclass's own view binding inside a shared frame that has a back button and a user-info
 * header. getRootViewBind inflates the outer layout. onSupportCreate creates the CrystalViewModel,
 * adds the child binding's root to flContent, requests user data and refreshes the header through
 * CrystalHelp once a SUCCESS state arrives. onResume refreshes the header again.
 */
package com.renberia.app.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.renberia.app.databinding.ActivityBaseCrystalBinding
import com.renberia.app.help.CrystalHelp
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.lib.livedata.StateData

abstract class BaseCrystalActivity<T : ViewBinding> : KotlinBaseActivity<ActivityBaseCrystalBinding>() {

    protected lateinit var viewChildBind: T


    lateinit var crystalViewModel: CrystalViewModel


    override fun getRootViewBind(): ActivityBaseCrystalBinding =
        ActivityBaseCrystalBinding.inflate(LayoutInflater.from(context))

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        crystalViewModel = ViewModelProvider(this).get(CrystalViewModel::class.java)

        // The getter in BaseCrystalWordsListActivity inflates a new binding on every read, so it
        // is read once here and the result is kept.
        viewChildBind = rootViewChildBind
        viewBinding.flContent.addView(viewChildBind.root)

        viewBinding.userInfo.ivBack.setOnClickListener { back() }

        crystalViewModel.getUserInfoCrystal()
        // Only a SUCCESS state updates the header; other states are ignored.
        crystalViewModel.userInfoData.observe(this) { data ->
            if (data.status == StateData.DataStatus.SUCCESS) viewBinding.userInfo.run {
                CrystalHelp.setCrystalValue(
                    ivUserIcon,
                    tvUserName,
                    tvCharmValue,
                    tvCrystalValue,
                )
            }
        }


    }

    override fun onResume() {
        super.onResume()
        viewBinding.userInfo.run {
            CrystalHelp.setCrystalValue(
                ivUserIcon,
                tvUserName,
                tvCharmValue,
                tvCrystalValue,
            )
        }
    }

    abstract val rootViewChildBind: T

}
