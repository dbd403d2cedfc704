/*
 * Opens the chat screen for a named story and checks a tag list for a VIP marker.
 */
package com.renberia.app.help

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.dravavio.tool.utils.BundleUtil
import com.renberia.app.module.story.chat.ChatActivity

class StoryHelp {

    companion object {

        /**
         * 启动聊天Activity
         * @param storyName
         */
        fun openChatActivity(storyName: String?) {
            if (!TextUtils.isEmpty(storyName)) {
                // Starts ChatActivity from the top activity with request code 1 and passes the
                // name under the key StoryName. A null or empty name starts nothing.
                ActivityUtils.startActivityForResult(
                        BundleUtil.newBuilder().putString("StoryName", storyName).build(),
                        ActivityUtils.getTopActivity(), ChatActivity::class.java, 1)
            }
        }

        fun isVip(list: List<String>): Boolean {
            for (str in list) {
                // Only the exact, case-sensitive string VIP matches, so an empty list returns
                // false.
                if ("VIP" == str) {
                    return true
                }
            }
            return false
        }
    }
}
