/*
 * Wraps the app's backend calls on top of BaseAPI. Each public method builds a request body,
 * usually a HashMap serialized to JSON, and hands it with a URL from concatRequestURL or
 * serviceHost to request, returning the string that request returns. Most config lookups share one
 * shape: a POST to the dispatch endpoint whose body names an inner path, method and a params JSON
 * string carrying a field key, with the reply parsed into a bean class. Several public methods
 * wrap a String-typed call in an anonymous callback that parses the raw JSON and reports through
 * the caller's callback, routing parse failures to onError. User and channel ids are read from
 * QiWuService at call time, and the class keeps no fields besides TAG.
 */
package com.renberia.app.api;

import android.text.TextUtils;

import com.dravavio.database_dravavio.bean.ChatAdDaoEntity;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.CommonResponse;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.RegistryManager;
import com.dravavio.storyapi.StoryListItem;
import com.dravavio.tool.json.JsonConverter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.renberia.app.bean.AccountCancelConfig;
import com.renberia.app.bean.AdRewardConfigBean;
import com.renberia.app.bean.AppShareConfig;
import com.renberia.app.bean.InputMode;
import com.renberia.app.bean.PayPageSettingEntity;
import com.renberia.app.bean.Sex;
import com.renberia.app.bean.TutorialSettingConfig;
import com.renberia.app.bean.UserPortrait;
import com.renberia.app.manager.BuriedPointData;
import com.renberia.app.module.pay.SkillPayData;
import com.renberia.app.module.version.AppCheckUpdateEntity;
import com.renberia.app.utils.JsonPathUtils;
import com.renberia.lib.bean.ADInfoBean;
import com.renberia.lib.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileAPI extends BaseAPI {

    private static final String TAG = "MobileAPI";

    public MobileAPI(QiWuService service) {
        super(service);
    }

    /**
     * 查询最新版本
     */
    public String queryCheckUpdate(APICallback<AppCheckUpdateEntity> callback){
        // The dispatch body describes an inner GET call: path and method name the call to forward,
        // and params is put in as a ready-made JSON string, not a nested map, so field selects
        // which config block comes back.
        Map<String, Object> body = new HashMap<>();
        body.put("path", "/api/app/hint");
        body.put("method", "GET");

        body.put("params", "{\"field\":\"appCheckUpdate\"}");

        // This one goes through the QiWuService singleton's request instead of the inherited
        // request the other methods use, with the same argument order.
        return QiWuService.getInstance().request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"),
                true, null, null, JsonConverter.toJson(body),true, AppCheckUpdateEntity.class, callback);

    }

    /**
     * 查询账号注销配置
     */
    public String queryAccountCancelConfig(APICallback<AccountCancelConfig> callback){
        Map<String, Object> body = new HashMap<>();
        body.put("path", "/api/app/hint");
        body.put("method", "GET");

        body.put("params", "{\"field\":\"accountCancel\"}");

        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"),
                true, null, null, JsonConverter.toJson(body),
                true, AccountCancelConfig.class, callback);
    }

    /**
     * 查询轮播广告
     */
    public String queryBanner(APICallback<String> callback){
        Map<String, Object> body = new HashMap<>();
        body.put("path", "/api/app/hint");
        body.put("method", "GET");

        // Typed as String.class, so the caller receives the banner config as raw JSON text and
        // does its own parsing.
        body.put("params", "{\"field\":\"CycleScrollView\"}");

        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"),
                true, null, null, JsonConverter.toJson(body),
                true, String.class, callback);
    }

    /**
     * 查询 - 新手引导 配置
     */
    public String queryTutorialGuide(APICallback<TutorialSettingConfig> callback){
        Map<String, Object> body = new HashMap<>();
        body.put("path", "/api/app/hint");
        body.put("method", "GET");

        body.put("params", "{\"field\":\"tutorialSetting\"}");

        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"),
                true, null, null, JsonConverter.toJson(body),
                true, TutorialSettingConfig.class, callback);
    }

    /**
     * 是否完成 - 新手引导
     */
    public String queryGuideComplete(APICallback<Boolean> callback){
        // The server reply is taken as plain text and reduced to a Boolean in the wrapper callback
        // below, so the caller never sees the raw list.
        return request("GET", concatRequestURL("/api/v1/user/teach-items/completed"),
                true, null, null, null,
                true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // A plain substring test on the whole body, so NOVEL_BEGINNER appearing
                        // anywhere counts as completed; a null body would throw
                        // NullPointerException inside this callback.
                        if (s.contains("NOVEL_BEGINNER")){
                            callback.onSuccess(true);
                        }else{
                            callback.onSuccess(false);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * 完成 - 新手引导
     */
    public String completeGuide(APICallback<Void> callback){
        Map<String, Object> body = new HashMap<>();
        // The same item name that queryGuideComplete searches for, so after this call succeeds
        // that query reports true.
        body.put("item", "NOVEL_BEGINNER");

        return request("POST", concatRequestURL("/api/v1/user/teach-items/mark"),
                true, null, null, mapToJsonString(body),
                true, Void.class, callback);
    }

    /**
     * 查询 - app 分享 配置
     */
    public String queryShareAPP(APICallback<AppShareConfig> callback){
        Map<String, Object> body = new HashMap<>();
        body.put("path", "/api/app/hint");
        body.put("method", "GET");

        body.put("params", "{\"field\":\"shareAppCard\"}");

        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"),
                true, null, null, mapToJsonString(body),
                true, AppShareConfig.class, callback);
    }


    /**
     * 查询用户画像
     */
    public String queryUserPortrait(APICallback<UserPortrait> callback){
        // Same URL as updateUserPortrait and updatePortrait; GET reads the portrait, while those
        // methods POST changes to it.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/portrait/user"),
                true, null, null, null,
                true, UserPortrait.class, callback);
    }

    /**
     * 更新 用户属性
     */
    public String updateBuriedPointData(InputMode inputMode, BuriedPointData buriedPointData){
        // Fire-and-forget: sex is left null so it is not sent, and the empty callback drops both
        // the result and any error.
        return updateUserPortrait(inputMode, null, buriedPointData, new APICallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onError(ErrorInfo error) {
            }
        });
    }

    /**
     * 更新 用户属性
     */
    public String updateBuriedPointData(BuriedPointData buriedPointData){
        // Sends only buriedPointData; the callback does nothing but log the outcome.
        return updateUserPortrait(null, null, buriedPointData, new APICallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtils.i("BuriedPointData上传成功");
            }

            @Override
            public void onError(ErrorInfo error) {
                LogUtils.i("error = " + error.getInfo());
            }
        });
    }

    /**
     * 更新 用户属性
     */
    public String updateUserPortrait(InputMode inputMode, Sex sex, BuriedPointData buriedPointData,
                                     APICallback<Void> callback){
        // Only non-null arguments become keys, so the server sees just the attributes being
        // changed; with all three null an empty map is posted.
        Map<String, Object> body = new HashMap<>();
        if(inputMode != null) {
            // Enum values are sent by their constant name, not their ordinal.
            body.put("inputMode", inputMode.name());
        }
        if(sex != null) {
            body.put("sex", sex.name());
        }

        if(buriedPointData != null){
            // Sent by name() like the other two, so BuriedPointData must be an enum constant here.
            body.put("buriedPointData", buriedPointData.name());
        }

        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/portrait/user"),
                true, null, null, mapToJsonString(body),
                true, Void.class, callback);
    }

    /**
     * String-based variant of the portrait update; TextUtils.isEmpty skips both null and ""
     * values, so only non-empty fields are posted.
     */
    public String updatePortrait(String moduleId, String operationEvent, String eventResult, APICallback<Void> callback){
        Map<String, Object> body = new HashMap<>();
        if(!TextUtils.isEmpty(moduleId)) {
            body.put("moduleId", moduleId);
        }
        if(!TextUtils.isEmpty(operationEvent)) {
            body.put("operationEvent", operationEvent);
        }

        if(!TextUtils.isEmpty(eventResult)){
            body.put("eventResult", eventResult);
        }

        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/portrait/user"),
                true, null, null, mapToJsonString(body),
                true, Void.class, callback);
    }

    /**
     * 查询 - 广告奖励相关配置
     */
    public String queryRewardConfig(APICallback<AdRewardConfigBean> callback){
        Map<String, Object> body = new HashMap<>();
        body.put("path", "/api/ad/v2/interactnovel/config/encourage");
        body.put("method", "GET");

        // The user id is placed between quotes as-is: for id 42, params becomes {"uid":"42"}, and
        // a null id becomes the text "null" inside the quotes.
        body.put("params", String.format("{\"uid\":\"%s\"}",
                getQiWuService().getCurrentUserId()));

        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"),
                true, null, null, JsonConverter.toJson(body),
                true, AdRewardConfigBean.class, callback);
    }

    /**
     * 查询 - 是否是vip
     */
    public String queryVipState(APICallback<Integer> callback){
        LogUtils.i(TAG, "queryVipState");

        // Fetched as raw text so only the vip field is pulled out and passed on as an Integer.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/user/status"),
                true, null, null, null,
                true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // getInt throws JSONException when vip is absent or not numeric, so a
                            // missing field ends in onError rather than a default value.
                            int vip = jsonObject.getInt("vip");
                            callback.onSuccess(vip);
                        } catch (JSONException e) {
                            // Calls this anonymous callback's own onError, which forwards to the
                            // caller, so a parse failure reaches the caller with this fixed
                            // message.
                            onError(new ErrorInfo("数据解析失败", null,
                                    "MobileAPI", ""));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * 查询 - 购买页面描述文本
     * @param workName 作品名
     */
    public String queryPayDescription(String workName, APICallback<PayPageSettingEntity> callback){
        Map<String, Object> body = new HashMap<>();
        body.put("path", "/api/app/bot/hint");
        body.put("method", "GET");

        // JSONObject.quote escapes and wraps the name, so workName Foo gives
        // {"field":"payPageSetting","workName":"Foo"}; String.valueOf turns null into the quoted
        // text "null". Unlike the others, this dispatches to /api/app/bot/hint.
        body.put("params", "{\"field\":\"payPageSetting\",\"workName\":"
                + JSONObject.quote(String.valueOf(workName)) + "}");

        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"),
                true, null, null, JsonConverter.toJson(body),
                true, PayPageSettingEntity.class, callback);
    }

    /**
     * Returns raw JSON; buyVip is its only caller here and digs SkillPayData out of the text.
     */
    private String buyVipWork(APICallback<String> callback){
        HashMap<String, String> body = new HashMap<>();

        return request("GET", concatRequestURL("/api/v2/sdk/skill-pack/pay/chat"),
                true, null, body, null,
                true, String.class, callback);
    }


    /**
     * Uploads ad tracking records together with platform, app version, channel and user id. It
     * posts to the host chosen by serviceHost rather than concatRequestURL, so the registry
     * override applies, and the reply is parsed as a list of strings.
     */
    public String adEventTracking(List<ChatAdDaoEntity> adInfoBeans, APICallback<List<String>> listAPICallback) {
        LogUtils.d("请求数据埋点");



        long time = System.currentTimeMillis();
        Map<String, Object> mapPath = new HashMap<>();
        mapPath.put("buriedPoint", adInfoBeans);
        mapPath.put("equipmentSystem", "android");
        // The key jso carries the app version name.
        mapPath.put("jso", AppUtils.getAppVersionName());
        mapPath.put("channelId", QiWuService.getInstance().getChannelId());
        mapPath.put("userId",QiWuService.getInstance().getCurrentUserId());

        return request("POST", serviceHost("https://service.example") + "/api/xiaowu/ad/data/v2",
                true, null, null, JsonConverter.toJson(mapPath),
                false, getListType(String.class), listAPICallback);
    }


    /**
     * Same upload as the other overload but for ADInfoBean records. Both lists erase to List, so
     * the trailing String is what keeps the two signatures distinct; its value is never read.
     */
    public String adEventTracking(List<ADInfoBean> adInfoBeans, APICallback<List<String>> listAPICallback, String s) {
        LogUtils.d("请求数据埋点");

        long time = System.currentTimeMillis();
        Map<String, Object> mapPath = new HashMap<>();
        mapPath.put("buriedPoint", adInfoBeans);
        mapPath.put("equipmentSystem", "android");
        mapPath.put("jso", AppUtils.getAppVersionName());
        mapPath.put("channelId", QiWuService.getInstance().getChannelId());
        mapPath.put("userId",QiWuService.getInstance().getCurrentUserId());

        return request("POST", serviceHost("https://service.example") + "/api/xiaowu/ad/data/v2",
                true, null, null, JsonConverter.toJson(mapPath),
                false, getListType(String.class), listAPICallback);
    }

    /**
     * The recommendation and ad-data host: the registry setting /App/ServiceHost when set (the App
     * points it at the backend it talks to), else the given one.
     */
    private static String serviceHost(String host) {
        String setting = RegistryManager.getInstance().get("/App/ServiceHost");
        // TextUtils.isEmpty treats null and "" alike, so an empty registry value also falls back
        // to the given host.
        return TextUtils.isEmpty(setting) ? host : setting;
    }

    /**
     * Picks the recommendation host by channel and returns the response as raw JSON;
     * queryHomePageEntry does the parsing.
     */
    private String queryHomePageJson(APICallback<String> callback) {
        String channelId = QiWuService.getInstance().getChannelId();
        LogUtils.i(TAG, "channelId:" + channelId);
        String path;
        // A channel id containing "test" selects the pre host. A null channel id throws here
        // before any request, and a registry override makes both branches yield the same host.
        if (channelId.contains("test")) {
            path = serviceHost("https://service-pre.example") + "/api/rec/channel/works/v2";
        } else {
            path = serviceHost("https://service.example") + "/api/rec/channel/works/v2";
        }

        return request("GET", path, true, null, null, null,
                false, String.class, callback);
    }

    /**
     * Extracts the data member from the home page JSON and converts it into StoryListItem objects,
     * reporting any failure as an error.
     */
    public void queryHomePageEntry(APICallback<List<StoryListItem>> apiCallback) {
        queryHomePageJson(new APICallback<String>() {

            @Override
            public void onSuccess(String json) {
                try {
                    String data = JsonPathUtils.getStringValue(json, "data");
                    // The TypeToken subclass keeps the full List<StoryListItem> type at runtime,
                    // which a plain List.class would lose to erasure.
                    List<StoryListItem> storyListItems = GsonUtil.fromJson(data
                            , new TypeToken<List<StoryListItem>>() {}.getType());

                    apiCallback.onSuccess(storyListItems);
                } catch (Exception e) {
                    // Any exception, including a missing or malformed data member, is reported
                    // with the raw response appended to the message.
                    apiCallback.onError(new ErrorInfo("转换出错" + json, null, null, null));
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                apiCallback.onError(error);
            }
        });
    }

    /**
     * Each non-null argument becomes one key, e.g. only openId given yields a one-entry map.
     */
    public String  autoLogin(String oldUid, String oldToken, String openIdType, String openId, APICallback<String> callback){

        Map<String, String> body = new HashMap<>();
        if(oldUid != null){
            body.put("oldUid", oldUid);
        }

        if(oldToken != null){
            body.put("oldToken", oldToken);
        }

        if(openIdType != null){
            body.put("openIdType", openIdType);
        }

        if(openId != null){
            body.put("openId", openId);
        }
        LogUtils.i(TAG, "autoLogin - body.size() =" + body.size());

        // When every argument is null, null is passed instead of an empty map.
        return request("GET", concatRequestURL("/api/sdk/token/aliyun"),
                true, null, null, body.size() == 0? null : body,
                false, String.class, callback);
    }

    /**
     * No-argument login that parses the raw response into a CommonResponse by hand instead of
     * relying on automatic conversion.
     */
    public void autoLogin(APICallback<CommonResponse> apiCallback){
        autoLogin(null, null, null, null, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("autoLogin response received");
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    CommonResponse commonResponse = new CommonResponse();
                    // The opt getters return defaults for missing keys (0 for numbers, "" for
                    // strings), so a reply without retcode reads as 0 and goes down the full path.
                    commonResponse.setTimestamp(jsonObject.optLong("timestamp"));
                    commonResponse.setRetcode(jsonObject.optInt("retcode"));
                    commonResponse.setMessage(jsonObject.optString("message"));

                    // For this retcode the response goes to onSuccess with only timestamp, retcode
                    // and message set, so callers must check getRetCode before reading any token.
                    if(commonResponse.getRetCode() == 30036){
                        apiCallback.onSuccess(commonResponse);
                        LogUtils.d("一键登录出错，直接返回错误信息");
                        return;
                    }

                    commonResponse.setTokenType(jsonObject.optString("tokenType"));
                    commonResponse.setAccessToken(jsonObject.optString("accessToken"));
                    commonResponse.setRefreshToken(jsonObject.optString("refreshToken"));
                    commonResponse.setEncrypt(jsonObject.optInt("encrypt"));

                    // payload is itself a JSON string. When it is missing, optString gives "" and
                    // new JSONObject("") throws, so the catch below reports onError instead of
                    // success.
                    String payload = jsonObject.optString("payload");
                    JSONObject jsonObject1 = new JSONObject(payload);
                    // Only userId is kept from the payload, stored through setPayload.
                    commonResponse.setPayload(jsonObject1.optString("userId"));

                    LogUtils.d();
                    apiCallback.onSuccess(commonResponse);
                } catch (Exception e) {
                    e.printStackTrace();

                    // Both JSON failures land here, and the exception message is passed on as the
                    // error info.
                    apiCallback.onError(new ErrorInfo(e.getMessage(), null, null, null));
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                apiCallback.onError(error);

                LogUtils.e("autoLogin Fail = $error");
            }
        });
    }

    /**
     * Pulls the skillPayData object out of the nested reply and converts it into SkillPayData for
     * the caller.
     */
    public void buyVip(APICallback<SkillPayData> apiCallback){
        buyVipWork(new APICallback<String>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.i("json = " + json);

                try {
                    // The path steps through data, then data again, then skillPayData, so a reply
                    // of {"data":{"data":{"skillPayData":{...}}}} yields the inner object's JSON.
                    String data = JsonPathUtils.getStringValue(json, "data/data/skillPayData");
                    SkillPayData storyListItems = JsonConverter.fromJson(data
                            , SkillPayData.class);

                    apiCallback.onSuccess(storyListItems);
                    LogUtils.d();

                } catch (Exception e) {
                    // Any failure in extraction or conversion is reported with the raw JSON
                    // appended to the message.
                    apiCallback.onError(new ErrorInfo("json转换出错：" + json, null, null, null));
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                apiCallback.onError(error);
            }
        });

    }
}
