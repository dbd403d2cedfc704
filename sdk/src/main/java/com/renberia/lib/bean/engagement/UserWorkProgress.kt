package com.renberia.lib.bean.engagement

/**
 * 作品进度
 */
data class UserWorkProgress(
    /**
     * 聊天记录
     */
    val records: List<UserBoxProcessRecord>,
    /**
     * 结局列表
     */
    val endings: List<WorkEndingRow>,
    /**
     * 当前章节聊天记录数
     */
    val curChatNum: Int,
    /**
     * 当前章节最新结局名字
     */
    val workEndingTts: String

)
