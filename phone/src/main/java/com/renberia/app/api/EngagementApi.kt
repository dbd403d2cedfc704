/*
 * Wraps the engagement endpoints as one-call methods on a request client: tasks and achievements,
 * rankings, collection boxes and progress, card draws and records, the user profile, favourites,
 * daily sign-in and the activity banner. Each method builds an optional query map or JSON body and
 * chooses an HTTP verb, a path and a response type. The path is resolved through concatRequestURL,
 * or through AppConfig.configUrl for the banner. It hands all of this, with the caller's callback,
 * to QiWuService.getInstance().request and returns what request returns. The class keeps no
 * fields, so the methods can be called in any order.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.json.JsonConverter
import com.google.gson.reflect.TypeToken
import com.renberia.lib.AppConfig
import com.renberia.lib.bean.card.CardDeck
import com.renberia.lib.bean.engagement.CardPageInfoResponse
import com.renberia.lib.bean.engagement.CardTakeRecordsResponse
import com.renberia.lib.bean.engagement.ExperienceLevel
import com.renberia.lib.bean.engagement.FavouriteWorkInfo
import com.renberia.lib.bean.engagement.ProgressReportResponse
import com.renberia.lib.bean.engagement.RankInfo
import com.renberia.lib.bean.engagement.RewardInfo
import com.renberia.lib.bean.engagement.SignInQueryFrontendResponseDTO
import com.renberia.lib.bean.engagement.SignInTakeRewardFrontendResponseDTO
import com.renberia.lib.bean.engagement.StoredWorkInfo
import com.renberia.lib.bean.engagement.TaskInfo
import com.renberia.lib.bean.engagement.TaskReceiveCount
import com.renberia.lib.bean.engagement.UnlockBoxResponse
import com.renberia.lib.bean.engagement.UserCardRecordResponse
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.bean.engagement.UserWorkProcessBoxResponse

/**
 * Requests go through QiWuService.getInstance() rather than the qiWuService given here, which only
 * reaches the BaseAPI constructor; concatRequestURL is inherited from BaseAPI.
 */
class EngagementApi(qiWuService: QiWuService) : BaseAPI(qiWuService) {

    /**
     * 获取任务列表(待完成任务)
     */
    fun getTaskList(callback: APICallback<List<TaskInfo>>?): String? {
        // An anonymous TypeToken subclass keeps the List element type that erasure would drop from
        // List<TaskInfo>::class, so request receives the full generic type to parse into.
        val type = object : TypeToken<List<TaskInfo>>() {}.type
        return QiWuService.getInstance().request(
            "GET",
            concatRequestURL("/api/v2/sdk/novel/task"),
            true, null, null, null, true, type, callback
        )
    }

    /**
     * 获取成就列表(已完成任务)
     */
    fun getAchievementList(callback: APICallback<List<TaskInfo>>?): String? {
        val type = object : TypeToken<List<TaskInfo>>() {}.type
        return QiWuService.getInstance().request(
            "GET",
            concatRequestURL("/api/v2/sdk/novel/task/achieve"),
            true, null, null, null, true, type, callback
        )
    }

    /**
     * 领取任务奖励
     * @param taskId 任务ID
     */
    fun receiveTaskReward(taskId: String, callback: APICallback<RewardInfo>?): String? {
        // The body serialises to {"taskId": taskId}; getTaskReceiveCount uses the same path with
        // GET, so the verb alone separates claiming a reward from counting claimable ones.
        val body = mapOf("taskId" to taskId)
        val type = object : TypeToken<RewardInfo>() {}.type
        return QiWuService.getInstance().request(
            "POST",
            concatRequestURL("/api/v2/sdk/novel/task/receive"),
            true, null, null, JsonConverter.toJson(body), true, type, callback
        )
    }

    /**
     * 获取可领取任务数量
     */
    fun getTaskReceiveCount(callback: APICallback<TaskReceiveCount>?): String? {
        val type = object : TypeToken<TaskReceiveCount>() {}.type
        return QiWuService.getInstance().request(
            "GET",
            concatRequestURL("/api/v2/sdk/novel/task/receive"),
            true, null, null, null, true, type, callback
        )
    }

    /**
     * 打开应用任务
     */
    fun updateOpenApp(callback: APICallback<Void>?): String? {
        // No query or body is sent, and the response type is Void, so no payload is parsed for the
        // callback.
        return QiWuService.getInstance().request(
            "POST",
            concatRequestURL("/api/v2/sdk/novel/app/open"),
            true, null, null, null, true, Void::class.java, callback
        )
    }

    /**
     * 获取排行列表
     * @param type 排行版类型
     */
    fun getRank(type: Int, callback: APICallback<RankInfo>?): String? {
        // The rank type goes into the query map as an Int; getRankPage passes RankInfo::class.java
        // instead of a TypeToken, which yields the same type for a non-generic class.
        val params = mapOf("type" to type)
        return QiWuService.getInstance().request(
            "GET",
            concatRequestURL("/api/v2/sdk/novel/rank"),
            true, null, params, null, true,
            object : TypeToken<RankInfo>() {}.type, callback
        )
    }

    /**
     * 获取排行分页列表
     * @param type 排行版类型
     * @param page 下一页页码
     * @param lastRank 上页最后一个item的名次
     * @param lastScore 上页最后一个item的分数
     */
    fun getRankPage(type: Int, page: Int, lastRank: Int, lastScore: Int, callback: APICallback<RankInfo>?): String? {

        // Besides the page number, the query carries the previous page's last rank and score, e.g.
        // type=1, page=2, lastRank=20, lastScore=350 after a first page that ended at rank 20 with
        // score 350.
        val params = mapOf(
            "type" to type,
            "page" to page,
            "lastRank" to lastRank,
            "lastScore" to lastScore
        )
        return QiWuService.getInstance().request(
            "GET",
            concatRequestURL("/api/v2/sdk/novel/rank/page"),
            true, null, params, null, true,
            RankInfo::class.java, callback
        )
    }

    /**
     * 获取同人共创图鉴等级信息
     */
    fun getExperienceLevel(callback: APICallback<ExperienceLevel>?): String? {
        val type = object : TypeToken<ExperienceLevel>() {}.type
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/rank/user"),
            true, null, null, null, true, type, callback
        )
    }

    /**
     * 获取同人共创图鉴宝箱列表
     */
    fun getUserWorkProcessBox(callback: APICallback<UserWorkProcessBoxResponse>?): String? {
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/user/workprocess/box"),
            true, null, null, null, true, UserWorkProcessBoxResponse::class.java, callback
        )
    }

    /**
     * 领取图鉴宝箱
     */
    fun unlockBoxes(boxId: String, callback: APICallback<UnlockBoxResponse>?): String? {
        // Although named params, this map is serialised as the JSON body {"boxId": boxId} and is
        // not sent as a query.
        val params = mapOf("boxId" to boxId)
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/user/workprocess/boxes/unlock"),
            true, null, null, JsonConverter.toJson(params), true,
            UnlockBoxResponse::class.java, callback
        )
    }

    /**
     * 图鉴进度解锁上报
     */
    fun reportProgress(
        workName: String,
        plotNum: String,
        process: Int,
        callback: APICallback<ProgressReportResponse>?
    ): String? {
        // process travels as an Int, while workName and plotNum are strings; reportWorkEnding
        // posts to this same path with process fixed at 100.
        val body = mapOf(
            "workName" to workName,
            "plotNum" to plotNum,
            "process" to process
        )
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/workprocess/unlock"),
            true, null, null, JsonConverter.toJson(body), true,
            ProgressReportResponse::class.java, callback
        )
    }

    /**
     * 获取静态页面图片信息
     */
    fun getCardPageInfo(callback: APICallback<CardPageInfoResponse>?): String? {
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/card/take/pageinfo"),
            true, null, null, null, true, CardPageInfoResponse::class.java, callback
        )
    }

    /**
     * 抽取单张卡牌
     */
    fun drawSingleCard(callback: APICallback<CardDeck>?): String? {
        return takeCard("SINGLE_TIMES", callback)
    }

    /**
     * 十连抽
     */
    fun drawTenCards(callback: APICallback<CardDeck>?): String? {
        return takeCard("TEN_TIMES", callback)
    }

    /**
     * Single and ten-card draws share this one POST, and only the "method" value differs, giving
     * {"method":"SINGLE_TIMES"} or {"method":"TEN_TIMES"} as the JSON body.
     */
    private fun takeCard(
        method: String,
        callback: APICallback<CardDeck>?
    ): String? {
        val params = mapOf("method" to method)
        val type = object : TypeToken<CardDeck>() {}.type
        return QiWuService.getInstance().request(
            "POST",
            concatRequestURL("/api/v2/sdk/novel/card/take"),
            true, null, null, JsonConverter.toJson(params), true, type, callback
        )
    }

    /**
     * 我的获得卡牌接口
     */
    fun getUserCardRecords(
        pageNo: Int,
        pageSize: Int,
        callback: APICallback<UserCardRecordResponse>?
    ): String? {
        // The paging values are turned into strings here, whereas getCardTakeRecords puts Int
        // values in its query map.
        val params = mapOf(
            "pageNo" to pageNo.toString(),
            "pageSize" to pageSize.toString()
        )
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/user/cards"),
            true, null, params, null, true,
            UserCardRecordResponse::class.java, callback
        )
    }

    /**
     * 记录牌组
     */
    fun reportCardVisit(
        cardId: String,
        callback: APICallback<Unit>?
    ): String? {
        val params = mapOf("cardId" to cardId)
        // The response type is Unit::class.java, unlike the Void that the other methods without a
        // result payload use.
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/user/card/visit"),
            true, null, null, JsonConverter.toJson(params), true,
            Unit::class.java, callback
        )
    }

    /**
     * 获取抽卡记录
     */
    fun getCardTakeRecords(
        pageNo: Int = 1,
        pageSize: Int = 10,
        callback: APICallback<CardTakeRecordsResponse>?
    ): String? {
        // The defaults give page 1 with 10 records. Because callback comes last and has no
        // default, a caller relying on the defaults must name it, e.g. getCardTakeRecords(callback
        // = cb).
        val params = mapOf("pageNo" to pageNo, "pageSize" to pageSize)
        return QiWuService.getInstance().request(
            "GET",
            concatRequestURL("/api/v2/sdk/novel/card/take/records"),
            true, null, params, null, true,
            CardTakeRecordsResponse::class.java, callback
        )
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(callback: APICallback<UserInfoResponse>?): String? {
        // updateUserImage posts to this same path, so GET reads the profile and POST changes the
        // avatar.
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/user"),
            true, null, null, null, true, UserInfoResponse::class.java, callback
        )
    }

    /**
     * 获取收藏/追踪的作品列表
     */
    fun getFavouriteWorks(callback: APICallback<List<FavouriteWorkInfo>>?): String? {
        val type = object : TypeToken<List<FavouriteWorkInfo>>() {}.type
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/works/fav"),
            true, null, null, null, true, type, callback
        )
    }

    /**
     * 获取收藏夹列表
     */
    fun getStoredWorks(callback: APICallback<List<StoredWorkInfo>>?): String? {
        val type = object : TypeToken<List<StoredWorkInfo>>() {}.type
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/works/stored"),
            true, null, null, null, true, type, callback
        )
    }

    /**
     * 获取签到信息
     */
    fun getSignInRecords(callback: APICallback<SignInQueryFrontendResponseDTO>?): String? {
        val type = object : TypeToken<SignInQueryFrontendResponseDTO>() {}.type
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/sign-in/query"),
            true, null, null, null, true, type, callback
        )
    }

    /**
     * 正常签到（不翻牌），签到后立即返回已经签到过的信息
     */
    fun signInNormal(
        callback: APICallback<SignInQueryFrontendResponseDTO>?
    ): String? {
        // The POST carries no body, and the reply is parsed into the same DTO as getSignInRecords,
        // so the caller gets the updated sign-in state without a second query.
        val type = object : TypeToken<SignInQueryFrontendResponseDTO>() {}.type
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/sign-in/normal"),
            true, null, null, null, true, type, callback
        )
    }

    /**
     * 补签，传入asc排序的签到列表的index，返回的数据同查询接口
     */
    fun signInPassed(
        dayOffset: Int,
        callback: APICallback<SignInQueryFrontendResponseDTO>?
    ): String? {
        // The offset is sent in the JSON body as {"dayOffset": n}, and the reply uses the query
        // DTO.
        val body = mapOf("dayOffset" to dayOffset)
        val type = object : TypeToken<SignInQueryFrontendResponseDTO>() {}.type
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/sign-in/passed"),
            true, null, null, JsonConverter.toJson(body), true, type, callback
        )
    }

    /**
     * 领取没翻到的宝箱给钻石，或领取普通宝箱
     */
    fun takeSignInReward(
        signInId: String, takeSlotType: String?,
        callback: APICallback<SignInTakeRewardFrontendResponseDTO>?
    ): String? {
        // signInId is sent under the key "indexedCount", and takeSlotType is added only when it is
        // non-null. For example, signInId "3" with null gives {"indexedCount":"3"}, and with a
        // slot type t it gives {"indexedCount":"3","takeSlotType":t}.
        val body = mutableMapOf<String, String>()
        body["indexedCount"] = signInId
        takeSlotType?.let {
            // 转钻和领取普通奖励
            body["takeSlotType"] = it
        }
        val type = object : TypeToken<SignInTakeRewardFrontendResponseDTO>() {}.type
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/sign-in/reward"),
            true, null, null, JsonConverter.toJson(body), true, type, callback
        )
    }

    /**
     * 查询活动Banner
     */
    fun queryEngamementBanner(callback: APICallback<String>): String = QiWuService
        .getInstance()
        .request(
            "GET",
            "${AppConfig.configUrl}/res/config/api/home_activity_banner",
            true, null, null, null, true, String::class.java, callback
        )

    /**
     * 同人头像设置
     * ‼️ API版本：v2
     * @param userImage 选择的头像
     */
    fun updateUserImage(
        userImage: String,
        callback: APICallback<Void>?
    ): String? {
        // The body is {"userImage": userImage}, posted to the path that getUserInfo reads with
        // GET.
        val body = mapOf(
            "userImage" to userImage
        )
        // TypeToken<Void> resolves to the same type as the Void::class.java passed directly by
        // updateOpenApp.
        val type = object : TypeToken<Void>() {}.type
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/user"),
            true, null, null, JsonConverter.toJson(body), true, type, callback
        )
    }

    /**
     * 通过sdk上报作品的阅读时长，
     */
    fun reportWorkUseTime(
        useTime: Int,
        callback: APICallback<Void>?
    ): String? {
        // The JSON key is lower-case "usetime", so useTime 120 is sent as {"usetime":120}.
        val body = mapOf(
            "usetime" to useTime
        )
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/task/usetime"),
            true, null, null,
            JsonConverter.toJson(body), true,
            object : TypeToken<Void>() {}.type, callback
        )
    }

    /**
     * 上报完结的作品名字，增加图鉴进度
     */
    fun reportWorkEnding(
        workName: String,
        callback: APICallback<Void>?
    ): String? {
        // Uses the endpoint of reportProgress, but with process fixed at 100, no plotNum and a
        // Void response instead of ProgressReportResponse. For example, workName "A" sends
        // {"workName":"A","process":100}.
        val body = mapOf(
            "workName" to workName,
            "process" to 100
        )
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/workprocess/unlock"),
            true, null, null,
            JsonConverter.toJson(body), true,
            object : TypeToken<Void>() {}.type, callback
        )
    }
}
