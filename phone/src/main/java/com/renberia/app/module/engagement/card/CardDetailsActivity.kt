/*
 * Hosts an activity that only inflates ActivityCardDetailsBinding as its root view; its view, data
 * and event setup hooks are all empty.
 */
package com.renberia.app.module.engagement.card

import android.view.LayoutInflater
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityCardDetailsBinding

class CardDetailsActivity : KotlinBaseActivity<ActivityCardDetailsBinding>() {

    override fun initView() {

    }

    override fun initData() {

    }

    override fun getRootViewBind(): ActivityCardDetailsBinding {
        return ActivityCardDetailsBinding.inflate(LayoutInflater.from(this))
    }

    override fun initEvent() {

    }
}
