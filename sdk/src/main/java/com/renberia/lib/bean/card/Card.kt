/*
 * Data class for one card's ids, names, media URLs, quantity, score, star level and timestamps,
 * with generated equality and copy.
 */
package com.renberia.lib.bean.card

data class Card(val id: String,
                val name: String,
                val alias: String,
                val profile: String,
                val profileAudioUrl: String,
                val picUrl: String,
                val disabledPicUrl: String,
                val quantity: Long,
                val simpleName: String,
                val chineseName: String,
                var newRecord: Boolean,
                val animationUrl: String?,
                val profileBtnText: Boolean?,
                val rewardScore: Long,
                val cardTookAudioUrl: String,
                val starLevel: Int,
                val lastGetTime: Long,
                val sexType: Int
)
