package com.renberia.lib.module.crystal

import com.renberia.lib.bean.engagement.UserInfoResponse

/**
 * 说明:水晶系统
 */
interface ICrystalSystem {

    /**
     * crystal
     */
    var crystals: Int

    /**
     * charm
     */
    var charm: Int

    /**
     * 请求用户信息（水晶，积分，人口属性）
     * 请求当章节进度和所有宝箱索引状态
     * @return UserInfoResponse
     */
    suspend fun getUserInfo(): UserInfoResponse

}
