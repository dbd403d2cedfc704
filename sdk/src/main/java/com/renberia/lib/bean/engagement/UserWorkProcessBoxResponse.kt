/*
 * Groups the record, ending and box level lists with a chat count and two Strings into one
 * immutable value.
 */
package com.renberia.lib.bean.engagement

data class UserWorkProcessBoxResponse(
    val records: List<UserBoxProcessRecord>,
    val endings: List<WorkEndingRow>,
    val curChatNum: Int,
    val workEndingTts: String,
    val rule: String,
    val boxLevels: List<BoxLevel>
)
