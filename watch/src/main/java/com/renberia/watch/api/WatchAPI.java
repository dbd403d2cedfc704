/*
 * Sends the watch app's calls for tokens, payments, pay pages, guides, achievements, rankings,
 * cards, story progress, UGC stories, schools and broadcast series, and delivers each result only
 * through an APICallback. Each call goes through one of three paths: this instance's request,
 * requestForCommonResponse, or request on the QiWuService singleton, which most broadcast methods
 * use with a Gson Type token. Several settings queries go through one dispatch endpoint whose JSON
 * body names a target path, method and nested params string, and the reply is then unpacked here
 * into entities. queryPayPageSetting is the only method that chains two requests; it waits for
 * queryUserDayStatus before it parses the first reply. The one instance field is a thread pool,
 * and only downLoadString uses it; downLoadString also bypasses the request helpers altogether.
 */
package com.renberia.watch.api;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.CommonResponse;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.order.OrderConfirm;
import com.dravavio.tool.json.JsonConverter;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.renberia.watch.activity.character.bean.VirtualNicknameBean;
import com.renberia.watch.activity.chat.ChatMsgBean;
import com.renberia.watch.activity.chat.PaymentSettingBean;
import com.renberia.watch.activity.chat.QuestionRuleBean;
import com.renberia.watch.activity.chat.progress.ProgressTableBean;
import com.renberia.watch.activity.chat.progress.WorkEndingBean;
import com.renberia.watch.activity.explore.ExploreBean;
import com.renberia.watch.activity.invite.InviteBean;
import com.renberia.watch.activity.invite.InviteRewardBean;
import com.renberia.watch.activity.signIn.SignInBean;
import com.renberia.watch.activity.signIn.SignInRewardBean;
import com.renberia.watch.bean.ActivityQrCodeBean;
import com.renberia.watch.bean.BannerListBean;
import com.renberia.watch.bean.CardListBean;
import com.renberia.watch.bean.CardTakeBean;
import com.renberia.watch.bean.CardTakeInfoBean;
import com.renberia.watch.bean.ConfigBean;
import com.renberia.watch.bean.ConfigSettingBean;
import com.renberia.watch.bean.CreateCharacterBean;
import com.renberia.watch.bean.DefaultBean;
import com.renberia.watch.bean.DefaultPayBean;
import com.renberia.watch.bean.EnergyBean;
import com.renberia.watch.bean.ExploreBeanV23;
import com.renberia.watch.bean.ExploreMsgBean;
import com.renberia.watch.bean.FreeDetailBean;
import com.renberia.watch.bean.GuideSettingBean;
import com.renberia.watch.bean.HomeConfigBean;
import com.renberia.watch.bean.HomeMoreBean;
import com.renberia.watch.bean.LabelClassifyBean;
import com.renberia.watch.bean.PayBean;
import com.renberia.watch.bean.PayConfigBean;
import com.renberia.watch.bean.PhysicalPowerBean;
import com.renberia.watch.bean.QrCodeBean;
import com.renberia.watch.bean.RankingBean;
import com.renberia.watch.bean.ReadFunBean;
import com.renberia.watch.bean.RecommendBean;
import com.renberia.watch.bean.RelationBean;
import com.renberia.watch.bean.RoleCreateBean;
import com.renberia.watch.bean.RoleSquareBean;
import com.renberia.watch.bean.RolesBean;
import com.renberia.watch.bean.SchoolInfoBean;
import com.renberia.watch.bean.SchoolsSearchBean;
import com.renberia.watch.bean.ShareMessageBean;
import com.renberia.watch.bean.StoryClassifyLabelBean;
import com.renberia.watch.bean.UGCWorkDetailBean;
import com.renberia.watch.bean.UgcRecommendBean;
import com.renberia.watch.bean.UpTimeBean;
import com.renberia.watch.bean.UserUGCBean;
import com.renberia.watch.bean.VipBean;
import com.renberia.watch.bean.VirtualCharacterBean;
import com.renberia.watch.bean.WorkBean;
import com.renberia.watch.bean.radio.BroadcastHomePageDataBean;
import com.renberia.watch.bean.radio.BroadcastSearchBean;
import com.renberia.watch.bean.radio.BroadcastSettingResponse;
import com.renberia.watch.bean.radio.FavWorkBean;
import com.renberia.watch.bean.radio.GetAllBroadcastResponse;
import com.renberia.watch.bean.radio.newradio.FavoriteSeriesOrWork;
import com.renberia.watch.bean.radio.newradio.PaymentResultBean;
import com.renberia.watch.bean.radio.newradio.RewardResult;
import com.renberia.watch.bean.radio.newradio.SeriesInfo;
import com.renberia.watch.bean.radio.newradio.TagInfo;
import com.renberia.watch.bean.radio.newradio.WorkInfo;
import com.renberia.watch.bean.radio.recommend.BroadcastRecommendWorkDto;
import com.renberia.watch.bean.radio.recommend.SideDeptInfo;
import com.renberia.watch.utils.MsgUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thin client over BaseAPI. Each method packs its arguments into a header map, a query map or a
 * JSON body, then hands them to request and returns whatever request returns. Most methods forward
 * the reply to the caller's callback unchanged. A few parse it first, and those are commented
 * where they do.
 */
public class WatchAPI extends BaseAPI {
    /**
     * Each WatchAPI owns its own pool. The field is final and set once in the constructor, so
     * downloads started on different instances never share threads, and the field is never
     * reassigned.
     */
    private final ExecutorService mExecutorService;

    /**
     * The service goes to the superclass before the pool exists, and nothing else is stored. Every
     * other method reaches the network through request, requestForCommonResponse and
     * concatRequestURL, which this class calls but does not define, or through
     * QiWuService.getInstance().
     */
    public WatchAPI(QiWuService qiWuService) {
        super(qiWuService);
        // The cached pool is used only by downLoadString. It creates threads when needed and
        // reuses idle ones, so several downloads can run at the same time. It is never shut down
        // here.
        mExecutorService = Executors.newCachedThreadPool();
    }

    public String queryIdByToken(String token, APICallback<String> callback) {
        // The header map holds only this one entry, and no query map or body is built. The whole
        // request is therefore the GET plus the given token as the Authorization value.
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", token);

        // This sends the given token as its own Authorization header and passes false as the third
        // argument, where the other calls here pass true.
        return request("GET", concatRequestURL("/api/v2/sdk/user/device"), false, header, null, null, true,
                String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The raw reply is parsed here rather than mapped to a bean, because only
                        // one field of it is wanted.
                        try {
                            // optString returns "" when "sn" is absent. A valid reply without an
                            // id therefore still succeeds, with an empty string.
                            JSONObject jsonObject = new JSONObject(s);
                            // For a reply of {"sn":"A1","other":1} the caller receives "A1" and
                            // the other fields are dropped. For {"sn":5}, optString converts the
                            // number and the caller gets "5".
                            String id = jsonObject.optString("sn");
                            if (callback != null) {
                                callback.onSuccess(id);
                            }
                        } catch (Exception e) {
                            // A body that is not JSON is reported as success with "", not as an
                            // error. Callers must treat "" as "no id".
                            callback.onSuccess("");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (callback != null) {
                            // A transport or server error passes through with request's own
                            // ErrorInfo untouched. Only the success path adds its own fallback.
                            callback.onError(error);
                        }
                    }
                });
    }

    /**
     * A plain GET with no headers, query or body; the reply text is handed on unparsed. The
     * wrapper calls the callback on both paths without a null check, so callers must supply one.
     */
    public String queryCurrentToken(APICallback<String> callback) {
        return request("GET", concatRequestURL("/api/jiaoyou/v1/okii/token/current"), true, null, null, null,
                true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * The argument names do not match the wire keys. authorCode goes out as appId, authorNo as
     * appSecret, deviceName as code, and deviceNo travels in the "sn" header rather than in the
     * body.
     */
    public String getTokenNew(String authorCode, String authorNo, String deviceName, String deviceNo, APICallback<String> callback) {
        // The map becomes the JSON body. Each of the three argument values is stored as a string
        // under its wire key, and a null argument is put in as is, with no emptiness check.
        Map<String, String> params = new HashMap<>();
        params.put("appId", authorCode);
        params.put("appSecret", authorNo);
        params.put("code", deviceName);
        Map<String, String> header = new HashMap<>();
        header.put("sn", deviceNo);
        // This is a POST with the one-entry header map and a flat JSON body; the reply text, with
        // whatever token it holds, is returned raw for the caller to read.
        return request("POST", concatRequestURL("/api/jiaoyou/v1/okii/token/new"), true, header, null, mapToJsonString(params),
                true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * All four values are sent as JSON strings, totalFee included. The caller formats the amount
     * before calling.
     */
    public String queryXtcCheckCode(String appId, String appSecret, String orderId, String totalFee, APICallback<String> callback) {
        // The map is flattened into one JSON object. For arguments "a", "b", "o1" and "100" the
        // body holds four string members, so a fee of 100 travels as "100", not as a number.
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appSecret", appSecret);
        params.put("orderId", orderId);
        params.put("totalFee", totalFee);
        // The reply is handed on as raw text, so any check code inside it must be pulled out by
        // the caller.
        return request("POST", concatRequestURL("/api/jiaoyou/v1/okii/pay/check-code"), true, null, null, mapToJsonString(params),
                true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * This hits the same pay/state endpoint as xtcOrderConfirm, but hands back the raw reply text
     * instead of an OrderConfirm.
     */
    public String queryXtcOrderConfirm(String appId, String appSecret, String orderId, APICallback<String> callback) {
        // Only appId, appSecret and orderId are sent; unlike the check-code call, no fee goes with
        // this state query.
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appSecret", appSecret);
        params.put("orderId", orderId);
        // Both outcomes are forwarded without a null check on callback, so a null callback fails
        // when the reply arrives.
        return request("POST", concatRequestURL("/api/jiaoyou/v1/okii/pay/state"), true, null, null, mapToJsonString(params),
                true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * This uses the same endpoint and body as queryXtcOrderConfirm, but the reply is parsed into
     * OrderConfirm before the callback sees it.
     */
    public String xtcOrderConfirm(String appId, String appSecret, String orderId, APICallback<OrderConfirm> callback) {
        // The same three-key body is rebuilt here rather than shared with queryXtcOrderConfirm, so
        // a change to one body has to be made in both methods.
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appSecret", appSecret);
        params.put("orderId", orderId);
        // request is given OrderConfirm.class, so conversion happens before this wrapper runs; the
        // wrapper only forwards the finished bean or the error.
        return request("POST", concatRequestURL("/api/jiaoyou/v1/okii/pay/state"), true, null, null, mapToJsonString(params),
                true, OrderConfirm.class, new APICallback<OrderConfirm>() {
                    @Override
                    public void onSuccess(OrderConfirm orderConfirm) {
                        callback.onSuccess(orderConfirm);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    public String queryPayWebUrl(String orderId, String price, String workName, String userName, String payType,
                                 APICallback<String> callback) {
        // The values go out as query parameters on a GET, since the body argument is null.
        Map<String, String> params = new HashMap<>();
        // The five values go into the query map with no emptiness checks. Unlike queryPayWeb,
        // which drops an empty watchId, every key is always present here.
        params.put("orderId", orderId);
        params.put("price", price);
        params.put("workName", workName);
        params.put("userName", userName);
        params.put("payType", payType);

        return request("GET", concatRequestURL("/api/v2/sdk/payment/web/h5page"), true, null, params, null,
                true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString gives "" when "url" is missing, and unparseable text also
                            // ends in "". An empty url is the only failure signal this method
                            // gives.
                            String url = jsonObject.optString("url");
                            if (callback != null) {
                                // For a reply of {"url":"u"} the callback receives "u". For a
                                // reply of {} it receives "", the same value it gets when the body
                                // is not JSON at all.
                                callback.onSuccess(url);
                            }
                        } catch (Exception e) {
                            callback.onSuccess("");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
    }

    /**
     * This takes one aggregated orders string instead of separate price and name fields, and
     * returns only the page address, the same way queryPayWebUrl does.
     */
    public String queryPayWeb(String orders, String watchId,
                              APICallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // orders is put in unconditionally, so a null or empty orders string is still passed to
        // request as a query value.
        params.put("orders", orders);
        // watchId is sent only when it is non-empty. A null or "" watchId leaves the key out,
        // while orders is always sent.
        if (!TextUtils.isEmpty(watchId)) {
            params.put("watchId", watchId);
        }

        return request("GET", concatRequestURL("/api/v2/sdk/payment/web/h5page/aggregation"), true, null, params, null,
                true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // This works the same as queryPayWebUrl: a missing "url" or an
                            // unparseable body reaches the caller as "".
                            String url = jsonObject.optString("url");
                            if (callback != null) {
                                // With watchId "" and orders "o", only orders goes in the query. A
                                // reply of {"url":"p"} then gives the callback "p".
                                callback.onSuccess(url);
                            }
                        } catch (Exception e) {
                            callback.onSuccess("");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 查询协议设置
    public String queryAgreementSetting(APICallback<Map<String, AgreementSettingEntity>> callback) {
        // The dispatch endpoint proxies another path. The body names the target path and method,
        // and "params" is itself a JSON string nested inside the JSON body, so it is encoded
        // twice.
        Map<String, String> params = new HashMap<>();
        // The inner params value here is a fixed literal string. The other dispatch queries build
        // it with mapToJsonString, but this one never varies.
        params.put("path", "/api/app/hint");
        params.put("method", "GET");
        params.put("params", "{\"field\":\"agreement\"}");
        // The dispatch body has three members. request is given String.class so that the reply can
        // be split by key below, instead of being bound to one bean.
        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"), true, null,
                null, mapToJsonString(params), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            // The reply must be an object that holds an agreement object. Any
                            // other shape ends in the generic parse error, not in an empty result.
                            JSONObject agreementJsonObject = new JSONObject(s);
                            // getJSONObject throws when "agreement" is missing. That makes the
                            // caller see the parse error, not an empty map.
                            JSONObject agreementData = agreementJsonObject.getJSONObject("agreement");
                            Iterator<String> iterator = agreementData.keys();
                            // Each key of the agreement object becomes one map entry. A HashMap
                            // does not keep the server's key order, and an empty agreement object
                            // gives an empty map.
                            HashMap<String, AgreementSettingEntity> map = new HashMap<>();
                            while (iterator.hasNext()) {
                                String key = String.valueOf(iterator.next());
                                // get cannot fail for a key that keys() has just returned, so this
                                // line only throws if the value's toString does.
                                String data = agreementData.get(key).toString();
                                // Each value is re-serialised with toString and parsed again into
                                // AgreementSettingEntity. A value that cannot be converted aborts
                                // the whole map.
                                AgreementSettingEntity agreementSettingEntity = JsonConverter.fromJson(data, AgreementSettingEntity.class);
                                // An agreement object {"a":{...},"b":{...}} yields a map with
                                // entries a and b, each holding the entity converted from that
                                // key's value.
                                map.put(key, agreementSettingEntity);
                            }
                            callback.onSuccess(map);
                        } catch (Exception e) {
                            // Every failure inside the try reaches the caller as this one fixed
                            // ErrorInfo with empty code fields, so the real cause shows only in
                            // the printed stack trace.
                            callback.onError(new ErrorInfo("JSONObject数据解析异常", "", "", ""));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        // Errors from the dispatch call itself pass through with request's own
                        // ErrorInfo, so their fields differ from the fixed parse error above.
                        callback.onError(error);
                    }
                });

    }

    // 查询购买页设置
    public String queryPayPageSetting(String workName, APICallback<PayPageSettingEntity> callback) {
        // map is the outer dispatch body and params the inner request. The inner map is serialised
        // first so that it can sit in the outer body as a single string value.
        Map<String, String> map = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        // "params" holds the inner request as a JSON string, so the field name and the work name
        // are encoded inside the outer body.
        params.put("field", "payPageSettingWeb");
        params.put("workName", workName);
        map.put("path", "/api/app/bot/hint");
        map.put("method", "GET");
        // For work "w" the outer body carries path, method GET, and params as a string holding
        // field payPageSettingWeb and workName w.
        map.put("params", mapToJsonString(params));
        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"), true, null,
                null, mapToJsonString(map), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // An empty body or a literal "{}" means no pay page is set up for this
                        // work. The caller gets null, and no day-status request is made.
                        if (TextUtils.isEmpty(s) || "{}".equals(s)) {
                            callback.onSuccess(null);
                            return;
                        }
                        // 根据用户日卡状态决定展示的图片和支付项
                        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryUserDayStatus(new APICallback<ExploreMsgBean>() {
                            @Override
                            public void onSuccess(ExploreMsgBean exploreMsgBean) {
                                try {
                                    // s is the outer reply captured by the anonymous class. It is
                                    // parsed only now, after the second request has returned,
                                    // because the image and payment choices need isHasBought.
                                    JSONObject mediaJsonObject = new JSONObject(s);
                                    // getJSONObject throws when "payPageSettingWeb" is missing or
                                    // is not an object. A non-empty reply without it therefore
                                    // reaches onError, unlike the "{}" case above.
                                    JSONObject payPageData = mediaJsonObject.getJSONObject("payPageSettingWeb");
                                    Iterator<String> iterator = payPageData.keys();
                                    // One entity collects everything. mainImage and audio fill its
                                    // scalar fields, and every other key adds one Payment to
                                    // paymentList.
                                    PayPageSettingEntity payPageSettingEntity = new PayPageSettingEntity();
                                    // Payments are added in the order keys() yields them, so list
                                    // order follows the server object's iteration order, not any
                                    // field inside the payments.
                                    List<PayPageSettingEntity.Payment> paymentList = new ArrayList<>();
                                    while (iterator.hasNext()) {
                                        String key = String.valueOf(iterator.next());
                                        String data = payPageData.get(key).toString();
                                        // Worked case for a user who has not bought: raw text
                                        // containing dayUrl but not daySize gives mainUrl from
                                        // imageObj's dayUrl and size from imageObj's size.
                                        if ("mainImage".equals(key)) {
                                            JSONObject imageObj = new JSONObject(data);

                                            // A user who has already bought gets the plain url and
                                            // size, even when day-card images exist. continue
                                            // skips the day-card choice below for this key only.
                                            if (exploreMsgBean.isHasBought()) {
                                                payPageSettingEntity.setMainUrl((String) imageObj.get("url"));
                                                payPageSettingEntity.setSize((String) imageObj.get("size"));
                                                continue;
                                            }

                                            // This checks the whole raw response text, not just
                                            // imageObj. Whenever "dayUrl" appears anywhere in it,
                                            // imageObj's dayUrl is read. get throws if imageObj
                                            // has no such key, and that ends in the parse error
                                            // below.
                                            if (s.contains("dayUrl")) {
                                                payPageSettingEntity.setMainUrl((String) imageObj.get("dayUrl"));
                                            } else {
                                                // The plain url branch runs only when the text
                                                // contains no dayUrl at all, and in that case
                                                // imageObj must hold url as a string.
                                                payPageSettingEntity.setMainUrl((String) imageObj.get("url"));
                                            }

                                            // This works the same way as dayUrl: "daySize"
                                            // anywhere in the raw text selects imageObj's daySize,
                                            // and otherwise size is used. Url and size are chosen
                                            // independently, so a reply can mix a day image with
                                            // the normal size.
                                            if (s.contains("daySize")) {
                                                payPageSettingEntity.setSize((String) imageObj.get("daySize"));
                                            } else {
                                                payPageSettingEntity.setSize((String) imageObj.get("size"));
                                            }

                                        } else if ("audio".equals(key)) {
                                            // The audio entry must carry url, text and playMode as
                                            // strings. If any is missing or of another type, the
                                            // whole pay page fails to parse.
                                            JSONObject audioObj = new JSONObject(data);
                                            // The three audio strings are read in this order, and
                                            // the first one that is missing or not a string ends
                                            // the whole parse.
                                            payPageSettingEntity.setAudioUrl((String) audioObj.get("url"));
                                            payPageSettingEntity.setText((String) audioObj.get("text"));
                                            payPageSettingEntity.setPlayMode((String) audioObj.get("playMode"));
                                        } else {
                                            // Buyers never see the three day-card payment options.
                                            // They are dropped by key name before parsing, so
                                            // their contents are not checked for them.
                                            if (exploreMsgBean.isHasBought()
                                                    && ("alipayDayCardPayment".equals(key) || "wechatDayCardPayment".equals(key) || "huaweiDayCardPayment".equals(key))) {
                                                continue;
                                            }


                                            // Every key other than mainImage and audio is treated
                                            // as a payment option. Each must hold string pay,
                                            // payType, startPos and endPos. A missing key makes
                                            // get throw, and a non-string value makes the cast
                                            // throw. Either turns the whole result into the parse
                                            // error.
                                            JSONObject paymentObj = new JSONObject(data);
                                            PayPageSettingEntity.Payment payment = new PayPageSettingEntity.Payment();
                                            // {"pay":"6","payType":"t","startPos":"1","endPos":"2"}
                                            // becomes a Payment holding those four strings. A
                                            // numeric 6 for pay would fail the String cast and end
                                            // as the parse error.
                                            payment.setPay((String) paymentObj.get("pay"));
                                            payment.setPayType((String) paymentObj.get("payType"));
                                            payment.setStartPos((String) paymentObj.get("startPos"));
                                            payment.setEndPos((String) paymentObj.get("endPos"));
                                            // Each surviving payment key adds exactly one Payment,
                                            // so a reply with three ordinary payment keys gives a
                                            // list of three.
                                            paymentList.add(payment);
                                        }

                                    }

                                    // The list is set even when empty. A reply with only mainImage
                                    // and audio gives an entity with a zero-length payment list,
                                    // not null.
                                    payPageSettingEntity.setPaymentList(paymentList);
                                    callback.onSuccess(payPageSettingEntity);
                                } catch (Exception e) {
                                    // A parse failure is reported with a fixed message and empty
                                    // code fields, the same as in the other dispatch parsers in
                                    // this class.
                                    callback.onError(new ErrorInfo("JSONObject数据解析异常", "", "", ""));
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                // If the day-status request fails, the whole pay-page query fails
                                // with that request's error, even though the first reply arrived.
                                callback.onError(errorInfo);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        // A failure of the first dispatch call ends the query at once, and the
                        // day-status request is never made.
                        callback.onError(error);
                    }
                });

    }

    // 查询扫码登录页设置
    public String queryScanCodeLoginPageSetting(APICallback<ScanCodeLoginPageEntity> callback) {
        // The body is built the same way as in queryPayPageSetting, but without a work name and
        // without a second request; the reply is parsed as soon as it arrives.
        Map<String, String> map = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        // Only the field key is sent here, and it goes to /api/app/hint. The bot variant used
        // elsewhere also takes a work name.
        params.put("field", "scanCodeLoginPage");
        map.put("path", "/api/app/hint");
        map.put("method", "GET");
        map.put("params", mapToJsonString(params));
        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"), true, null,
                null, mapToJsonString(map), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            // There is no empty-reply shortcut here. An empty body makes the
                            // JSONObject constructor throw and ends as the parse error, where
                            // queryPayment would return null.
                            JSONObject mediaJsonObject = new JSONObject(s);
                            JSONObject mediaData = mediaJsonObject.getJSONObject("scanCodeLoginPage");
                            Iterator<String> iterator = mediaData.keys();
                            ScanCodeLoginPageEntity scanCodeLoginPageEntity = new ScanCodeLoginPageEntity();
                            // Keys other than the four handled below are skipped. Any handled key
                            // whose object lacks one of the named string entries fails the whole
                            // page with the parse error.
                            while (iterator.hasNext()) {
                                String key = String.valueOf(iterator.next());
                                String data = mediaData.get(key).toString();
                                // Entity fields stay at their defaults for any of the four keys
                                // the reply omits. A reply holding only mainImage gives an entity
                                // with just url and size set.
                                if ("mainImage".equals(key)) {
                                    JSONObject imageObj = new JSONObject(data);
                                    scanCodeLoginPageEntity.setUrl((String) imageObj.get("url"));
                                    scanCodeLoginPageEntity.setSize((String) imageObj.get("size"));
                                } else if ("quickScanCode".equals(key)) {
                                    JSONObject qrCodeObj = new JSONObject(data);
                                    // The quickScanCode and notLoginButton entries both use
                                    // startPos and endPos, but they fill separate pairs of fields
                                    // on the entity.
                                    scanCodeLoginPageEntity.setQrCodeStartPos((String) qrCodeObj.get("startPos"));
                                    scanCodeLoginPageEntity.setQrCodeEndPos((String) qrCodeObj.get("endPos"));
                                } else if ("notLoginButton".equals(key)) {
                                    JSONObject buttonObj = new JSONObject(data);
                                    scanCodeLoginPageEntity.setButtonStartPos((String) buttonObj.get("startPos"));
                                    scanCodeLoginPageEntity.setButtonEndPos((String) buttonObj.get("endPos"));
                                } else if ("retainSettings".equals(key)) {
                                    JSONObject buttonObj = new JSONObject(data);
                                    // retainSettings must hold all four retain strings. They are
                                    // read in this order, and the first one that is missing or not
                                    // a string aborts the whole page.
                                    scanCodeLoginPageEntity.setUrlStaminaRetain((String) buttonObj.get("urlStaminaRetain"));
                                    scanCodeLoginPageEntity.setUrlPayPointRetain((String) buttonObj.get("urlPayPointRetain"));
                                    scanCodeLoginPageEntity.setAudioPayPointRetain((String) buttonObj.get("audioPayPointRetain"));
                                    scanCodeLoginPageEntity.setAudioStaminaRetain((String) buttonObj.get("audioStaminaRetain"));
                                }
                            }
                            // Success is reported only after every key has been read, so the
                            // caller never receives a partly filled entity.
                            callback.onSuccess(scanCodeLoginPageEntity);
                        } catch (Exception e) {
                            callback.onError(new ErrorInfo("JSONObject数据解析异常", "", "", ""));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });

    }

    // 查询支付页设置
    public String queryPayment(String workName, APICallback<PaymentEntity> callback) {
        // The inner request asks the bot-hint path for field Payment and the given work, and that
        // request is nested as a string in the outer dispatch body.
        Map<String, String> map = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("field", "Payment");
        params.put("workName", workName);
        map.put("path", "/api/app/bot/hint");
        map.put("method", "GET");
        map.put("params", mapToJsonString(params));
        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"), true, null,
                null, mapToJsonString(map), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // An empty body or "{}" means no payment setting for this work, and the
                        // caller gets null without an error.
                        if (TextUtils.isEmpty(s) || "{}".equals(s)) {
                            callback.onSuccess(null);
                            return;
                        }
                        try {
                            // The reply must be an object; text that is not JSON throws here and
                            // reaches the caller as the parse error.
                            JSONObject mediaJsonObject = new JSONObject(s);
                            // Only the "Payment" object is converted. A reply missing it throws
                            // from getJSONObject and reaches onError.
                            JSONObject mediaData = mediaJsonObject.getJSONObject("Payment");
                            // The Payment object is re-serialised and converted whole, so which of
                            // its fields are kept is decided by PaymentEntity, not read key by key
                            // as in the pay-page parser.
                            PaymentEntity paymentEntity = JsonConverter.fromJson(mediaData.toString(), PaymentEntity.class);
                            callback.onSuccess(paymentEntity);
                        } catch (Exception e) {
                            callback.onError(new ErrorInfo("JSONObject数据解析异常", "", "", ""));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });

    }

    /**
     * This is the generic bot-hint dispatch. The caller picks the field and the work, and the raw
     * reply text is returned unparsed.
     */
    public String queryDispatchBotHint(String field, String workName, APICallback<String> callback) {
        // The body layout is the same as in queryPayment, but field is the caller's choice. For
        // field F and work W, the inner params string holds field F and workName W.
        Map<String, String> map = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("field", field);
        params.put("workName", workName);
        map.put("path", "/api/app/bot/hint");
        map.put("method", "GET");
        map.put("params", mapToJsonString(params));
        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"), true, null,
                null, mapToJsonString(map), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (null != callback) {
                            // Unlike queryPayment, an empty or "{}" reply is passed on as is; the
                            // caller has to check for those values.
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    /**
     * This is the generic app-hint dispatch, with no work name. The raw reply text is returned
     * unparsed.
     */
    public String queryDispatchHint(String field, APICallback<String> callback) {
        // This takes the app-hint path of the dispatch with only a field name. The nested params
        // string holds just that field.
        Map<String, String> map = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("field", field);
        map.put("path", "/api/app/hint");
        map.put("method", "GET");
        map.put("params", mapToJsonString(params));
        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"), true, null,
                null, mapToJsonString(map), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (null != callback) {
                            // A null callback is skipped on both paths, so this can be called only
                            // for the side effect of sending the request.
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    /**
     * No "params" key is sent, so the proxied hint request goes out without a field filter.
     */
    public String queryAllDispatch(APICallback<String> callback) {
        // Only path and method are sent, and the params member is absent rather than empty.
        Map<String, String> map = new HashMap<>();
        map.put("path", "/api/app/hint");
        map.put("method", "GET");
        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"), true, null,
                null, mapToJsonString(map), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Both outcomes are forwarded without a null check, so a null callback
                        // fails once the reply arrives.
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    public String queryGuide(APICallback<Map<Integer, Guide>> callback) {
        // The two query values are constants, so every call produces the same GET with scene and
        // subChannelId set.
        Map<String, String> params = new HashMap<>();
        // Scene and sub-channel are fixed, so this always loads the same beginner guide layout.
        params.put("scene", "BEGINNER_SCENE");
        params.put("subChannelId", "newWatch");
        // This passes false as the seventh argument, where most methods here pass true.
        return request("GET", concatRequestURL("/api/v2/guide/app/channels/sceneLayout"), true, null, params, null,
                false, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            // A TreeMap keyed by the template's position keeps the guides in
                            // server array order. For example, three templates give keys 0, 1 and
                            // 2, and iteration returns them in that order.
                            Map<Integer, Guide> guideMap = new TreeMap<>();

                            JSONObject json = new JSONObject(s);
                            JSONArray templates = json.optJSONArray("templates");
                            // templateIndex is both the loop counter and the map key, so key n is
                            // always the n-th template, even when that template yields a Guide
                            // with no fields set.
                            for (int templateIndex = 0; templateIndex < templates.length(); templateIndex++) {
                                JSONObject template = templates.optJSONObject(templateIndex);
                                // Within one template, each MESSAGE element overwrites the text
                                // and voice of the one before it, and each IMAGE overwrites the
                                // image. So only the last of each type survives in the Guide.
                                JSONArray msgs = template.optJSONArray("guideElements");
                                // A fresh Guide is made for each template, so text, voice and
                                // image never carry over from the previous template.
                                Guide guide = new Guide();
                                for (int msgIndex = 0; msgIndex < msgs.length(); msgIndex++) {
                                    JSONObject msg = msgs.optJSONObject(msgIndex);
                                    String type = msg.optString("type");
                                    if ("MESSAGE".equals(type)) {
                                        // Within a template whose elements are MESSAGE, IMAGE,
                                        // MESSAGE, the Guide ends with the second message's text
                                        // and voice and the only image.
                                        guide.setText(msg.optString("text"));
                                        // The voice address is the service base joined with the
                                        // key. A textVoiceKey of "k1" gives
                                        // concatRequestURL("/api/guide/resources/voices") + "/k1".
                                        // A missing key gives "" from optString, so the address
                                        // ends in a bare slash.
                                        guide.setVoiceUrl(concatRequestURL("/api/guide/resources/voices") + "/" + msg.optString("textVoiceKey"));
                                    } else if ("IMAGE".equals(type)) {
                                        // The image address is built the same way from imageKey.
                                        // An element of any other type is ignored and leaves the
                                        // Guide fields untouched.
                                        guide.setImageUrl(concatRequestURL("/api/guide/resources/images") + "/" + msg.optString("imageKey"));
                                    }
                                }
                                // A template whose element list is empty still gets an entry,
                                // holding a Guide with nothing set.
                                guideMap.put(templateIndex, guide);
                            }
                            // The map is delivered only after every template is processed. An
                            // empty templates array gives an empty map and still counts as
                            // success.
                            callback.onSuccess(guideMap);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Only JSONException is caught here, and the error it produces carries
                            // null rather than empty code fields, unlike the dispatch parsers.
                            callback.onError(new ErrorInfo("数据解析异常", null, null, null));
                        }

                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        // Transport and server failures are forwarded unchanged; none of the
                        // parsing above runs for them.
                        callback.onError(error);
                    }
                });

    }

    /**
     * This is the error code downLoadString puts on I/O failures. Callers can compare against it
     * to spot a local network fault.
     */
    public static final String ERROR_CODE_NETWORK = "NetWorkError";

    /**
     * The url is used as given, with no concatRequestURL, so it must be a complete address.
     */
    public String downLoadString(String url, APICallback<String> callback) {
        // This bypasses request entirely. The download runs on a pool thread, and onSuccess or
        // onError is called on that same thread, not on the caller's thread.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Http and its exceptions come from the surrounding package. The three catch
                    // blocks below decide which callback, if any, fires.
                    String result = new Http().getString(new Http.Request("GET", url));
                    // A successful download hands the full body text to onSuccess on the pool
                    // thread; callers that touch views must switch threads themselves.
                    callback.onSuccess(result);
                } catch (Http.CancelException e) {
                    // A cancelled download prints its trace and fires neither callback, so the
                    // caller gets no signal at all for cancellation.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    // I/O failures are tagged with ERROR_CODE_NETWORK and source "Local", so
                    // callers can tell network loss apart from an HTTP status error.
                    callback.onError(new ErrorInfo("网络异常,请检查网络", ERROR_CODE_NETWORK, "Local", e.getMessage()));
                } catch (Http.HttpException e) {
                    e.printStackTrace();
                    // HTTP errors carry the status code as a string in the last field. For
                    // example, a 404 is reported as "404" with source "Http".
                    callback.onError(new ErrorInfo(e.getMessage(), null, "Http", String.valueOf(e.getResponseCode())));
                }
            }
        });
        // This always returns null at once, before the download has even started. The result
        // arrives only through the callback.
        return null;
    }

    public String queryNationalRanking(String appId, APICallback<RankingEntity> callback) {
        // appId is always put in the map, but the map is serialised only when appId is non-empty,
        // so the map's content matters only in that case.
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        // An empty appId sends no body at all, not a body holding an empty appId.
        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/ranking/top"), true, null, null,
                TextUtils.isEmpty(appId) ? null : mapToJsonString(params),
                true, RankingEntity.class, new APICallback<RankingEntity>() {
                    @Override
                    public void onSuccess(RankingEntity rankingEntity) {
                        // The parsed entity is logged as JSON before it is handed on.
                        Logger.json(JsonConverter.toJson(rankingEntity));
                        callback.onSuccess(rankingEntity);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    public String queryShare(String appId, APICallback<ShareEntity> callback) {
        // Unlike queryNationalRanking, the body is always built, so an empty appId is sent as an
        // empty string member.
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        return request("POST", concatRequestURL("/api/jiaoyou/v2/okii/achievement/share"), true, null, null,
                mapToJsonString(params),
                true, ShareEntity.class, new APICallback<ShareEntity>() {
                    @Override
                    public void onSuccess(ShareEntity rankingEntity) {
                        // The parsed ShareEntity is forwarded unchanged, without a null check on
                        // callback.
                        callback.onSuccess(rankingEntity);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    //修改每日阅读时间
    public String upDataTime(int addSecond, APICallback<UpTimeBean> callback) {
        // addSecond is put in as an Integer, so it is serialised as a JSON number, not a string.
        Map<String, Object> params = new HashMap<>();
        // Passing 30 gives the body {"addSecond":30}. A negative or zero value is sent as given,
        // since nothing here checks the range.
        params.put("addSecond", addSecond);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/readingExtraLogic/report"), true, null, null, mapToJsonString(params),
                true, UpTimeBean.class, new APICallback<UpTimeBean>() {
                    @Override
                    public void onSuccess(UpTimeBean response) {
                        if (null != callback) {
                            // A null callback is allowed here; both paths skip it, so the report
                            // can be fired and forgotten.
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    public String queryXtcFriendsRanking(String appId, APICallback<RankingEntity> callback) {
        // With appId "a" the body is {"appId":"a","type":"1"}, and type is a string, not a number.
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        // Type is always sent as the string "1" alongside appId.
        params.put("type", "1");
        return request("POST", concatRequestURL("/api/jiaoyou/v2/okii/ranking/friends/top"), true, null, null,
                mapToJsonString(params),
                true, RankingEntity.class, new APICallback<RankingEntity>() {
                    @Override
                    public void onSuccess(RankingEntity rankingEntity) {
                        // The friends ranking reaches the caller unlogged, unlike the national and
                        // area rankings, which pass through Logger.json.
                        callback.onSuccess(rankingEntity);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    public String queryUserXtcFriendsRanking(String appId, APICallback<RankingEntity> callback) {
        // The body matches queryXtcFriendsRanking, with appId and type "1", so only the path
        // decides which ranking comes back.
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        // This sends the same body as queryXtcFriendsRanking, but to the non-top variant of the
        // endpoint.
        params.put("type", "1");
        return request("POST", concatRequestURL("/api/jiaoyou/v2/okii/ranking/friends"), true, null, null,
                mapToJsonString(params),
                true, RankingEntity.class, new APICallback<RankingEntity>() {
                    @Override
                    public void onSuccess(RankingEntity rankingEntity) {
                        callback.onSuccess(rankingEntity);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    public String queryAchievementTasks(APICallback<List<TasksEntity>> callback) {
        // The GET carries no query, and the reply is requested as raw text so that Gson can decode
        // it below as a list.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/achievement/tasks"), true, null, null, null,
                true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        // The reply must be a JSON array. Gson builds an ArrayList for a List
                        // type, which is why the assignment to ArrayList works.
                        ArrayList<TasksEntity> tasksEntities = gson.fromJson(s, new TypeToken<List<TasksEntity>>() {
                        }.getType());
                        callback.onSuccess(tasksEntities);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    public String queryNewAchievementTasks(APICallback<List<TasksEntity>> callback) {
        // The request shape matches queryAchievementTasks exactly; only the path differs, so both
        // calls yield lists of the same element type.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/achievement/achieTasks"), true, null, null, null,
                true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        // This parses the same way as queryAchievementTasks, from the achieTasks
                        // endpoint.
                        ArrayList<TasksEntity> tasksEntities = gson.fromJson(s, new TypeToken<List<TasksEntity>>() {
                        }.getType());
                        callback.onSuccess(tasksEntities);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    public String queryUserAchievement(APICallback<UserAchievementEntity> callback) {
        // The reply is bound to UserAchievementEntity by request, and a null callback is skipped
        // on both paths.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/achievement/user"), true, null, null, null,
                true, UserAchievementEntity.class, new APICallback<UserAchievementEntity>() {
                    @Override
                    public void onSuccess(UserAchievementEntity userAchievementEntity) {
                        if (null != callback) {
                            callback.onSuccess(userAchievementEntity);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    public String queryAchievementRewards(int taskId, APICallback<RewardsEntity> callback) {
        // taskId 5 gives the body {"taskId":5}. The value comes from an int, so it can never be
        // null.
        Map<String, Object> params = new HashMap<>();
        // taskId is serialised as a JSON number.
        params.put("taskId", taskId);
        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/achievement/receiveRewards"), true, null, null, mapToJsonString(params),
                true, RewardsEntity.class, new APICallback<RewardsEntity>() {
                    @Override
                    public void onSuccess(RewardsEntity rewardsEntity) {
                        // The rewards entity is forwarded without a null check, so callers must
                        // pass a callback.
                        callback.onSuccess(rewardsEntity);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    // 分享一次的接口
    public String queryShareOnce(APICallback<String> callback) {
        // This is a POST with neither query nor body. The reply text reaches the caller raw, and a
        // null callback is skipped.
        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/achievement/shareOnce"), true, null, null, null, true,
                String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        if (null != callback) {
                            callback.onSuccess(msg);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    public String queryAchievementNew(APICallback<String> callback) {
        // This GET has no parameters, and the raw reply text is passed on for the caller to
        // interpret.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/achievement/new"), true, null, null, null,
                true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        if (null != callback) {
                            callback.onSuccess(msg);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 通道问答规则接口
    public String queryQuestionRule(APICallback<QuestionRuleBean> callback) {
        // The rule reply is bound to QuestionRuleBean, and both paths tolerate a null callback.
        return request("GET", concatRequestURL("/api/v2/sdk/channel-qa"), true, null, null, null,
                true, QuestionRuleBean.class, new APICallback<QuestionRuleBean>() {
                    @Override
                    public void onSuccess(QuestionRuleBean msg) {
                        if (null != callback) {
                            callback.onSuccess(msg);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 查询用户新成就
    public String queryNewAchievement(APICallback<RewardsEntity> callback) {
        // This uses the same RewardsEntity type as queryAchievementRewards, but it is a read-only
        // GET with no task id.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/achievement/newAchievement"), true, null, null, null,
                true, RewardsEntity.class, new APICallback<RewardsEntity>() {
                    @Override
                    public void onSuccess(RewardsEntity rewardsEntity) {
                        if (null != callback) {
                            callback.onSuccess(rewardsEntity);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    public String querySignIn(APICallback<SignInBean> callback) {
        // The map is typed for Object values but never filled, so request receives a non-null
        // empty query map rather than null.
        Map<String, Object> params = new HashMap<>();
        // The query map is empty, so the GET carries no parameters.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/sign-in"), true, null,
                params, null, true, SignInBean.class, new APICallback<SignInBean>() {
                    @Override
                    public void onSuccess(SignInBean signInBean) {
                        callback.onSuccess(signInBean);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    public String querySignInReward(String id, String type, APICallback<SignInRewardBean> callback) {
        // Both values are strings; with id "9" and type "2" the query carries signInId=9 and
        // signInUserType=2.
        Map<String, String> params = new HashMap<>();
        params.put("signInId", id);
        params.put("signInUserType", type);
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/sign-in/reward"), true, null,
                params, null, true, SignInRewardBean.class, new APICallback<SignInRewardBean>() {
                    @Override
                    public void onSuccess(SignInRewardBean signInRewardBean) {
                        // The reward bean is forwarded without a null check, so callers must pass
                        // a callback.
                        callback.onSuccess(signInRewardBean);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });

    }

    public String queryPay(APICallback<ChatMsgBean> callback) {
        // The single query value is a fixed non-ASCII string, so any URL encoding of it is left to
        // request.
        Map<String, String> params = new HashMap<>();
        // The skill type is a fixed string, so this always asks for the same pack.
        params.put("skillTypeId", "成为VIP");
        return request("GET", concatRequestURL("/api/v2/sdk/skill-pack/pay/chat"), true, null,
                params, null, true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            // A null callback skips the parse entirely, so MsgUtils is never
                            // called when nobody is listening.
                            if (null != callback) {
                                // A reply MsgUtils cannot turn into a ChatMsgBean ends up as
                                // onSuccess(null), not as onError.
                                ChatMsgBean chatMsgBean = MsgUtils.getChatMsgBean(s);
                                callback.onSuccess(chatMsgBean);
                            }
                        } catch (Exception e) {
                            // Any exception from MsgUtils is also turned into onSuccess(null), so
                            // null is the success-side signal for a reply that cannot be parsed,
                            // while transport errors still reach onError.
                            callback.onSuccess(null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 邀请有礼入口图片返回
    public String queryInviteActivity(APICallback<InviteBean> callback) {
        // A GET with no parameters; request binds the reply to InviteBean, and both paths call the
        // callback without a null check.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/invite-activity"), true, null,
                null, null, true, InviteBean.class, new APICallback<InviteBean>() {
                    @Override
                    public void onSuccess(InviteBean inviteBean) {
                        callback.onSuccess(inviteBean);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    // 邀请有礼奖励
    public String queryInviteReward(APICallback<InviteRewardBean> callback) {
        // This shares the invite-activity path prefix with queryInviteActivity but returns the
        // reward bean instead of the entry image data.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/invite-activity/reward"), true, null,
                null, null, true, InviteRewardBean.class, new APICallback<InviteRewardBean>() {
                    @Override
                    public void onSuccess(InviteRewardBean inviteRewardBean) {
                        callback.onSuccess(inviteRewardBean);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    // 首页是否显示红点
    public String queryExploreMsg(APICallback<ExploreMsgBean> callback) {
        // The reply is bound to ExploreMsgBean, the same type queryUserDayStatus produces,
        // although the two calls hit different paths.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/explore-message/new"), true, null,
                null, null, true, ExploreMsgBean.class, new APICallback<ExploreMsgBean>() {
                    @Override
                    public void onSuccess(ExploreMsgBean exploreMsgBean) {
                        callback.onSuccess(exploreMsgBean);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    // 日卡
    public String queryUserDayStatus(APICallback<ExploreMsgBean> callback) {
        // This uses the same bean type as queryExploreMsg. queryPayPageSetting reads isHasBought
        // from it to choose images and options.
        return request("GET", concatRequestURL("/api/v2/sdk/skill-pack/day/status"), true, null,
                null, null, true, ExploreMsgBean.class, new APICallback<ExploreMsgBean>() {
                    @Override
                    public void onSuccess(ExploreMsgBean exploreMsgBean) {
                        // queryPayPageSetting receives this bean through its nested callback and
                        // reads only isHasBought from it.
                        callback.onSuccess(exploreMsgBean);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }


    // 首页探索列表数据
    public String queryExploreButtons(APICallback<ExploreBean> callback) {
        // A parameterless GET whose reply is bound to ExploreBean and forwarded unchanged on both
        // paths.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/explore/buttons"), true, null,
                null, null, true, ExploreBean.class, new APICallback<ExploreBean>() {
                    @Override
                    public void onSuccess(ExploreBean exploreBean) {
                        callback.onSuccess(exploreBean);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    // 默认体力值和自定义购买页
    public String queryDispatchHints(String field, String workName, APICallback<DefaultPayBean> callback) {
        // Both values go in unconditionally, so a null work name is passed to request as a query
        // value rather than being dropped.
        Map<String, String> params = new HashMap<>();
        params.put("field", field);
        params.put("workName", workName);
        // This is a plain GET with query parameters, unlike the POST dispatch methods above.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/dispatch/app/hints"), true, null,
                params, null, true, DefaultPayBean.class, new APICallback<DefaultPayBean>() {
                    @Override
                    public void onSuccess(DefaultPayBean defaultPayBean) {
                        if (null != callback) {
                            // A null callback is skipped on both paths.
                            callback.onSuccess(defaultPayBean);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 获取支付页地址
    public String querySanJiWebUrl(String skillPayData, String watchId, APICallback<String> callback) {
        // The body has two string members; with data "d" and watchId "" it is
        // {"skillPayData":"d","watchId":""}.
        Map<String, String> params = new HashMap<>();
        params.put("skillPayData", skillPayData);
        // watchId is always sent, even when empty, unlike queryPayWeb.
        params.put("watchId", watchId);

        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/sg/pay/url"), true, null,
                null, mapToJsonString(params), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The page address comes back inside raw text that the caller must parse;
                        // nothing is extracted here, unlike queryPayWebUrl.
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    public String confirmSanJiPay(String watchId, APICallback<OrderConfirm> callback) {
        // Unlike querySanJiWebUrl, this goes out as a GET, so watchId travels in the query, not in
        // a JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("watchId", watchId);
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/sg/pay/state"), true, null,
                params, null, true, OrderConfirm.class, new APICallback<OrderConfirm>() {
                    @Override
                    public void onSuccess(OrderConfirm orderConfirm) {
                        if (null != callback) {
                            // The state is bound to OrderConfirm, the same type the other
                            // pay-state queries return, and a null callback is skipped.
                            callback.onSuccess(orderConfirm);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });

    }


    // 作品状态查询
    public String queryWorkState(String workName, APICallback<String> callback) {
        // The work name is the only query value; the raw reply text goes back unparsed.
        Map<String, String> params = new HashMap<>();
        params.put("workName", workName);
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/work/state"), true, null,
                params, null, true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (null != callback) {
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 作品解锁上报
    public String queryWorkUnlock(String workName, String count, APICallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // With work "w" and count "4" the query carries workName=w and plotNum=4.
        params.put("workName", workName);
        // The count argument is sent as plotNum, as a string.
        params.put("plotNum", count);
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/work/unlock"), true, null,
                params, null, true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (null != callback) {
                            callback.onSuccess(s);
                        }

                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }


    // 新进度系统
    public String uploadWorkProcess(String workName, String plotNum, int process, APICallback<String> callback) {
        // A work "w" with plotNum "3" and process 50 gives
        // {"workName":"w","plotNum":"3","process":50}.
        Map<String, Object> map = new HashMap<>();
        map.put("workName", workName);
        map.put("plotNum", plotNum);
        // process is an int and goes out as a JSON number, while plotNum stays a string.
        map.put("process", process);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/workprocess/unlock"), true, null,
                null, mapToJsonString(map), true, String.class,
                new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Both outcomes are forwarded without a null check, unlike the GET
                        // progress queries next to it.
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    // 新进度系统-获取单个作品进度
    public String queryWorkProcess(String workName, APICallback<String> callback) {
        // This reads back, by work name, the progress that uploadWorkProcess reports; the reply
        // comes back as raw text.
        Map<String, String> params = new HashMap<>();
        params.put("workName", workName);
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/user/workprocess"), true, null,
                params, null, true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (null != callback) {
                            callback.onSuccess(s);
                        }

                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 新进度系统-获取处在进度范围内的故事信息
    public String queryWorkProcessTable(String workName, APICallback<ProgressTableBean> callback) {
        // This uses the same work-name query as queryWorkProcess, but request binds the reply to
        // ProgressTableBean.
        Map<String, String> params = new HashMap<>();
        params.put("workName", workName);
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/workprocess/table"), true, null,
                params, null, true, ProgressTableBean.class, new APICallback<ProgressTableBean>() {
                    @Override
                    public void onSuccess(ProgressTableBean progressTableBean) {
                        if (null != callback) {
                            callback.onSuccess(progressTableBean);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 新进度系统-段子结束信息接口
    public String uploadWorkEnding(String workName, String plotNum, APICallback<WorkEndingBean> callback) {
        // The map is typed for Object values, but both values here are strings, so plotNum is sent
        // as a JSON string.
        Map<String, Object> map = new HashMap<>();
        map.put("workName", workName);
        map.put("plotNum", plotNum);
        // The reply is parsed into WorkEndingBean. queryWorkEndingDetail reads the same bean back
        // by work name.
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/workending/unlock"), true, null,
                null, mapToJsonString(map), true, WorkEndingBean.class,
                new APICallback<WorkEndingBean>() {
                    @Override
                    public void onSuccess(WorkEndingBean workEndingBean) {
                        // The ending bean is forwarded without a null check.
                        callback.onSuccess(workEndingBean);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    // 新进度系统-获取抽卡开关
    public String queryWorkEndingState(APICallback<String> callback) {
        // A parameterless GET whose raw reply holds the state; a null callback is skipped.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/workending/state"), true, null,
                null, null, true, String.class,
                new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (null != callback) {
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 新进度系统-获取用户全部结局
    public String queryWorkEndingAll(APICallback<String> callback) {
        // This returns every ending at once as raw text, unlike queryWorkEndingDetail, which asks
        // for one work and binds the reply to a bean.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/user/workendings"), true, null,
                null, null, true, String.class,
                new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (null != callback) {
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 段子结束信息查询
    public String queryWorkEndingDetail(String workName, APICallback<WorkEndingBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("workName", workName);
        // The work name is the only query value, and the reply type matches the one
        // uploadWorkEnding receives.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/workending/detail"), true, null,
                params, null, true, WorkEndingBean.class, new APICallback<WorkEndingBean>() {
                    @Override
                    public void onSuccess(WorkEndingBean workEndingBean) {
                        if (null != callback) {
                            callback.onSuccess(workEndingBean);
                        }

                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }


    // 抽卡-查询用户读文卡的数量
    public String queryUserPower(APICallback<String> callback) {
        // A parameterless GET; the count arrives inside raw text that the caller must parse.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/user/power"), true, null,
                null, null, true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (null != callback) {
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 抽卡味道团符咒设置
    public String queryUserPowerSetting(APICallback<String> callback) {
        // A parameterless GET whose raw setting text reaches the caller, with a null callback
        // skipped.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/power/setting"), true, null,
                null, null, true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (null != callback) {
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }


    // 查询我的卡集卡片信息，组卡动画使用
    public String queryCardInfo(APICallback<String> callback){
        // This is the same pageinfo endpoint as queryCardTakeInfo, but the raw text is returned
        // here, not a CardTakeInfoBean.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/card/take/pageinfo"), true, null,
                null, null, true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // A null callback is skipped on both paths.
                        if (null != callback) {
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 获取抽卡问答
    public String queryCardQa(APICallback<String> callback){
        // A parameterless GET. The question data is raw text, and its answer is reported later
        // through uploadQaAnswer.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/card/qa"), true, null,
                null, null, true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (null != callback) {
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }
    // 上传抽卡问答结果
    public String uploadQaAnswer(boolean right, APICallback<String> callback) {
        // Passing true gives the body {"rightAnswer":true}.
        Map<String, Object> params = new HashMap<>();
        // The answer is sent as a JSON boolean under rightAnswer.
        params.put("rightAnswer", right);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/card/qa/answer"), true, null,
                null, mapToJsonString(params), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Both outcomes are forwarded without a null check, so callers must pass a
                        // callback.
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }
    // 查询我的卡集记录
    public String queryCardRecord(APICallback<String> callback){
        // This is the same endpoint as queryCardList, without paging parameters, and the reply is
        // returned as raw text.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/user/cards"), true, null,
                null, null, true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // A null callback is skipped on both paths.
                        if (null != callback) {
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 排行榜信息获取
    public String queryRankingInfo(APICallback<RankingBean> callback) {
        // A parameterless GET whose reply is bound to RankingBean, a different type from the
        // RankingEntity pages below.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/achievement/rank/index"), true, null,
                null, null, true, RankingBean.class, new APICallback<RankingBean>() {
                    @Override
                    public void onSuccess(RankingBean bean) {
                        if (null != callback) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 提交用户省区信息，开始查看地区排名
    public String uploadUserArea(String area, APICallback<String> callback) {
        // The area string is sent as given, with no emptiness check, in a one-member JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("area", area);
        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/achievement/user/area"), true, null,
                null, mapToJsonString(params), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (null != callback) {
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 查询全国排行页
    public String queryNationalRankPage(int page, int rank, int score, String appId, APICallback<RankingEntity> callback) {
        // With page 0, rank 0, score 0 and an empty appId, the query holds exactly those three
        // numbers. This passes false as the seventh argument, as the area and school pages do.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rank", rank);
        params.put("score", score);
        // appId is added only when non-empty. page, rank and score are always sent, even when
        // zero.
        if (!TextUtils.isEmpty(appId)) {
            params.put("appId", appId);
        }
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/achievement/rank/page"), true, null,
                params, null, false, RankingEntity.class, new APICallback<RankingEntity>() {
                    @Override
                    public void onSuccess(RankingEntity rankingEntity) {
                        // The page is forwarded unlogged, unlike the area page, which logs it
                        // first.
                        callback.onSuccess(rankingEntity);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    // 查询区域排行页
    public String queryAreaRankPage(int page, int rank, int score, String appId, APICallback<RankingEntity> callback) {
        // The parameters are built the same way as in queryNationalRankPage; only the path
        // differs, and the result is logged before it is forwarded.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rank", rank);
        params.put("score", score);
        if (!TextUtils.isEmpty(appId)) {
            params.put("appId", appId);
        }
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/achievement/rank/area/page"), true, null,
                params, null, false, RankingEntity.class, new APICallback<RankingEntity>() {
                    @Override
                    public void onSuccess(RankingEntity rankingEntity) {
                        Logger.json(JsonConverter.toJson(rankingEntity));
                        callback.onSuccess(rankingEntity);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    // 获取玩家区域阅读排行榜
    public String queryAreaRanking(String appId, APICallback<RankingEntity> callback) {
        // Unlike the page queries, appId is always put in here, even when empty, and true is
        // passed as the seventh argument.
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/achievement/rank/area/top"), true, null,
                params, null, true, RankingEntity.class, new APICallback<RankingEntity>() {
                    @Override
                    public void onSuccess(RankingEntity rankingEntity) {
                        Logger.json(JsonConverter.toJson(rankingEntity));
                        callback.onSuccess(rankingEntity);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    //小巡支付后确认支付状态
    public String xiaoXunConfirmPay(String orderId, APICallback<OrderConfirm> callback) {
        // A one-value GET query; the state is bound to OrderConfirm, as in the other pay-state
        // checks.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // The caller's callback is passed straight to request, so it receives exactly what request
        // delivers.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/xiaoxun/pay/state"), true, null,
                params, null, true, OrderConfirm.class, callback);
    }

    //查询引导流程设置
    public String queryGuideSetting(APICallback<GuideSettingBean> callback) {
        // A parameterless GET. The callback goes straight to request, so how a null callback is
        // handled is decided there.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/newuser-guide/setting"), true, null,
                null, null, true, GuideSettingBean.class, callback);
    }

    //提交性别年龄
    public String uploadUserProfile(String sexType, String ageType, boolean skipSexAge, APICallback<String> callback) {
        // Empty sexType or ageType are left out of the body, while skipSexAge is always sent.
        Map<String, Object> params = new HashMap<>();
        // With sexType "", ageType "2" and skipSexAge false, the body is
        // {"ageType":"2","skipSexAge":false}.
        if (!TextUtils.isEmpty(sexType)) {
            params.put("sexType", sexType);
        }
        if (!TextUtils.isEmpty(ageType)) {
            params.put("ageType", ageType);
        }
        params.put("skipSexAge", skipSexAge);
        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/newuser-guide/profile"), true, null,
                null, mapToJsonString(params), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String string) {
                        if (callback != null) {
                            callback.onSuccess(string);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
    }

    //提交故事标签
    public String uploadUserStoryLabels(String storyLabels, boolean skipSexAge, APICallback<String> callback) {
        // This uses the same profile endpoint as uploadUserProfile. An empty storyLabels is left
        // out, and skipSexAge is always sent.
        Map<String, Object> params = new HashMap<>();
        // Passing "" and true gives {"skipSexAge":true}. This call never sends sexType or ageType,
        // so it cannot change them through this body.
        if (!TextUtils.isEmpty(storyLabels)) {
            params.put("storyLabels", storyLabels);
        }
        params.put("skipSexAge", skipSexAge);
        return request("POST", concatRequestURL("/api/v2/sdk/jiaoyou/newuser-guide/profile"), true, null,
                null, mapToJsonString(params), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String string) {
                        if (callback != null) {
                            callback.onSuccess(string);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
    }

    //查询protocol
    public String queryAgreementWeb(APICallback<String> callback) {
        // A parameterless GET; the raw reply text goes to the callback through request directly.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/newuser-guide/protocol"), true, null, null, null,
                true, String.class, callback);
    }

    //查询PaymentSettings
    public String queryPaymentSetting(APICallback<PaymentSettingBean> callback) {
        // The reply is bound to PaymentSettingBean by request, with no wrapper in between.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/skill-vip/btns/setting"), true, null, null, null,
                true, PaymentSettingBean.class, callback);
    }

    //查询已收集的卡
    public String queryCardList(int pageNo, APICallback<CardListBean> callback) {
        // pageNo comes from an int and is always sent. This is the same path as queryCardRecord,
        // but the reply is bound to CardListBean.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // The page size is fixed at 10, so pageNo alone selects the window. For example, pageNo 3
        // asks for the third block of 10.
        params.put("pageSize", 10);
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/user/cards"), true, null, params, null,
                true, CardListBean.class, callback);
    }

    //抽卡
    public String queryUserCardTake(APICallback<CardTakeBean> callback) {
        // This POST has no body and goes to the single-version take path; queryCardTake posts to
        // the v2 path with method and pool members.
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/card/take"), true, null, null, null,
                true, CardTakeBean.class, new APICallback<CardTakeBean>() {
                    @Override
                    public void onSuccess(CardTakeBean cardTakeBean) {
                        callback.onSuccess(cardTakeBean);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    //上报看卡状态
    public String uploadCardVisit(String cardId, APICallback<String> callback) {
        // The map is typed for Object values, but cardId is a string here, so the body is
        // {"cardId":"..."} with a string member.
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        // cardId is sent as given, even when null or empty.
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/user/card/visit"), true, null, null, mapToJsonString(params),
                true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (callback != null) {
                            // A null callback is skipped on both paths.
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
    }

    //查询金额信息
    public String queryPriceInfo(String cardTimes, APICallback<String> callback) {
        // cardTimes is a string query value, put in even when empty; the raw reply text goes back
        // through request.
        Map<String, String> params = new HashMap<>();
        params.put("cardTimes", cardTimes);
        return request("GET", concatRequestURL("/api/v2/sdk/skill-pack/price/info"), true, null, params, null,
                true, String.class, callback);
    }

    // 小巡内容推荐接口
    public String queryRecommend(String types, String state, String moudleId, APICallback<RecommendBean> callback) {
        // moudleId goes out as scene. With types "1", state "" and moudleId "m", the body is
        // {"types":"1","scene":"m"}.
        Map<String, Object> params = new HashMap<>();
        params.put("types", types);
        if (!TextUtils.isEmpty(state)) {
            params.put("state", state);
        }
        params.put("scene", moudleId);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/work/recommend"), true, null, null, mapToJsonString(params),
                true, RecommendBean.class, callback);
    }

    // 小巡内容推荐页喜欢上报接口
    public String reportLikeWork(String types, String state, String moudleId, String id, boolean love, int worktype, APICallback<RecommendBean> callback) {
        // This extends the queryRecommend body with workId, a boolean liked and a numeric
        // workType. state is still dropped when empty, and the reply type is the same
        // RecommendBean.
        Map<String, Object> params = new HashMap<>();
        params.put("types", types);
        if (!TextUtils.isEmpty(state)) {
            params.put("state", state);
        }
        params.put("scene", moudleId);
        params.put("workId", id);
        params.put("liked", love);
        params.put("workType", worktype);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/work/recommend/state"), true, null, null, mapToJsonString(params),
                true, RecommendBean.class, callback);
    }

    // 合并绑定流程
    public String queryTokenWebBanding(String ticket, APICallback<CommonResponse<?>> callback) {
        Map<String, Object> params = new HashMap<>();
        // The ticket is the only query value; for a ticket "t" the GET carries ticket=t.
        params.put("ticket", ticket);
        // This goes through requestForCommonResponse, and the wrapped response reaches the caller
        // as CommonResponse<?>.
        return requestForCommonResponse("GET", concatRequestURL("/api/sdk/token/web"), true, null, params, null,
                false, String.class, new APICallback<CommonResponse<Void>>() {
                    @Override
                    public void onSuccess(CommonResponse<Void> voidCommonResponse) {
                        // The wrapper only widens CommonResponse<Void> to CommonResponse<?> for
                        // the caller; it does not read the response.
                        callback.onSuccess(voidCommonResponse);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    // 计费点
    public String queryBillingPoint(APICallback<String> callback) {

        // A parameterless GET whose raw reply text goes to the caller through request directly.
        return request("GET", concatRequestURL("/api/v2/sdk/zhangyu/product"), true, null,
                null, null, true, String.class, callback);
    }

    // 体力值查询
    public String queryStamina(APICallback<PhysicalPowerBean.PhysicalPower> callback) {
        // The outer body has the same three members as the other dispatch calls, but the reply is
        // bound straight to PhysicalPowerBean instead of being parsed here.
        Map<String, String> map = new HashMap<>();
        map.put("path", "/api/app/hint");
        map.put("method", "GET");
        // The inner params are a literal JSON string asking for the physicalPower field.
        map.put("params", "{\"field\":\"physicalPower\"}");
        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"), true, null,
                null, mapToJsonString(map), true, PhysicalPowerBean.class, new APICallback<PhysicalPowerBean>() {
                    @Override
                    public void onSuccess(PhysicalPowerBean physicalPowerBean) {
                        try {
                            // A null bean makes getPhysicalPower throw. The exception is caught
                            // and reported through onError with its message.
                            PhysicalPowerBean.PhysicalPower physicalPower = physicalPowerBean.getPhysicalPower();
                            // Only the inner object reaches the caller; the outer bean is dropped
                            // once it has been unwrapped.
                            callback.onSuccess(physicalPower);
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                            callback.onError(new ErrorInfo(e.getMessage(), null, null, null));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    // 儿童广播剧角色广场
    public String queryRoleSquare(APICallback<RoleSquareBean> callback) {
        // A parameterless GET bound to RoleSquareBean, with the callback passed straight to
        // request.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/role/star"), true, null, null,
                null, true, RoleSquareBean.class, callback);
    }

    // 查询角色信息
    public String queryRoleInfo(String roleId, APICallback<RolesBean> callback) {
        // roleId is the only query value, and the reply is bound to RolesBean, the same type
        // createRole returns.
        Map<String, String> map = new HashMap<>();
        map.put("roleId", roleId);
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/role"), true, null,
                map, null, true, RolesBean.class, callback);
    }

    // 查询更多列表配置
    public String queryMoreList(APICallback<HomeMoreBean> callback) {

        // This takes its address from QiWuService.CONFIG_HOST rather than the default base, as do
        // the other /res/config methods.
        return request("GET", concatRequestURL(QiWuService.CONFIG_HOST, "/res/config/api/xwstory_mingrenshudian_setting"),
                true, null, null, null, true, HomeMoreBean.class, callback);
    }

    // 查询用户抽卡信息
    public String queryCardTakeInfo(APICallback<CardTakeInfoBean> callback) {
        // This is the same path as queryCardInfo, but the reply is bound to CardTakeInfoBean, the
        // same type queryReadNum uses.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/card/take/pageinfo"),
                true, null, null, null, true, CardTakeInfoBean.class, callback);
    }

    //抽卡
    public String queryCardTake(int tabType, APICallback<CardListBean> callback) {
        // A tabType of 2 gives {"method":"SINGLE_TIMES","cardPool":2}; the pool goes out as a
        // number.
        Map<String, Object> map = new HashMap<>();
        // The take method is fixed to SINGLE_TIMES, and tabType picks the card pool as a number.
        map.put("method", "SINGLE_TIMES");
        map.put("cardPool", tabType);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/card/take/v2"), true, null, null,
                mapToJsonString(map),
                true, CardListBean.class, callback);
    }

    // 查询角色创建接口
    public String queryRoleCreate(APICallback<RoleCreateBean> callback) {
        // A parameterless GET; its RoleCreateBean reply holds the page data that createRole's
        // arguments are chosen from.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/role/creation/pageinfo"),
                true, null, null, null, true, RoleCreateBean.class, callback);
    }

    // 创建角色接口
    public String createRole(String roleNameId, String gender, String appearance, String nickname, String openingLine, APICallback<RolesBean> callback) {
        // All five arguments are strings and are sent without emptiness checks, so a null name
        // becomes a null member if mapToJsonString keeps nulls.
        Map<String, String> params = new HashMap<>();
        // type is fixed to "1".
        params.put("roleNameId", roleNameId);
        params.put("gender", gender);
        params.put("appearance", appearance);
        params.put("nickname", nickname);
        params.put("openingLine", openingLine);
        params.put("type", "1");
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/role"), true, null,
                null, mapToJsonString(params), true, RolesBean.class, callback);
    }

    // 查询体力
    public String queryEnergy(APICallback<EnergyBean> callback) {
        // GET on this path reads the counter. expendEnergy POSTs to the same path.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/user/workprocess/chatnum"),
                true, null, null, null, true, EnergyBean.class, callback);
    }

    // 消耗体力
    public String expendEnergy(APICallback<EnergyBean> callback) {
        // This is the same path as queryEnergy, but as a POST with no body.
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/user/workprocess/chatnum"),
                true, null, null, null, true, EnergyBean.class, callback);
    }

    // 分享故事
    public String shareStory(APICallback<ShareEntity> callback) {
        // A POST with no body; the reply is bound to ShareEntity, the same type the other share
        // calls use.
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/share/story"),
                true, null, null, null, true, ShareEntity.class, callback);
    }

    // 分享卡片
    public String shareCard(APICallback<ShareEntity> callback) {
        // This matches shareStory except for the path, so both share kinds produce the same entity
        // type.
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/share/card"),
                true, null, null, null, true, ShareEntity.class, callback);
    }

    // 角色卡信息
    public String cardChat(String roleId, APICallback<String> callback) {
        // This is a POST whose one-member body holds the role id. The role data comes back as raw
        // text, and a null callback is skipped.
        Map<String, String> params = new HashMap<>();
        params.put("roleId", roleId);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/character"), true, null,
                null, mapToJsonString(params), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (null != callback) {
                            callback.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
    }

    // 获取故事UGC列表
    public String queryUserUGCStory(int pageNo, int pageSize, APICallback<UserUGCBean> callback) {
        // pageSource is fixed to MY_STORY. Page 1 with size 20 gives pageSource=MY_STORY, pageNo=1
        // and pageSize=20.
        Map<String, Object> params = new HashMap<>();
        params.put("pageSource", "MY_STORY");
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/aigc/watch-story/user/creation"),
                true, null, params, null, true, UserUGCBean.class, callback);
    }

    // 获取UGC故事信息
    public String queryUGCWorkInfo(String workId, APICallback<UGCWorkDetailBean> callback) {
        // workId is the only query value, and the reply is bound to UGCWorkDetailBean.
        Map<String, Object> params = new HashMap<>();
        params.put("workId", workId);
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/aigc/watch-story/work/detail"),
                true, null, params, null, true, UGCWorkDetailBean.class, callback);
    }

    // 获取故事社区banner
    public String queryBannerList(APICallback<BannerListBean> callback) {
        // A parameterless GET bound to BannerListBean.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/aigc/watch-story/banner"),
                true, null, null, null, true, BannerListBean.class, callback);
    }

    // 获取故事社区推荐（JSON数组）
    public String queryUGCRecommend(APICallback<String> callback) {
        // The reply is a JSON array delivered as raw text, so the caller does the decoding.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/aigc/watch-story/recommend"),
                true, null, null, null, true, String.class, callback);
    }

    // 获取故事社区某一类的作品
    public String queryUGCRecommendType(int type, int pageNo, int pageSize, APICallback<UgcRecommendBean> callback) {
        // All three values come from ints and are always sent. With type 3, page 1 and size 10 the
        // query holds those three numbers.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/aigc/watch-story/recommend/type"),
                true, null, params, null, true, UgcRecommendBean.class, callback);
    }

    // 点赞UGC作品
    public String upDataWorkStar(boolean isPraise, String componentId, APICallback<String> callback) {
        // componentId is sent as workId, and isPraise as a boolean praise member. The same call
        // both adds and removes the praise.
        Map<String, Object> params = new HashMap<>();
        params.put("workId", componentId);
        params.put("praise", isPraise);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/aigc/watch-story/work/praise"),
                true, null, null, mapToJsonString(params), true, String.class, callback);
    }

    // 获取支付方式配置
    public String queryPaySettingCConfig(APICallback<PayConfigBean> callback) {
        // The configuration is read from the config host, like the other /res/config calls, and
        // bound to PayConfigBean.
        return request("GET", concatRequestURL(QiWuService.CONFIG_HOST, "/res/config/api/xwstory_watch_pay_setting"),
                true, null, null, null, true, PayConfigBean.class, callback);
    }

    // 华为支付订单上报
    public String consumeHuaWei(String inAppPurchaseData, String inAppDataSignature, String payType, String devpayload,
                                APICallback<CommonResponse<String>> callback) {
        // The four strings form a flat JSON body, and the callback goes straight to
        // requestForCommonResponse typed for a String payload.
        Map<String, Object> params = new HashMap<>();
        params.put("inAppPurchaseData", inAppPurchaseData);
        params.put("inAppDataSignature", inAppDataSignature);
        params.put("payType", payType);
        params.put("devpayload", devpayload);
        return requestForCommonResponse("POST", concatRequestURL("/api/v2/sdk/payment/huawei/consume"),
                true, null, null, mapToJsonString(params), true, String.class, callback);
    }

    // 华为账号登录
    public String huaweiLogin(String authorizationCode, APICallback<CommonResponse<?>> callback) {
        // The authorization code is sent under the key code. Void.class is passed, so the envelope
        // the caller receives is parameterised by Void.
        Map<String, Object> params = new HashMap<>();
        params.put("code", authorizationCode);
        return requestForCommonResponse("POST", concatRequestURL("/api/v2/sdk/user/huawei/login"),
                true, null, null, mapToJsonString(params), false, Void.class, new APICallback<CommonResponse<Void>>() {
                    @Override
                    public void onSuccess(CommonResponse<Void> voidCommonResponse) {
                        callback.onSuccess(voidCommonResponse);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    // 获取附近学校列表
    public String searchSchools(String address, String keywords, APICallback<SchoolsSearchBean> callback) {
        // address is always sent as formattedAddress, and keywords only when non-empty. With
        // "addr" and "" the body is {"formattedAddress":"addr"}.
        Map<String, Object> params = new HashMap<>();
        params.put("formattedAddress", address);
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/class/schools/search"), true, null,
                null, mapToJsonString(params), true, SchoolsSearchBean.class, callback);
    }

    /**
     * 按标签或者按页码，获取所有的广播信息
     * @param labels 标签(英文，逗号分割)
     * @param pageNo 页码
     * @param pageSize 一页多少条数据
     */
    public String getAllBroadcasts(String labels, Integer pageNo, Integer pageSize,
                                   APICallback<GetAllBroadcastResponse> callback) {
        // labels "a,b", pageNo null and pageSize 20 give a query with labels and pageSize only; a
        // map with no entries is still passed rather than null.
        Map<String, Object> params = new HashMap<>();
        // Null arguments are left out of the query, so any of labels, pageNo and pageSize can be
        // omitted on its own.
        if (labels != null) {
            params.put("labels", labels);
        }
        if (pageNo != null) {
            params.put("pageNo", pageNo);
        }
        if (pageSize != null) {
            params.put("pageSize", pageSize);
        }
        // This calls the QiWuService singleton's request with a Type token, not this instance's
        // request with a class.
        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast"),
                true,
                null,
                params,
                null,
                true,
                new TypeToken<GetAllBroadcastResponse>() {
                }.getType(),
                callback
        );
    }

    /**
     * 获取某个合辑的用户听书记录
     * @param collectionId 合辑ID
     */
    public String getUserListeningHistory(String collectionId, APICallback<String> callback) {
        // collectionId is the only query value. The call goes through the singleton, and the raw
        // reply text reaches the callback as is.
        Map<String, Object> params = new HashMap<>();
        params.put("collectionId", collectionId);
        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/user/broadcast/history"),
                true,
                null,
                params,
                null,
                true,
                String.class,
                callback
        );
    }

    /**
     * 上报听完了
     * @param workId 作品ID
     * @param segment 分段
     */
    public String reportListeningComplete(String workId, String segment, APICallback<Void> callback) {
        // Both values are strings, and the Void reply type means only success or failure matters
        // to the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("workId", workId);
        params.put("segment", segment);
        // The body is built with JsonConverter.toJson rather than mapToJsonString, as in the other
        // broadcast methods.
        return QiWuService.getInstance().request(
                "POST",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/listening"),
                true,
                null,
                null,
                JsonConverter.toJson(params),
                true,
                new TypeToken<Void>() {
                }.getType(),
                callback
        );
    }

    /**
     * 收藏或清除收藏合辑(已经废弃)
     * @param collectionId 合辑ID
     * @param favorite true为收藏，false为取消收藏
     */
    @Deprecated
    public String favoriteBroadcastCollection(String collectionId, boolean favorite, APICallback<Void> callback) {
        // Unlike the other broadcast calls, this one uses this instance's request with a Type
        // token rather than the singleton's request.
        Map<String, Object> params = new HashMap<>();
        params.put("collectionId", collectionId);
        params.put("favorite", favorite);
        return request(
                "POST",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/fav"),
                true,
                null,
                null,
                JsonConverter.toJson(params),
                true,
                new TypeToken<Void>() {
                }.getType(),
                callback
        );
    }

    /**
     * 收藏或清除收藏合辑
     * @param workId 合辑ID
     * @param favorite true为收藏，false为取消收藏
     */
    public String favoriteBroadcastCollectionNew(String workId,String type, boolean favorite, APICallback<Void> callback) {
        // With workId "w", type "t" and favorite true, the body is
        // {"workId":"w","favorite":true,"type":"t"}; a false favorite uses the same path.
        Map<String, Object> params = new HashMap<>();
        // workId, favorite and type are always sent. favorite is a JSON boolean.
        params.put("workId", workId);
        params.put("favorite", favorite);
        params.put("type",type);
        return request(
                "POST",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/v2/series/favorite"),
                true,
                null,
                null,
                JsonConverter.toJson(params),
                true,
                new TypeToken<Void>() {
                }.getType(),
                callback
        );
    }

    /**
     * 返回我收藏的合辑列表(已经废弃)
     */
    @Deprecated
    public String getFavoriteBroadcastList(APICallback<FavWorkBean> callback) {
        // A parameterless GET through the singleton, with the reply bound to FavWorkBean through a
        // Type token.
        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/fav"),
                true,
                null,
                null,
                null,
                true,
                new TypeToken<FavWorkBean>() {
                }.getType(),
                callback
        );
    }

    /**
     * 获取广播剧首页所需的数据
     */
    public String getBroadcastHomePageData(APICallback<BroadcastHomePageDataBean> callback) {
        // A parameterless GET through the singleton; the whole home page reply is bound to one
        // BroadcastHomePageDataBean.
        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/home"),
                true,
                null,
                null,
                null,
                true,
                new TypeToken<BroadcastHomePageDataBean>() {
                }.getType(),
                callback
        );
    }

    // 获取首页信息
    public String queryHomeTable(APICallback<HomeConfigBean> callback) {
        // The home page layout is read from the config host and bound to HomeConfigBean, the same
        // type queryShareTable uses for a different key.
        return request("GET", concatRequestURL(QiWuService.CONFIG_HOST, "/res/config/api/xwstory_watch_homepage_config"),
                true, null, null, null, true, HomeConfigBean.class, callback);
    }

    // 获取小院分享码
    public String queryShareTable(APICallback<HomeConfigBean> callback) {
        // This differs from queryHomeTable only in the config key, so both calls produce
        // HomeConfigBean.
        return request("GET", concatRequestURL(QiWuService.CONFIG_HOST, "/res/config/api/xwstory_xiaoyuan_fenxiang_setting"),
                true, null, null, null, true, HomeConfigBean.class, callback);
    }

    // 故事列表的分类配置
    public String queryStoryClassify(APICallback<StoryClassifyLabelBean> callback) {
        // A config-host GET bound to StoryClassifyLabelBean.
        return request("GET", concatRequestURL(QiWuService.CONFIG_HOST, "/res/config/api/xwstory_story_classify_config"),
                true, null, null, null, true, StoryClassifyLabelBean.class, callback);
    }

    // 查询虚拟好友角色设置
    public String queryVirtualFriend(APICallback<CreateCharacterBean> callback) {
        // A config-host GET whose reply is bound to CreateCharacterBean.
        return request("GET", concatRequestURL(QiWuService.CONFIG_HOST, "/res/config/api/xwstory_virtual_friend"),
                true, null, null, null, true, CreateCharacterBean.class, callback);
    }

    // 查询探索列表
    public String queryExploration(APICallback<List<ExploreBeanV23>> callback) {
        // The config reply is requested as raw text, because the array is decoded below with Gson
        // rather than by request.
        return request("GET", concatRequestURL(QiWuService.CONFIG_HOST, "/res/config/api/xwstory_fun_exploration"),
                true, null, null, null, true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The config reply is parsed as a JSON array of ExploreBeanV23. Gson
                        // builds an ArrayList here.
                        ArrayList<ExploreBeanV23> exploreBeans = new Gson()
                                .fromJson(s, new TypeToken<List<ExploreBeanV23>>() {
                                }.getType());
                        // A reply of [] gives an empty list, and each element is mapped field by
                        // field onto ExploreBeanV23.
                        callback.onSuccess(exploreBeans);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    //查询虚拟角色卡资料
    public String queryVirtualCharacter(APICallback<VirtualCharacterBean> callback) {
        // This GET reads the data that createVirtualCharacter posts to the same path.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/virtual/partner"), true, null,
                null, null, true, VirtualCharacterBean.class, callback);
    }

    //设置虚拟角色卡
    public String createVirtualCharacter(VirtualCharacterBean bean, APICallback<Void> callback) {
        // bean must not be null, because getId is called on it at once. An id of "" leaves the id
        // out, while an id of "7" sends it.
        Map<String, Object> params = new HashMap<>();
        // id is sent only when it is non-null and non-empty. Every other field is put in even when
        // its getter returns null.
        if (bean.getId() != null && !"".equals(bean.getId())) {
            params.put("id", bean.getId());
        }
        params.put("sex", bean.getSex());
        params.put("type", bean.getType());
        params.put("ageType", bean.getAgeType());
        params.put("imageName", bean.getImageName());
        params.put("imageUrl", bean.getImageUrl());
        params.put("tts", bean.getTts());
        params.put("nickname", bean.getNickname());
        // The body is built with JsonConverter.toJson, and the Void reply type means only the
        // outcome matters.
        return request("POST",concatRequestURL("/api/v2/sdk/xwstory/virtual/partner"), true, null,
                null, JsonConverter.toJson(params), true, new TypeToken<Void>() {
                }.getType(), callback);
    }

    //看卡广场查询可看数据
    public String queryFreeDataDetail(APICallback<FreeDetailBean> callback) {
        // Both values are constants, so every call sends {"types":"-3","scene":"FREE_PAGE"} to the
        // same list path that queryHomePage uses.
        Map<String, Object> params = new HashMap<>();
        // types and scene are fixed values here.
        params.put("types", "-3");
        params.put("scene", "FREE_PAGE");
        return request("POST",concatRequestURL("/api/v2/sdk/xwstory/work/recommend/list"), true, null,
                null, JsonConverter.toJson(params), true, FreeDetailBean.class, callback);
    }


    //生成虚拟角色默认名字
    public String queryVirtualNickname(boolean first, APICallback<VirtualNicknameBean> callback) {
        // Passing true gives {"first":true}, and the reply is bound to VirtualNicknameBean.
        Map<String, Object> params = new HashMap<>();
        params.put("first", first);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/virtual/nikename"), true, null,
                null, JsonConverter.toJson(params), true, VirtualNicknameBean.class, callback);
    }

    /**
     * 按照标签筛选合辑
     * @param labels 标签列表
     */
    public String searchBroadcastByLabels(List<String> labels, int pageIndex, int pageSize,
                                          APICallback<BroadcastSearchBean> callback) {
        // Labels ["x","y"] with page 2 and size 10 give
        // {"labels":["x","y"],"pageNo":"2","pageSize":"10"}.
        Map<String, Object> params = new HashMap<>();
        // labels goes out as a JSON array, while pageNo and pageSize are converted to strings, so
        // 2 is sent as "2".
        params.put("labels", labels);
        params.put("pageNo", Integer.toString(pageIndex));
        params.put("pageSize", Integer.toString(pageSize));
        return QiWuService.getInstance().request(
                "POST",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/search"),
                true,
                null,
                null,
                JsonConverter.toJson(params),
                true,
                new TypeToken<BroadcastSearchBean>() {
                }.getType(),
                callback
        );
    }

    /**
     * 获取广播剧设置信息
     */
    public String getBroadcastSetting(APICallback<BroadcastSettingResponse> callback) {
        // A parameterless GET through the singleton, with the reply bound to
        // BroadcastSettingResponse.
        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/setting"),
                true,
                null,
                null,
                null,
                true,
                new TypeToken<BroadcastSettingResponse>() {
                }.getType(),
                callback
        );
    }

    /**
     * 给合辑点赞或者取消点赞(已经废弃)
     * @param collectionId 合辑ID
     * @param favorite true为点赞，false为取消点赞
     */
    @Deprecated
    public String praiseBroadcastCollection(String collectionId, boolean favorite, APICallback<Void> callback) {
        // Unlike the other deprecated Void calls, this one passes Void.class to the singleton's
        // request rather than a Type token.
        Map<String, Object> params = new HashMap<>();
        params.put("collectionId", collectionId);
        params.put("favorite", favorite);
        return QiWuService.getInstance().request(
                "POST",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/praise"),
                true,
                null,
                null,
                JsonConverter.toJson(params),
                true,
                Void.class,
                callback
        );
    }

    /**给合辑点赞或者取消点赞
     * @param collectionId 合辑ID
     * @param favorite true为点赞，false为取消点赞
     */
    public String praiseBroadcastCollectionNew(String collectionId,String type, boolean favorite, APICallback<Void> callback) {
        // With id "c", type "t" and favorite true the body is
        // {"workId":"c","like":true,"type":"t"}; false uses the same path to undo the like.
        Map<String, Object> params = new HashMap<>();
        // collectionId is sent as workId, and favorite as like.
        params.put("workId", collectionId);
        params.put("like", favorite);
        params.put("type", type);
        return QiWuService.getInstance().request(
                "POST",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/v2/series/like"),
                true,
                null,
                null,
                JsonConverter.toJson(params),
                true,
                Void.class,
                callback
        );
    }

    // 查询个性推荐-种类条数
    public String queryHomePage(int size, String types, APICallback<FreeDetailBean> callback) {
        // With size 5 and types "1" the body is {"size":5,"types":"1","scene":"HOME_PAGE"}, posted
        // to the same list path as queryFreeDataDetail.
        Map<String, Object> params = new HashMap<>();
        // size is a number, and scene is fixed to HOME_PAGE.
        params.put("size", size);
        params.put("types", types);
        params.put("scene", "HOME_PAGE");
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/work/recommend/list"), true, null,
                null, mapToJsonString(params), true, FreeDetailBean.class, callback);
    }

    // 新体系助力
    // 点赞作品
    public String addWorkLike(String id, APICallback<WorkBean> callback) {
        // The one-member body for id "w" is {"workName":"w"}, and the reply is bound to WorkBean,
        // as in the cancel and check calls.
        Map<String, Object> params = new HashMap<>();
        // The id argument is sent as workName. The same holds for cancelWorkLike and
        // checkWorkLike.
        params.put("workName", id);
        return request("POST", concatRequestURL("/api/sdk/statcenter/work/addLove"), true, null,
                null, mapToJsonString(params), true, WorkBean.class, callback);
    }

    // 取消点赞
    public String cancelWorkLike(String id, APICallback<WorkBean> callback) {
        // This uses the same body shape as addWorkLike, so only the path decides whether the like
        // is removed.
        Map<String, Object> params = new HashMap<>();
        params.put("workName", id);
        return request("POST", concatRequestURL("/api/sdk/statcenter/work/cancelLove"), true, null,
                null, mapToJsonString(params), true, WorkBean.class, callback);
    }

    // 是否点赞作品
    public String checkWorkLike(String id, APICallback<WorkBean> callback) {
        // This is a POST even though it only checks the state; the body shape is the same as in
        // the add and cancel calls.
        Map<String, Object> params = new HashMap<>();
        params.put("workName", id);
        return request("POST", concatRequestURL("/api/sdk/statcenter/work/checkLove"), true, null,
                null, mapToJsonString(params), true, WorkBean.class, callback);
    }

    // 点赞角色
    public String addRoleLike(String id, APICallback<String> callback) {
        // Role id "r" gives {"roleId":"r","like":true}; the reply is raw text.
        Map<String, Object> params = new HashMap<>();
        params.put("roleId", id);
        // This uses the same endpoint as cancelRoleLike. Only the like flag tells them apart.
        params.put("like", true);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/role/like"), true, null,
                null, mapToJsonString(params), true, String.class, callback);
    }

    // 取消点赞角色
    public String cancelRoleLike(String id, APICallback<String> callback) {
        // The body is identical to addRoleLike's except that like is false.
        Map<String, Object> params = new HashMap<>();
        params.put("roleId", id);
        params.put("like", false);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/role/like"), true, null,
                null, mapToJsonString(params), true, String.class, callback);
    }

    // 查询阅读值和抽卡消耗
    public String queryReadNum(APICallback<CardTakeInfoBean> callback) {
        // A parameterless GET bound to CardTakeInfoBean, the same type queryCardTakeInfo returns
        // from another path.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/user/value"), true, null,
                null, null, true, CardTakeInfoBean.class, callback);
    }

    //随机重置昵称
    public String resetNickname(APICallback<DefaultBean> callback) {
        // The map is empty, so the POST body is an empty JSON object, and the reply is bound to
        // DefaultBean.
        Map<String, Object> params = new HashMap<>();
        // An empty map is sent, so the body is an empty JSON object, not absent.
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/user/nikename/random"), true, null,
                null, mapToJsonString(params), true, DefaultBean.class, callback);
    }

    // 重置虚拟角色立即生效
    public String resetVirtual(Consumer<Boolean> success) {
        // The outcome is reduced to a Boolean: any success gives true and any error gives false,
        // and the reply text and error detail are dropped. A null consumer makes both paths do
        // nothing.
        Map<String, Object> params = new HashMap<>();
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/character/virtual"), true, null,
                null, mapToJsonString(params), true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (success != null) {
                            success.accept(true);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (success != null) {
                            success.accept(false);
                        }
                    }
                });
    }

    // 查询阅读值消耗
    public String queryReadConsume(APICallback<ConfigBean> callback) {
        // A config-host GET bound to ConfigBean.
        return request("GET", concatRequestURL(QiWuService.CONFIG_HOST, "/res/config/api/xwstory_universal_key"), true, null,
                null, null, true, ConfigBean.class, callback);
    }

    // 获取邀请活动二维码
    public String queryActivityQrCode(String type, APICallback<ActivityQrCodeBean> callback) {
        // type is the only query value, and the reply is bound to ActivityQrCodeBean.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/invite-activity-qrcode"),
                true, null, map, null, true, ActivityQrCodeBean.class, callback);
    }

    // 添加学校
    public String addSchool(String id, APICallback<String> callback) {
        // For id "s" the body is {"schoolId":"s"}, and the raw reply goes straight to the callback
        // through request.
        Map<String, Object> map = new HashMap<>();
        // id is sent as schoolId.
        map.put("schoolId", id);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/school"), true, null,
                null, mapToJsonString(map), true, String.class, callback);
    }

    // 学校分享信息查询
    public String querySchoolInfo(int page, int pageSize, String schoolId, APICallback<SchoolInfoBean> callback) {
        // With page 1, size 10 and schoolId "s" the query holds page=1, pageSize=10 and type=s.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // The schoolId argument is sent as type.
        map.put("type", schoolId);
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/school/share"),
                true, null, map, null, true, SchoolInfoBean.class, callback);
    }

    // 查询用户学校信息
    public String querySchool(APICallback<SchoolInfoBean> callback) {
        // A parameterless GET bound to SchoolInfoBean, the same type querySchoolInfo returns.
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/user/schoolinfo"),
                true, null, null, null, true, SchoolInfoBean.class, callback);
    }

    // 分享到学校
    public String shareSchool(String read, int sourceType, boolean type, APICallback<String> callback) {
        // With read "r", sourceType 2 and type true the body is
        // {"sourceId":"r","sourceType":2,"consumeRead":true}.
        Map<String, Object> map = new HashMap<>();
        // read goes out as sourceId, and the boolean type as consumeRead.
        map.put("sourceId", read);
        map.put("sourceType", sourceType);
        map.put("consumeRead", type);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/school/share"),
                true, null, null, mapToJsonString(map), true, String.class, callback);
    }

    // 学校排行查询
    public String queryXtcSchoolRanking(int page, int rank, int score, String appId, APICallback<RankingEntity> callback) {
        // The parameters are built the same way as in queryNationalRankPage, with the same false
        // seventh argument, and the page is logged before it is forwarded.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rank", rank);
        params.put("score", score);
        if (!TextUtils.isEmpty(appId)) {
            params.put("appId", appId);
        }
        return request("GET", concatRequestURL("/api/jiaoyou/v2/okii/ranking/school/page"), true, null,
                params, null, false, RankingEntity.class, new APICallback<RankingEntity>() {
                    @Override
                    public void onSuccess(RankingEntity rankingEntity) {
                        Logger.json(JsonConverter.toJson(rankingEntity));
                        callback.onSuccess(rankingEntity);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    // 查询卡集详细消息
    public String queryCardDetail(String id, APICallback<CardListBean.CardsDTO> callback) {
        // The card id goes into the query, and the reply is bound to the nested CardsDTO type
        // rather than the whole CardListBean.
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", id);
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/card/info"), true, null, params, null,
                true, CardListBean.CardsDTO.class, callback);
    }

    // 查询VIP信息
    public String queryVipInfo(APICallback<VipBean> callback) {
        // A parameterless GET bound to VipBean.
        return request("GET", concatRequestURL("/api/v2/sdk/user/info/vip"), true, null,
                null, null, true, VipBean.class, callback);
    }

    // 查询用户状态
    public String queryUserStatus(APICallback<String> callback) {
        // This GET has no parameters; the status comes back as raw text and both paths are
        // forwarded without a null check.
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/user/status"), true, null,
                null, null, true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * The caller's callback is passed straight to request, and the reply is raw text.
     */
    public String queryRadioDataV2(APICallback<String> callback) {
        // This is a fixed absolute address, not built with concatRequestURL, so it does not follow
        // the configured service host.
        String url = "http://broadcast-demo.example:42411/api/unsafe/broadcast/getDemo?sceneId=20231030StoryWorkStartScene";
        // This passes false for both the third and the seventh arguments.
        return request("GET", url, false, null,
                null, null, false, String.class, callback);
    }

    /**
     * A parameterless GET through the singleton; the reply must be a JSON array, decoded through
     * the List<TagInfo> token.
     */
    public String getTagList(APICallback<List<TagInfo>> callback) {
        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/v2/tag/list"),
                true,
                null,
                null,
                null,
                true,
                new TypeToken<List<TagInfo>>() {
                }.getType(),
                callback
        );
    }

    /**
     * classId "" gives a request with no filter; classId "k" sends workClassId=k.
     */
    public String getClassList(String classId, APICallback<List<WorkInfo>> callback) {
        Map<String, Object> params = new HashMap<>();
        // An empty classId leaves out the filter. This is the same list endpoint as getWorkList
        // and getTagWorkList, each with its own filter key.
        if (!TextUtils.isEmpty(classId)) {
            params.put("workClassId", classId);
        }
        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/v2/work/list"),
                true,
                null,
                params,
                null,
                true,
                new TypeToken<List<WorkInfo>>() {
                }.getType(),
                callback
        );
    }

    /**
     * A parameterless GET through the singleton, decoded as a list of SeriesInfo.
     */
    public String getSeriesList(APICallback<List<SeriesInfo>> callback) {
        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/v2/series/list"),
                true,
                null,
                null,
                null,
                true,
                new TypeToken<List<SeriesInfo>>() {
                }.getType(),
                callback
        );
    }

    /**
     * collectionId null gives no filter, and "" sends an empty seriesId, unlike getClassList and
     * getTagWorkList, which drop empty ids.
     */
    public String getWorkList(String collectionId, APICallback<List<WorkInfo>> callback) {
        Map<String, Object> params = new HashMap<>();
        // Only null leaves seriesId out. An empty string is still sent.
        if (collectionId != null) {
            params.put("seriesId", collectionId);
        }
        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/v2/work/list"),
                true,
                null,
                params,
                null,
                true,
                new TypeToken<List<WorkInfo>>() {
                }.getType(),
                callback
        );
    }

    /**
     * This is a POST through the singleton. For storyId "s" the body is {"workId":"s"}, and the
     * reply text is returned raw.
     */
    public String queryStartScene(String storyId, APICallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        // storyId is sent as workId.
        params.put("workId", storyId);

        return QiWuService.getInstance().request(
                "POST",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/v2/works/queryStartScene"),
                true,
                null,
                null,
                JsonConverter.toJson(params),
                true,
                String.class,
                callback
        );
    }

    /**
     * page is the only query value, and the reply is bound to RankingEntity, the same type the
     * other rank pages return.
     */
    public String queryStudyRankPage(int page, APICallback<RankingEntity> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/school/read/rank/page"), true, null,
                params, null, true, RankingEntity.class, callback);
    }

    /**
     * With skillTypeId "k", an empty workType and watchId "w", the query holds scene, skillTypeId
     * and watchId.
     */
    public String queryPayQrCode(String skillTypeId, String workType, String watchId, APICallback<QrCodeBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // The scene is always h5_pay. skillTypeId, workType and watchId go out each only when
        // non-empty.
        params.put("scene", "h5_pay");
        if (!TextUtils.isEmpty(skillTypeId)) {
            params.put("skillTypeId", skillTypeId);
        }
        if (!TextUtils.isEmpty(workType)) {
            params.put("workType", workType);
        }
        if (!TextUtils.isEmpty(watchId)) {
            params.put("watchId", watchId);
        }
        return request("GET", concatRequestURL("/api/v2/sdk/captcha/action/ticket"), true, null,
                params, null, true, QrCodeBean.class, callback);
    }

    /**
     * Both values are always sent; the ticket goes as given, even when empty.
     */
    public String queryPayQrCodeResult(String ticket, APICallback<PayBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // The same h5_pay scene is used as in queryPayQrCode. The ticket from that call is the key
        // for this result.
        params.put("scene", "h5_pay");
        params.put("ticket", ticket);
        return request("GET", concatRequestURL("/api/v2/sdk/captcha/action"), true, null,
                params, null, true, PayBean.class, callback);
    }

    /**
     * page and size come from ints and are always sent; size goes out under the key pageSize.
     */
    public String queryShareMessageList(int page, int size, APICallback<ShareMessageBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", size);
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/school/share/like/notification"), true, null,
                params, null, true, ShareMessageBean.class, callback);
    }

    /**
     * For id "r" the body is {"recordId":"r"}.
     */
    public String addShareLike(String id, APICallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("recordId", id);
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/school/share/like"), true, null,
                null, mapToJsonString(params), true, String.class, callback);
    }

    /**
     * With id "" the GET carries no query values; with id "5" it sends id=5.
     */
    public String queryReadFunNews(String id, APICallback<ReadFunBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // id is sent only when non-empty.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/school/read/newspaper"), true, null,
                params, null, true, ReadFunBean.class, callback);
    }

    /**
     * The map is empty, so the POST body is an empty JSON object.
     */
    public String upDataVirtualChat(APICallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        return request("POST", concatRequestURL("/api/v2/sdk/xwstory/virtual/chat"), true, null,
                null, mapToJsonString(params), true, String.class, callback);
    }

    /**
     * All four values are strings. Price "6" is sent as "6", not as a number, in the singleton's
     * POST body.
     */
    public String gamePayment(String workId, String content, String type, String price, APICallback<PaymentResultBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // content goes out as optionText, type as paymentType and price as paymentAmount, all as
        // strings.
        params.put("workId", workId);
        params.put("optionText", content);
        params.put("paymentType", type);
        params.put("paymentAmount", price);
        return QiWuService.getInstance()
                .request(
                        "POST",
                        concatRequestURL("/api/v2/sdk/xwstory/broadcast/v2/works/gamePayment"),
                        true,
                        null,
                        null,
                        JsonConverter.toJson(params),
                        true,
                        new TypeToken<PaymentResultBean>() {
                        }.getType(),
                        callback
                );
    }

    /**
     * With workId "w", content "c" and toSpec "t" the body is
     * {"workId":"w","payload":"c","extraPayload":"t"}.
     */
    public String gainReward(String workId, String content, String toSpec, APICallback<RewardResult> callback) {
        Map<String, Object> params = new HashMap<>();
        // content is sent as payload, and toSpec as extraPayload.
        params.put("workId", workId);
        params.put("payload", content);
        params.put("extraPayload", toSpec);
        return QiWuService.getInstance()
                .request(
                        "POST",
                        concatRequestURL("/api/v2/sdk/xwstory/broadcast/v2/works/gainReward"),
                        true,
                        null,
                        null,
                        JsonConverter.toJson(params),
                        true,
                        new TypeToken<RewardResult>() {
                        }.getType(),
                        callback
                );
    }

    /**
     * With workType 1 and workId "w" the body is {"type":1,"workId":"w"}.
     */
    public String reportPlayQuantity(int workType, String id, String s2, String workId, APICallback<Void> callback) {
        Map<String, Object> params = new HashMap<>();
        // The body carries only type and workId.
        params.put("type", workType);
        params.put("workId", workId);
        return QiWuService.getInstance()
                .request(
                        "POST",
                        concatRequestURL("/api/sdk/statcenter/work/quantity"),
                        true,
                        null,
                        null,
                        JsonConverter.toJson(params),
                        true,
                        new TypeToken<Void>() {
                        }.getType(),
                        callback
                );
    }

    /**
     * With workType 1, workId "w" and progress 0.5 the body is
     * {"type":1,"workId":"w","progress":0.5}.
     */
    public String reportPlayProgress(int workType, String id, String s, String workId, double progress, APICallback<Void> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", workType);
        // progress is sent as a JSON number from the double.
        params.put("workId", workId);
        params.put("progress", progress);
        return QiWuService.getInstance()
                .request(
                        "POST",
                        concatRequestURL("/api/sdk/statcenter/work/progress"),
                        true,
                        null,
                        null,
                        JsonConverter.toJson(params),
                        true,
                        new TypeToken<Void>() {
                        }.getType(),
                        callback
                );
    }

    /**
     * With workType 2 and seriesId "s" the body is {"type":2,"seriesType":"s"}.
     */
    public String reportCompletionRate(int workType, String id, String seriesId, String s2, APICallback<Void> callback) {
        Map<String, Object> params = new HashMap<>();
        // The body carries type and seriesType, with seriesType taken from seriesId. No workId key
        // is sent.
        params.put("type", workType);
        params.put("seriesType", seriesId);
        return QiWuService.getInstance()
                .request(
                        "POST",
                        concatRequestURL("/api/sdk/statcenter/work/finish"),
                        true,
                        null,
                        null,
                        JsonConverter.toJson(params),
                        true,
                        new TypeToken<Void>() {
                        }.getType(),
                        callback
                );
    }

    /**
     * With workType 1, workId "w", content "c" and toSpec "b" the body is
     * {"type":1,"workId":"w","content":"c","select":"b"}.
     */
    public String reportSelection(int workType, String id, String s2, String workId, String content, String toSpec, APICallback<Void> callback) {
        Map<String, Object> params = new HashMap<>();
        // toSpec is sent as select.
        params.put("type", workType);
        params.put("workId", workId);
        params.put("content", content);
        params.put("select", toSpec);
        return QiWuService.getInstance()
                .request(
                        "POST",
                        concatRequestURL("/api/sdk/statcenter/work/selection"),
                        true,
                        null,
                        null,
                        JsonConverter.toJson(params),
                        true,
                        new TypeToken<Void>() {
                        }.getType(),
                        callback
                );
    }

    /**
     * With content null the body holds type, workId and textId only. With content "" the content
     * member is also present.
     */
    public String reportEnding(int workType, String id, String s, String workId, String content, String textId, APICallback<Void> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", workType);
        params.put("workId", workId);
        params.put("textId", textId);
        // content is left out only when null. An empty string is still sent, and textId is always
        // sent.
        if (content != null) {
            params.put("content", content);
        }
        return QiWuService.getInstance()
                .request(
                        "POST",
                        concatRequestURL("/api/sdk/statcenter/work/end"),
                        true,
                        null,
                        null,
                        JsonConverter.toJson(params),
                        true,
                        new TypeToken<Void>() {
                        }.getType(),
                        callback
                );
    }

    /**
     * side is the only query value, sent even when empty, and the reply is decoded as a list of
     * SideDeptInfo.
     */
    public String getSideDept(String side, APICallback<List<SideDeptInfo>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("side", side);

        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/side/dept"),
                true,
                null,
                params,
                null,
                true,
                new TypeToken<List<SideDeptInfo>>() {
                }.getType(),
                callback
        );
    }

    /**
     * This uses the same side query as getSideDept on a different path, decoded as a list of
     * recommended works.
     */
    public String getSideRecommend(String side, APICallback<List<BroadcastRecommendWorkDto>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("side", side);

        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/side/recommend"),
                true,
                null,
                params,
                null,
                true,
                new TypeToken<List<BroadcastRecommendWorkDto>>() {
                }.getType(),
                callback
        );
    }

    /**
     * seriesId is the only query value, and the reply is decoded into a single SeriesInfo.
     */
    public String queryBroadcastSeriesInfo(String seriesId, APICallback<SeriesInfo> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("seriesId", seriesId);
        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/v2/series"),
                true,
                null,
                params,
                null,
                true,
                new TypeToken<SeriesInfo>() {
                }.getType(),
                callback
        );
    }

    /**
     * storyId is sent as id, and the reply is decoded into a single WorkInfo.
     */
    public String getBroadcastWorkInfo(String storyId, APICallback<WorkInfo> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", storyId);
        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/v2/work"),
                true,
                null,
                params,
                null,
                true,
                new TypeToken<WorkInfo>() {
                }.getType(),
                callback
        );
    }

    /**
     * This is the GET partner of the series/favorite POST used by favoriteBroadcastCollectionNew,
     * decoded as a list.
     */
    public String getFavoriteSeriesOrWork(APICallback<List<FavoriteSeriesOrWork>> callback) {
        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/v2/series/favorite"),
                true,
                null,
                null,
                null,
                true,
                new TypeToken<List<FavoriteSeriesOrWork>>() {
                }.getType(),
                callback
        );
    }

    /**
     * tagId "" gives no filter; tagId "g" sends workTagId=g on the same list path as getClassList.
     */
    public String getTagWorkList(String tagId, APICallback<List<WorkInfo>> callback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(tagId)) {
            params.put("workTagId", tagId);
        }
        return QiWuService.getInstance().request(
                "GET",
                concatRequestURL("/api/v2/sdk/xwstory/broadcast/v2/work/list"),
                true,
                null,
                params,
                null,
                true,
                new TypeToken<List<WorkInfo>>() {
                }.getType(),
                callback
        );
    }

    /**
     * The ticket is sent as given, even when empty.
     */
    public String queryPayMixQrCodeResult(String ticket, APICallback<RelationBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // This uses the same h5_pay scene as queryPayQrCodeResult, but asks the binding state
        // endpoint and parses the reply into RelationBean.
        params.put("scene", "h5_pay");
        params.put("ticket", ticket);
        return request("GET", concatRequestURL("/api/sdk/binding/wechat/queryState"), true, null,
                params, null, true, RelationBean.class, callback);
    }

    /**
     * orders is always sent, so orders "o" with watchId "" gives a query of orders only.
     */
    public String queryPayMixQrCode(String orders, String watchId, APICallback<QrCodeBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // watchId is sent only when non-empty.
        params.put("orders", orders);
        if (!TextUtils.isEmpty(watchId)) {
            params.put("watchId", watchId);
        }
        return request("GET", concatRequestURL("/api/sdk/binding/wechat/getTicket"), true, null,
                params, null, true, QrCodeBean.class, callback);
    }

    /**
     * The reply is requested as raw text so that it can be decoded below as an array.
     */
    public String queryLabelClassify(APICallback<List<LabelClassifyBean>> callback) {
        return request("GET", concatRequestURL("/api/v2/sdk/jiaoyou/works/label-classify"), true, null,
                null, null, true, String.class, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The reply must be a JSON array. Gson builds an ArrayList for the List
                        // type.
                        ArrayList<LabelClassifyBean> labelBeans = new Gson()
                                .fromJson(s, new TypeToken<List<LabelClassifyBean>>() {
                                }.getType());
                        // A reply of [] gives an empty list, which is passed on as a success.
                        callback.onSuccess(labelBeans);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * A parameterless GET bound to ConfigSettingBean, with the callback passed straight to
     * request.
     */
    public String queryConfigSetting(APICallback<ConfigSettingBean> callback) {
        return request("GET", concatRequestURL("/api/v2/sdk/xwstory/config/xwstoryKeyTriggers"), true, null,
                null, null, true, ConfigSettingBean.class, callback);
    }

}
