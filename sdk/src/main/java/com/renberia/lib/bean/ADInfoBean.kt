/*
 * Serializable record of one ad's state: Int flags track load, render, click, put-down, exposure
 * and containment, while nullable fields hold ids, platform, content details, ecpm, errors and
 * timestamps.
 */
package com.renberia.lib.bean

import java.io.Serializable

class ADInfoBean : Serializable {
    @JvmField
    var isLoad: Int = 0
    @JvmField
    var isRender: Int = 0
    @JvmField
    var isClick: Int = 0
    @JvmField
    var isPutDown: Int = 0
    @JvmField
    var isExposure: Int = 0
    @JvmField
    var isContains: Int = 0
    var error: String? = null
    var message: String? = null
    var code: String? = null
    var uuid: String? = null
    var adAPPId: String? = null//APPID
    var thirdAdID: String? = null//广告id
    var adType: String? = null //广告类型
    var adPlatform: String? = null//广告平台
    var ad_desc: String? = null//广告描述
    var ad_title: String? = null//广告标题
    var ad_content_type: String? = null//广告内容类型
    var ad_video_duration: String? = null//视频时长
    var ecpm: String? = null//ecpm
    var localAdAppId: String? = null//appId
    var createTime: Long? = null//创建时间
    var endTime: Long? = null//结束时间
}
