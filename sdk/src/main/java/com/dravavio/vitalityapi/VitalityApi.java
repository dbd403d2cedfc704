/*
 * Client for the reward endpoints under /api/v2/sdk/jiaoyou/rewards, built on BaseAPI. Each method
 * builds its URL with concatRequestURL and, where needed, serializes a Map with JsonConverter as
 * the body. It then passes everything to the inherited request together with the expected result
 * type and the caller's callback. The returned string is whatever request returns. Only
 * queryUserRewards adds its own parsing step between request and the caller.
 */
package com.dravavio.vitalityapi;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VitalityApi extends BaseAPI {
    private static final String TAG = "VitalityApi";

    /**
     * Takes a QiWuService and hands it unchanged to BaseAPI.
     */
    public VitalityApi(QiWuService qiWuService) {
        super(qiWuService);
    }

    /**
     * 查询用户活力值
     *
     * @param apiCallback 回调结果，返回score
     * @return requestId
     */
    public String queryUserRewards(final APICallback<Integer> apiCallback) {
        // Requests the raw body as a String and extracts the score itself. optInt returns 0 when
        // score is missing or not numeric: {"score":120} gives 120, but {} gives 0. Text that is
        // not a JSON object throws JSONException instead.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/user_info"), true, null, null, null, true, String.class, new APICallback<String>() {

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            apiCallback.onSuccess(jsonObject.optInt("score"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Calls this wrapper's own onError, so parse failures reach
                            // apiCallback by the same path as request failures.
                            onError(new ErrorInfo("解析score失败", null, TAG, ""));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        apiCallback.onError(errorInfo);
                    }
                }
        );
    }

    /**
     * 查询当前任务列表
     *
     * @param callback 回调结果
     * @return requestId
     */
    public String queryVitalityTaskList(final APICallback<List<RewardsTaskBean>> callback) {
        // getListType is passed instead of a Class literal, matching the callback's
        // List<RewardsTaskBean> result.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/tasks"), true, null, null, null, true, getListType(RewardsTaskBean.class), callback);
    }

    /**
     * 分享奖励
     *
     * @param callback 回调结果
     * @return requestId
     */
    public String updateShare(final APICallback<Void> callback) {
        // Sends no body and expects a Void result, so the callback only signals success or error.
        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/share_once"), true, null, null, null, true, Void.class, callback);
    }

    /**
     * 聊天时长奖励，每次聊天上报最近一段时间内的聊天时长
     *
     * @param addSecond 本次聊天增加的时长
     * @param callback  回调结果
     * @return requestId
     */
    public String updateUseTime(int addSecond, final APICallback<Void> callback) {
        // The seconds go under key addSecond; for example, 90 puts addSecond → 90 into the map
        // before JsonConverter builds the body.
        Map<String, Object> map = new HashMap<>();
        map.put("addSecond", addSecond);
        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/usetime"), true, null, null, JsonConverter.toJson(map), true, Void.class, callback);
    }

    /**
     * 查询厂家微信
     *
     * @param callback 回调结果
     * @return requestId
     */
    public String queryCompanyWeChat(final APICallback<WeChatCompanyBean> callback) {
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/get_weixin"), true, null, null, null, true, WeChatCompanyBean.class, callback);
    }

    /**
     * 兑换工单
     *
     * @param workName     工单名称
     * @param categoryName 工单类别，同controlId
     * @param callback     回调结果
     * @return requestId
     */
    public String exchangeWork(String workName, String categoryName, final APICallback<Void> callback) {
        // categoryName is sent under the key controlId.
        Map<String, Object> map = new HashMap<>();
        map.put("workName", workName);
        map.put("controlId", categoryName);
        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/exchange_work"), true, null, null, JsonConverter.toJson(map), true, Void.class, callback);
    }

    /**
     * 查询兑换对应的活力值价格
     *
     * @param callback 回调结果
     * @return requestId
     */
    public String queryExchangePrice(final APICallback<ExchangePriceBean> callback) {
        // Uses the same endpoint as queryVitalityExchange, but decodes into ExchangePriceBean
        // instead of VitalityExchange.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/exchange_price"), true, null, null, null, true, ExchangePriceBean.class, callback);
    }

    /**
     * 发花
     *
     * @param flowerCount 鲜花数量
     * @param workName    工单名称
     * @param callback    回调结果
     * @return requestId
     */
    public String sendFlowerWithVitality(int flowerCount, String workName, APICallback<Void> callback) {
        // The flower count goes under key count, next to workName.
        Map<String, Object> map = new HashMap<>();
        map.put("count", flowerCount);
        map.put("workName", workName);
        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/send_flowers"), true, null, null, JsonConverter.toJson(map), true, Void.class, callback);
    }

    /**
     * 领取奖励
     *
     * @param taskId   taskId
     * @param callback 回调结果
     * @return requestId
     */
    public String adoptVitality(int taskId, final APICallback<Void> callback) {
        // Unlike the other reward actions, this is a GET with the id in the query string: taskId 7
        // gives receive_rewards?taskId=7.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/receive_rewards?taskId=" + taskId), true, null, null, null, true, Void.class, callback);
    }

    public String updateWatchAd(final APICallback<Void> callback) {
        // Posts an empty map as the body, whereas updateShare passes no body.
        HashMap<String, Object> map = new HashMap<>();
        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/finish_ad"), true, null, null, JsonConverter.toJson(map), true, Void.class, callback);
    }

    /**
     * 一键领取
     *
     * @param callback 回调结果
     * @return requestId
     */
    public String adoptAllVitality(final APICallback<Void> callback) {
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/receive_all"), true, null, null, null, true, Void.class, callback);
    }

    /**
     * 邀请好友信息查询
     *
     * @param callback 回调结果
     * @return requestId
     */
    public String queryFriendInfo(final APICallback<List<FriendBean>> callback) {
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/invitation_list"), true, null, null, null, true, getListType(FriendBean.class), callback);
    }

    /**
     * 活力值兑换列表查询
     *
     * @param callback 回调结果
     * @return requestId
     */
    public String queryVitalityExchange(final APICallback<VitalityExchange> callback) {
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/exchange_price"), true, null, null, null, true, VitalityExchange.class, callback);
    }

    /**
     * 兑换VIP
     *
     * @param days     天数
     * @param callback 回调结果
     * @return requestId
     */
    public String exchangeVip(int days, final APICallback<Void> callback) {
        // The day count goes under key days, for example days → 30.
        HashMap<String, Object> map = new HashMap<>();
        map.put("days", days);
        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/exchange_vip"), true, null, null, JsonConverter.toJson(map), true, Void.class, callback);
    }

    /**
     * 消耗活力值
     *
     * @param totalConsume 总共消耗的数量
     * @param callback     回调结果
     * @return requestId
     */
    public String consumeReward(int totalConsume, final APICallback<Void> callback) {
        // The amount is passed under key consume without a range check, so zero or negative values
        // are sent as given.
        Map<String, Object> map = new HashMap<>();
        map.put("consume", totalConsume);
        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/rewards/consume_reward"), true, null, null, JsonConverter.toJson(map), true, Void.class, callback);
    }
}
