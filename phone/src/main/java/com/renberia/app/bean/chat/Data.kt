/*
 * Groups the fields of one chat record as an immutable value. It carries a NestedData, lists of
 * PlotPath and Dialog, and a SupplierDetail. Several lists are typed List<Any>, so their elements
 * keep no declared shape.
 */
package com.renberia.app.bean.chat

/**
 * All 25 properties are non-null vals, so building a Data requires every value. The generated copy
 * shares the nested lists rather than duplicating them.
 */
data class Data(
    val asr: String,
    val code: Int,
    val botStatus: String,
    val data: NestedData,
    val plotPaths: List<PlotPath>,
    val workStoryInfos: List<Any>,
    val title: String,
    val pageStatus: Int,
    val responseType: Int,
    val extraChatKey: String,
    val plotImgUrl: String,
    val logs: List<Any>,
    val recommendMsgList: List<Any>,
    val mainChatKey: String,
    val botName: String,
    val confidence: Double,
    val dialogList: List<Dialog>,
    val showedWorkName: String,
    val mediaList: List<Any>,
    val aipioneerUsername: String,
    val search_result_type: String,
    val expire: Int,
    val bot_ver: Int,
    val workType: Int,
    val supplierDetail: SupplierDetail,
)
