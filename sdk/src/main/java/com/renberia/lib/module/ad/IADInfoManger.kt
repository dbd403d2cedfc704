package com.renberia.lib.module.ad

import com.renberia.lib.bean.ADInfoBean

/**
 * 说明:广告播放进度管理
 */
interface IADInfoManger {

    /**
     * 广告AD进度数据新增
     * @param aDInfoBean ADInfoBean
     */
    fun addADInfo(aDInfoBean: ADInfoBean?)

    /**
     * 广告AD进度数据修改
     * @param aDInfoBean ADInfoBean
     */
    fun updateADInfo(aDInfoBean: ADInfoBean?)

    /**
     * 广告AD进度数据查询(全部)
     * @return List<ADInfoBean>
     */
    fun queryAllADInfo(): List<ADInfoBean>

    /**
     * 广告AD进度数据删除(全部)
     */
    fun deleteAllADInfo()

    /**
     * 上报广告播放进度
     */
    fun reportedAdInfo()
}
