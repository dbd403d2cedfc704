/*
 * Immutable value holding one user's cert record, with its ids, state, create and expire times,
 * amount, vipDuration, type and rule.
 */
package com.renberia.app.bean.account

data class UserVirtualCertConn(
    val id: String,
    val userId: String,
    val certId: Int,
    val state: Int,
    val createTime: Long,
    val expireTime: Long,
    val name: String,
    val amount: Float,
    val vipDuration: Long,
    val certType: Int,
    val rule: String,
)
