/*
 * Contract for getting the sign-in sound URL and the visitor-pay switch.
 */
package com.renberia.app.manager.config

interface IEngagementConfig {

    /**
     * 获取签到音效资源
     */
    suspend fun getSignInEffectsAudioUrl(): String?

    /**
     * 是否开启游客付费
     */
    fun isVisitorPay(): Boolean

}
