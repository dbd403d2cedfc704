/*
 * Stores ad event records as ChatAdDaoEntity rows and uploads the unreported ones to the server.
 * addADInfo and updateADInfo each look up the row by uuid and hand off to the other when the row's
 * presence is not what they expect, so either entry point ends in an insert or an update.
 * changeDaoEntity does the field copying for both. reportedAdInfo sends the rows whose isPutDown
 * is 0 through MobileAPI and sets them to 1 on success.
 */
package com.renberia.app.manager.ad

import android.text.TextUtils

import com.dravavio.database_dravavio.Util.AdDataBaseAction
import com.dravavio.database_dravavio.bean.ChatAdDaoEntity
import com.dravavio.database_dravavio.db.ChatAdDaoEntityDao
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.json.JsonConverter
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.renberia.app.api.MobileAPI
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.lib.Global
import com.renberia.lib.bean.ADInfoBean
import com.renberia.lib.module.ad.IADInfoManger
import com.renberia.lib.utils.GsonUtil

import java.util.ArrayList

/**
 * All database work goes through AdDataBaseAction.getInstance(). Every public method except
 * deleteAllADInfo catches exceptions and only prints them, so failures show up in logs rather than
 * reaching callers.
 */
class ADInfoManger : IADInfoManger {
    val TAG = "ADInfoManger"
    /**
     * Key for the JSON list of ad records kept in LocalDataManager.
     */
    val fileName = "ADInfo"

    companion object {
        /**
         * Built on the first getInstance call; Kotlin's default lazy mode synchronizes this, so
         * concurrent first calls share one instance.
         */
        private val lazyInstance: ADInfoManger by lazy {
            ADInfoManger()
        }

        fun getInstance(): ADInfoManger {
            return lazyInstance
        }
    }

    override fun addADInfo(aDInfoBean: ADInfoBean?) {
        aDInfoBean ?: return
        try {
            // A lookup by uuid chooses between insert and update, so repeated calls for one uuid
            // update the existing row instead of adding another.
            val queryById = AdDataBaseAction.getInstance().queryById(aDInfoBean.uuid)
            //如果已经存储过这条广告数据，则进行更新操作
            if (queryById != null) {
                // updateADInfo repeats the lookup, finds the row and takes its update branch.
                updateADInfo(aDInfoBean)
                return
            }
            val entity = ChatAdDaoEntity()
            // Every bean field is copied, isPutDown included, so a bean that already carries 1 is
            // stored as reported and never uploaded by reportedAdInfo.
            changeDaoEntity(aDInfoBean, entity)
            AdDataBaseAction.getInstance().addOne(entity)
            LogUtils.i(TAG, "addADInfo:$aDInfoBean")
        } catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Runs on the background handler. It reads the stored list, drops an entry with the same uuid,
     * appends the bean and writes the whole list back. Example: stored [A(uuid 1), B(uuid 2)] plus
     * a new bean with uuid 1 gives [B, new].
     */
    private fun updateADInfoToText(aDInfoBean: ADInfoBean?) {
        LogUtils.i(TAG, "addADInfoToText: $aDInfoBean")
        Global.getBackgroundHandler().post {
            val data = queryAllADInfoToText()
            val data1 = isSameData(data, aDInfoBean)
            if (data1 != null) {
                data.remove(data1)
            }
            // For a null bean isSameData returned null and nothing is written, so the stored text
            // stays as it was.
            if (aDInfoBean != null) {
                data.add(aDInfoBean)
                val toJson = GsonUtil.toJson(data)
                LocalDataManager.getInstance().save(fileName, toJson)
            }
        }
    }

    /**
     * Returns the first entry whose non-null uuid equals the bean's uuid. It returns null when the
     * bean is null or nothing matches. Entries with a null uuid never match, even a bean whose
     * uuid is also null.
     */
    private fun isSameData(data: MutableList<ADInfoBean>, aDInfoBean: ADInfoBean?): ADInfoBean? {
        if (aDInfoBean == null) {
            return null
        }
        for (aDInfoBean1 in data) {
            if (aDInfoBean1 != null) {
                val isSame = aDInfoBean1.uuid != null && aDInfoBean1.uuid.equals(aDInfoBean.uuid)
                if (isSame) {
                    return aDInfoBean1
                }
            }
        }
        return null
    }

    override fun updateADInfo(aDInfoBean: ADInfoBean?) {
        try {
            LogUtils.i(TAG, "updateADInfo: $aDInfoBean")
            // The log call comes before this check, so a null bean is logged and then ignored.
            aDInfoBean ?: return
            val queryById = AdDataBaseAction.getInstance().queryById(aDInfoBean.uuid)
            //如果没有存储过这条数据，则进行存储
            if (queryById == null) {
                // addADInfo looks the row up again, finds nothing and inserts it.
                addADInfo(aDInfoBean)
                return
            }
            // The row becomes an exact copy of the bean. A bean carrying isPutDown 0 therefore
            // makes an already reported row eligible for upload again.
            changeDaoEntity(aDInfoBean, queryById)
            AdDataBaseAction.getInstance().update(queryById)
            LogUtils.i(TAG, "updateADInfo:$aDInfoBean")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns each row into a new ADInfoBean, the reverse of changeDaoEntity. On an exception it
     * returns the beans converted so far, which may be none.
     */
    override fun queryAllADInfo(): List<ADInfoBean> {
        val data = mutableListOf<ADInfoBean>()
        try {
            val queryAll = AdDataBaseAction.getInstance().queryAll()
            // An empty table returns an immutable empty list instead of the mutable data list.
            if (queryAll.size == 0) {
                return emptyList()
            }
            for (chatAdDaoEntity in queryAll) {
                val aDInfoBean = ADInfoBean()
                aDInfoBean.uuid = chatAdDaoEntity.uuid
                aDInfoBean.adType = chatAdDaoEntity.adType
                aDInfoBean.adAPPId = chatAdDaoEntity.adAPPId
                aDInfoBean.localAdAppId = chatAdDaoEntity.localAdAppId
                aDInfoBean.thirdAdID = chatAdDaoEntity.thirdAdID
                aDInfoBean.adPlatform = chatAdDaoEntity.adPlatform
                aDInfoBean.createTime = chatAdDaoEntity.createTime
                aDInfoBean.endTime = chatAdDaoEntity.endTime
                aDInfoBean.error = chatAdDaoEntity.error
                aDInfoBean.code = chatAdDaoEntity.code
                aDInfoBean.message = chatAdDaoEntity.message
                aDInfoBean.ecpm = chatAdDaoEntity.ecpm
                aDInfoBean.ad_title = chatAdDaoEntity.ad_title
                aDInfoBean.ad_desc = chatAdDaoEntity.ad_desc
                aDInfoBean.ad_content_type = chatAdDaoEntity.ad_content_type
                aDInfoBean.ad_video_duration = chatAdDaoEntity.ad_video_duration
                aDInfoBean.isContains = chatAdDaoEntity.isContains
                aDInfoBean.isLoad = chatAdDaoEntity.isLoad
                aDInfoBean.isRender = chatAdDaoEntity.isRender
                aDInfoBean.isExposure = chatAdDaoEntity.isExposure
                aDInfoBean.isClick = chatAdDaoEntity.isClick
                aDInfoBean.isPutDown = chatAdDaoEntity.isPutDown
                data.add(aDInfoBean)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return data
    }

    /**
     * Parses the JSON list stored under fileName. A missing or empty string gives an empty list.
     */
    private fun queryAllADInfoToText(): ArrayList<ADInfoBean> {
        val data = arrayListOf<ADInfoBean>()
        val json = LocalDataManager.getInstance().get(fileName)
        if (!TextUtils.isEmpty(json)) {
            val listType = object : TypeToken<List<ADInfoBean>>() {}.type
            val fromJson = GsonUtil.fromJson<Any>(json, listType)
            data.addAll(fromJson as ArrayList<ADInfoBean>)
        }
        return data
    }

    /**
     * Clears reported and unreported rows alike, and does not catch exceptions.
     */
    override fun deleteAllADInfo() {
        AdDataBaseAction.getInstance().deleteAll()
        LogUtils.i("deleteAllADInfo")
    }

    /**
     * After this, queryAllADInfoToText finds an empty string and returns an empty list.
     */
    private fun deleteAllADInfoToText() {
        LocalDataManager.getInstance().save(fileName, "")
    }

    override fun reportedAdInfo() {
        try {
            // Only rows still at isPutDown 0 are selected; rows set to 1 by an earlier successful
            // upload are skipped.
            val list = AdDataBaseAction.getInstance()
                .queryByQueryBuilder(ChatAdDaoEntityDao.Properties.IsPutDown.eq(0))
            LogUtils.i(TAG, "reportedAdInfo :" + JsonConverter.toJson(list))
            // When nothing is pending, no request is sent.
            if (list.size > 0) {
                val requestAPI = QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
                requestAPI.adEventTracking(list, object : APICallback<List<String>> {
                    override fun onSuccess(strings: List<String>?) {
                        // The returned strings are not inspected. Any success marks every sent
                        // entity as reported, for example 5 pending rows lead to 5 updates setting
                        // isPutDown to 1.
                        for (i in list.indices) {
                            val entity = list[i]
                            entity.isPutDown = 1
                            AdDataBaseAction.getInstance().update(entity)
                        }
                        LogUtils.i("reportedAdInfo success：" + list.size)
                    }

                    // The rows keep isPutDown 0, so the next reportedAdInfo call sends them again.
                    override fun onError(error: ErrorInfo) {
                        LogUtils.i("reportedAdInfo： 错误码：" + error.code + "   错误信息：" + error.info)
                    }
                })
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Overwrites every mapped column from the bean. queryAllADInfo does the reverse mapping, so a
     * new field must be added in both places.
     */
    private fun changeDaoEntity(
        aDInfoBean: ADInfoBean,
        chatAdDaoEntity: ChatAdDaoEntity
    ) {
        chatAdDaoEntity.uuid = aDInfoBean.uuid
        chatAdDaoEntity.adType = aDInfoBean.adType
        chatAdDaoEntity.adAPPId = aDInfoBean.adAPPId
        chatAdDaoEntity.localAdAppId = aDInfoBean.localAdAppId
        chatAdDaoEntity.thirdAdID = aDInfoBean.thirdAdID
        chatAdDaoEntity.adPlatform = aDInfoBean.adPlatform
        chatAdDaoEntity.createTime = aDInfoBean.createTime
        chatAdDaoEntity.endTime = aDInfoBean.endTime
        chatAdDaoEntity.error = aDInfoBean.error
        chatAdDaoEntity.code = aDInfoBean.code
        chatAdDaoEntity.message = aDInfoBean.message
        chatAdDaoEntity.ecpm = aDInfoBean.ecpm
        chatAdDaoEntity.ad_title = aDInfoBean.ad_title
        chatAdDaoEntity.ad_desc = aDInfoBean.ad_desc
        chatAdDaoEntity.ad_content_type = aDInfoBean.ad_content_type
        chatAdDaoEntity.ad_video_duration = aDInfoBean.ad_video_duration
        chatAdDaoEntity.isContains = aDInfoBean.isContains
        chatAdDaoEntity.isLoad = aDInfoBean.isLoad
        chatAdDaoEntity.isRender = aDInfoBean.isRender
        chatAdDaoEntity.isExposure = aDInfoBean.isExposure
        chatAdDaoEntity.isClick = aDInfoBean.isClick
        chatAdDaoEntity.isPutDown = aDInfoBean.isPutDown
    }

}
