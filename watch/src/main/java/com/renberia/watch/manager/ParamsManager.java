/*
 * Static factory methods that build the request parameters for the app's network calls, one method
 * per endpoint. Most return a new OkHttpParams filled through chained params(key, value) calls,
 * while the two protocol methods return a ready query string instead. Some values come from
 * outside the arguments: the stored user id, device identifiers and version, the bot key from
 * Const, and static fields held by XTC_AuthLoginManager and XTC_PayManager. Those holders must
 * already be filled when the matching builder runs. Nothing is cached, so each call builds a new
 * object.
 */
package com.renberia.watch.manager;

import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.AppGetString;
import com.renberia.watch.common.Const;
import com.renberia.watch.common.User;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.entity.PaymentEntity;
import com.renberia.watch.utils.DeviceIdUtils;
import com.renberia.watch.utils.JsonUtils;
import com.renberia.watch.net.OkHttpParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamsManager {

    /**
     * Pairs the phone number and SMS code with the user id stored at call time, sent under the key
     * oldUid.
     */
    public static OkHttpParams login(String phoneNumber, String code) {
        return new OkHttpParams()
                .params("username",phoneNumber)
                .params("oldUid", User.getId())
                .params("smsCaptcha",code);
    }
    /**
     * 获取验证码
     */
    public static OkHttpParams smsCaptcha(String phoneNumber,String imageCaptcha) {
        return new OkHttpParams()
                .params("username",phoneNumber)
                .params("imageCaptcha",imageCaptcha);
    }

    public static OkHttpParams modifyNickname(String nickname) {
        return new OkHttpParams()
                .params("nickName",nickname);
    }

    /**
     * The extra_info value is itself an OkHttpParams rendered through getJson(), so the version
     * arrives nested as a JSON value rather than as a top-level key.
     */
    public static OkHttpParams chat(String msg) {
        return new OkHttpParams()
                .params("msg",msg)
                .params("extra_info", new OkHttpParams()
                        .params("version", DeviceIdUtils.getVersion())
                        .getJson());
    }

    /**
     * Copies six entity fields one to one under the same key names, passing them as the entity
     * returns them, without null or empty checks.
     */
    public static OkHttpParams getPay(PaymentEntity entity) {
        return new OkHttpParams()
                .params("skillId",entity.getSkillId())
                .params("skillTypeId",entity.getSkillTypeId())
                .params("cardTime",entity.getCardTime())
                .params("skillName",entity.getSkillName())
                .params("price",entity.getPrice())
                .params("node",entity.getNode());
    }

    /**
     * 搜索作品
     */
    public static OkHttpParams getSearchWorks(String title, int type, List<String> labels) {
        // The labels list travels as one JSON string produced by JsonUtils rather than as repeated
        // keys.
        OkHttpParams okHttpParams = new OkHttpParams()
                .params("searchText", title)
                .params("type", type)
                .params("labels", JsonUtils.toJson(labels));
        // Page size depends on the build variant: 25 when either of the two AppConfig version
        // checks is true, otherwise 24.
        if (AppConfig.isAuDiVersion() || AppConfig.isPorscheVersion()) {
            okHttpParams.params("pageSize", 25);
        } else {
            okHttpParams.params("pageSize", 24);
        }
        return okHttpParams;
    }

    public static OkHttpParams getWorkInfo(String workName) {
        return new OkHttpParams()
            .params("workName",workName);
    }

    /**
     * The mode is fixed to QR_CODE, so only idForAll varies between calls.
     */
    public static OkHttpParams weChatAliPay(String idForAll) {
        return new OkHttpParams()
                .params("idForAll",idForAll)
                .params("mode","QR_CODE");
    }

    public static OkHttpParams getOrderDetail(String orderId) {
        return new OkHttpParams()
                .params("orderId",orderId);
    }

    public static OkHttpParams getOrderConfirm(String orderId) {
        return new OkHttpParams()
                .params("orderId",orderId);
    }

    /**
     * The workName argument is sent under the key workId, and goods name and type are fixed
     * strings. Each call therefore describes number units of that one goods type at unitPrice.
     */
    public static OkHttpParams sendFlower(int number, String workName, String unitPrice) {
        return new OkHttpParams()
                .params("number",number)
                .params("workId",workName)
                .params("goodsName","鲜花")
                .params("goodsType","FLOWER")
                .params("unitPrice",unitPrice);
    }

    /**
     * The channel id sent here is whatever bot key Const returns.
     */
    public static OkHttpParams checkVersion() {
        return new OkHttpParams()
                .params("app-channel-id", Const.getBotKey());
    }

    public static OkHttpParams changeAsr() {
        return new OkHttpParams()
                .params("system","ANDROID")
                .params("channel","MINI_WATCH")
                .params("appkey", Const.getBotKey());
    }

    public static OkHttpParams commend(String botAccounts) {
        return new OkHttpParams()
                .params("botAccounts",botAccounts);
    }
    public static OkHttpParams beginnerGuide() {
        return new OkHttpParams()
                .params("scene","BEGINNER_SCENE")
                .params("subChannelId","newWatch");
    }

    public static OkHttpParams downLoadMp3(MsgEntity msgEntity) {
        return new OkHttpParams()
                .params("msgEntity", JsonUtils.toJson(msgEntity));
    }


    /**
     * Builds a query string, not an OkHttpParams, and concatenates the protocol value as is. The
     * two variants differ only in the fixed channelId.
     */
    public static String protocolWatch(Const.Protocol protocol) {
        return"title=" + protocol.getValue() + "&channelId=MINI_WATCH";
    }

    public static String protocol(Const.Protocol protocol) {
        return"title=" + protocol.getValue() + "&channelId=XIAOWU";
    }

    /**
     * Uses only five device identifiers from DeviceIdUtils, with no user state involved.
     */
    public static OkHttpParams guestToken() {
        return new OkHttpParams()
                .params("imei", DeviceIdUtils.getImei())
                .params("sn", DeviceIdUtils.getSerialNumber())
                .params("mac", DeviceIdUtils.getMac())
                .params("androidId", DeviceIdUtils.getAndroidId())
                .params("hardware", DeviceIdUtils.getHardware());
    }

    public static OkHttpParams token(String token) {
        return new OkHttpParams()
                .params("token",token);
    }

    public static OkHttpParams bindPhone(String userPhone, String smsCaptcha) {
        return new OkHttpParams()
                .params("userPhone",userPhone)
                .params("smsCaptcha",smsCaptcha);
    }

    public static OkHttpParams bindPhone(String accessToken) {
        return new OkHttpParams()
                .params("accessToken",accessToken);
    }

    /**
     * Reads appId, appSecret and the authorization code from static fields of XTC_AuthLoginManager
     * instead of arguments, so those fields must be set before this is called. The refresh and
     * binding builders below read the same holder.
     */
    public static OkHttpParams XTC_get_token() {
        return new OkHttpParams()
                .params("appId",XTC_AuthLoginManager.appId)
                .params("appSecret",XTC_AuthLoginManager.appSecret)
                .params("code",XTC_AuthLoginManager.XTC_code);
    }

    public static OkHttpParams XTC_refresh_token() {
        return new OkHttpParams()
                .params("appId",XTC_AuthLoginManager.appId)
                .params("appSecret",XTC_AuthLoginManager.appSecret)
                .params("refreshToken", XTC_AuthLoginManager.refreshToken);
    }

    public static OkHttpParams XTC_user_bangding() {
        return new OkHttpParams()
                .params("accessToken",XTC_AuthLoginManager.accessToken);
    }

    /**
     * Mixes credentials from XTC_AuthLoginManager with orderId and totalFee from XTC_PayManager,
     * so both holders must be filled first.
     */
    public static OkHttpParams XTC_check_code() {
        return new OkHttpParams()
                .params("appId",XTC_AuthLoginManager.appId)
                .params("appSecret",XTC_AuthLoginManager.appSecret)
                .params("orderId",XTC_PayManager.orderId)
                .params("totalFee",XTC_PayManager.totalFee);
    }

    public static OkHttpParams XTC_Order_confirm() {
        return new OkHttpParams()
                .params("appId",XTC_AuthLoginManager.appId)
                .params("appSecret",XTC_AuthLoginManager.appSecret)
                .params("orderId",XTC_PayManager.orderId);
    }

    /**
     * Describes a request to be forwarded: the real path and method travel as values, with empty
     * param and body strings.
     */
    public static OkHttpParams Get_App_String() {
        return new OkHttpParams()
                .params("path","api/app/hint")
                .params("method","GET")
                .params("param","")
                .params("body","");
    }

    /**
     * Puts the requested field and the work name currently shown by AppGetString into a map and
     * serializes it to JSON. The result is sent under the key params, whereas the no-argument
     * overload uses the key param.
     */
    public static OkHttpParams Get_App_String(String filed) {
        Map<String,String> param = new HashMap<>();
        param.put("field",filed);
        param.put("workName", AppGetString.getInstance().getShowedWorkName());
        return new OkHttpParams()
                .params("path","api/app/bot/hint")
                .params("method","GET")
                .params("params",JsonUtils.toJson(param))
                .params("body","");
    }

}
