/*
 * Holds user profile values in which only userImage may be null, and both currencies are Double.
 */
package com.renberia.lib.bean.engagement

data class UserInfoResponse(
    val crystal: Long,
    val exp: Long,
    val charm: Long,
    val nickName: String,
    val icon: String,
    val background: String,
    val userImage: String?,
    val vip: Boolean,
    val bookCurrency: Double,
    val interactionCurrency: Double
)
