package com.renberia.lib.module.crystal

import com.renberia.lib.bean.engagement.BoxUnlockResponse
import com.renberia.lib.bean.engagement.UserBoxProcessRecord
import com.renberia.lib.bean.engagement.UserWorkProgress

/**
 * 说明:宝箱对话执行
 */
interface IConversationPage {
    var chestsLists: List<UserBoxProcessRecord>

    /**
     * 用户聊天对话
     * @param chatMessage String 用户消息内容
     * @return Boolean 返回用户当个消息解锁成功
     */
    suspend fun updateConversationProcess(chatMessage: String): Boolean

    /**
     * 主动请求宝箱达消息计数
     */
    suspend fun requestChestsSate(): UserWorkProgress

    /**
     * 获取宝箱达到进度文本
     * @param chestNumber Int 第几个宝箱
     * @return StringLDP user_CHAT_box_progress
     */
    fun getUnlockProgressText(chestNumber: Int): String

    /**
     * 获取宝箱是否已开启
     * @param chestNumber Int 第几个宝箱
     * @return Boolean 返回当前宝箱是否已开启
     */
    fun isChestUnlocked(chestNumber: Int): Boolean

    /**
     * Takes a box ID string, unlike isChestUnlocked and getUnlockProgressText, which take a
     * chestNumber index.
     */
    suspend fun unlockBox(boxId: String): BoxUnlockResponse

}
