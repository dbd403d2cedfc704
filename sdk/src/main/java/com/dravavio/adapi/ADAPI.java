/*
 * Queries ad configuration through a dispatch endpoint. Each query puts the real path and method
 * "GET" into a JSON body and POSTs it to /api/jiaoyou/v1/dispatch. BaseAPI.request receives the
 * result bean class and the callback, and its String return value is passed back to the caller.
 */
package com.dravavio.adapi;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;
import com.renberia.lib.bean.ad.ChatAD;
import com.renberia.lib.bean.ad.SplashAD;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告配置：开屏广告与对话信息流广告的平台配置，经 dispatch 接口查询
 */
public class ADAPI extends BaseAPI {

    public ADAPI(QiWuService qiWuService) {
        super(qiWuService);
    }

    /**
     * 查询 - 开屏广告配置
     */
    public String querySplashAD(APICallback<SplashAD> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("path", "/api/ad/v2/interactnovel/config/splash");
        body.put("method", "GET");
        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"),
                true, null, null, JsonConverter.toJson(body),
                true, SplashAD.class, callback);
    }

    /**
     * 查询 - 对话页广告配置
     *
     * @param workName 作品名
     */
    public String queryChatAD(String workName, APICallback<ChatAD> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("path", "/api/ad/v2/interactnovel/config/chat");
        body.put("method", "GET");
        Map<String, Object> params = new HashMap<>();
        params.put("workName", workName);
        // params goes in as a JSON string nested inside the body, not as an object. For example,
        // {"params":"{\"workName\":\"x\"}"}.
        body.put("params", JsonConverter.toJson(params));
        return request("POST", concatRequestURL("/api/jiaoyou/v1/dispatch"),
                true, null, null, JsonConverter.toJson(body),
                true, ChatAD.class, callback);
    }
}
