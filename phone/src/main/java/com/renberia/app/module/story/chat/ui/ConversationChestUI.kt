/*
 * Wraps the given view in the BaseUI contract by overriding its view-setup and event-setup hooks.
 */
package com.renberia.app.module.story.chat.ui

import android.view.View
import com.renberia.app.base.BaseUI

class ConversationChestUI(view: View): BaseUI(view) {
    override fun initEvent() {

    }

    override fun initView(view: View) {

    }


}
