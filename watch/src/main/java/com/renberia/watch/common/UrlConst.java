package com.renberia.watch.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

public class UrlConst {

    /**
     * Interface fields are implicitly static final. They are concatenated once, when API is first
     * initialized, from whatever ACCOUNT_SERVER holds at that moment. Set ACCOUNT_SERVER before
     * reading any of them; later changes are not picked up.
     */
    public interface API {

        /**
         * Paths have no leading slash, so ACCOUNT_SERVER must end with "/".
         */
        String chat = ACCOUNT_SERVER + "api/v2/sdk/chat";
        String captcha_sms = ACCOUNT_SERVER + "api/captcha/sms";
        String captcha_image = ACCOUNT_SERVER + "api/captcha/image";
        String user_token = ACCOUNT_SERVER + "api/sdk/token";
        String user_info = ACCOUNT_SERVER + "api/v2/sdk/user/info";
        String labels_list = ACCOUNT_SERVER + "api/jiaoyou/v1/labels";//标签列表
        String works_search = ACCOUNT_SERVER + "api/jiaoyou/v1/works/search";//作品列表
        String works_stored = ACCOUNT_SERVER + "api/jiaoyou/v1/works/stored";//购买作品
        String works_fav = ACCOUNT_SERVER + "api/jiaoyou/v1/works/fav";//喜欢作品
        String works_details = ACCOUNT_SERVER + "api/jiaoyou/v1/work/info";//作品详情
        String works_npc_images = ACCOUNT_SERVER + "api/jiaoyou/v1/work/npc-images";//NPC图片列表
        String order_skill = ACCOUNT_SERVER + "api/v2/sdk/order/skill";//挂载技能
        String alipay_get_code = ACCOUNT_SERVER + "api/v2/payment/alipay/prepay";//支付宝预下单
        String wechat_get_code = ACCOUNT_SERVER + "api/v2/payment/wxpay/prepay";//微信预下单
        String order_comfirm = ACCOUNT_SERVER + "api/v2/sdk/order/pay/confirm";//支付确认
        String order_goods = ACCOUNT_SERVER + "api/v2/sdk/order/goods";//商品列表
        String flower_price = ACCOUNT_SERVER + "api/jiaoyou/v1/flower/price";//鲜花价格
        String asr_config = ACCOUNT_SERVER + "api/v2/cms/asr-configs";//获取语音识别配置
        String version = ACCOUNT_SERVER + "api/v2/app/version";//获取app版本信息
        String recommend_list = ACCOUNT_SERVER + "api/jiaoyou/v1/works/search_by_id";//作品推荐列表
        String guest_token = ACCOUNT_SERVER + "api/v2/guest/token";
        String guide_management_templates = ACCOUNT_SERVER + "api/v2/guide/app/channels/sceneLayout";
        /**
         * Ends with "/" because callers append a resource name. get_guid_voice follows the same
         * rule.
         */
        String guide_image = ACCOUNT_SERVER + "api/guide/resources/images/";
        String user_token_aliyun = ACCOUNT_SERVER + "api/sdk/token/aliyun";
        String token_guest = ACCOUNT_SERVER + "api/sdk/token/guest";
        String XTC_get_token = ACCOUNT_SERVER + "api/jiaoyou/v1/okii/token";//小天才获取token
        String XTC_refresh_token = ACCOUNT_SERVER + "api/jiaoyou/v1/okii/token/refresh";//小天才刷新token
        String XTC_user_binding = ACCOUNT_SERVER + "api/jiaoyou/v1/okii/user-binding";//小天才用户账号绑定
        String XTC_check_code = ACCOUNT_SERVER + "api/jiaoyou/v1/okii/pay/check-code";//小天才支付校验码
        String XTC_order_confirm = ACCOUNT_SERVER + "api/jiaoyou/v1/okii/pay/state";
        String get_app_string = ACCOUNT_SERVER + "api/jiaoyou/v1/dispatch";
        String get_guid_voice = ACCOUNT_SERVER + "api/guide/resources/voices/";
        String User_Protocol = ACCOUNT_SERVER + "static/protocolManage.html?";

    }

    /**
     * All start as null, except that ACCOUNT_SERVER starts as the server the settings name (see
     * settingServer). They must be assigned at startup before API is touched.
     */
    public static String ACCOUNT_DEBUG = null;
    public static String ACCOUNT_RELEASE = null;
    public static String ACCOUNT_SERVER = settingServer();


    /**
     * The server that the current app's settings name, ending with "/": the system properties
     * qiwu.schema, qiwu.host and qiwu.port, else the manifest meta-data of the same names (test
     * runs point them at a test server). Null when no host is set.
     */
    public static String settingServer() {
        Bundle meta = null;
        try {
            Context app = Utils.getApp();
            meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (Exception e) {
            // no manifest settings to read
        }
        String host = setting(meta, "qiwu.host");
        if (host == null || host.isEmpty()) {
            return null;
        }
        String schema = setting(meta, "qiwu.schema");
        String port = setting(meta, "qiwu.port");
        return (schema == null ? "http://" : schema) + host + (port == null || port.isEmpty() ? "" : ":" + port) + "/";
    }

    private static String setting(Bundle meta, String key) {
        String value = System.getProperty(key);
        if (value == null && meta != null && meta.get(key) != null) {
            value = String.valueOf(meta.get(key));
        }
        return value;
    }
}
