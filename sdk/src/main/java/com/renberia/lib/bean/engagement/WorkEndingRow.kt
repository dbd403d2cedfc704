package com.renberia.lib.bean.engagement

/**
 * @description:见字聊章节结局列表
 */
data class WorkEndingRow(
    /**
     * 故事名称
     */
    val workName: String,
    /**
     * 章节数（第几章）
     */
    val plotNum: String
)
