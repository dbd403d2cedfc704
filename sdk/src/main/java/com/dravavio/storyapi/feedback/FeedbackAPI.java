/*
 * Feedback client on BaseAPI that uploads screenshots, lists feedback types and past entries,
 * reads one entry and submits a new one. Each method builds a URL and a parameter Map for request.
 * Lookups that take arguments send their Map as GET parameters, and submission serializes it to
 * JSON.
 */
package com.dravavio.storyapi.feedback;

import android.text.TextUtils;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈API
 */

public class FeedbackAPI extends BaseAPI {

    public FeedbackAPI(QiWuService service) {
        super(service);
    }

    /**
     * 上传图片
     */
    public String uploadFeedbackImage(List<File> imgs, APICallback<FeedbackImageInfo> callback) {
        String url = concatRequestURL("/api/v2/sdk/feedback/upload");
        Map map = new HashMap();
        map.put("files", imgs);
        // The Map holding the File list is passed as-is in the sixth argument, not converted to a
        // JSON string as submitFeedback does.
        return request("POST", url, true, null, null, map, false, FeedbackImageInfo.class, callback);
    }

    /**
     * 查询反馈类型
     */
    public String queryFeedbackType(APICallback<String> callback) {
        String url = concatRequestURL("/api/v2/sdk/feedback/type");
        return request("GET", url, true, null, null, null, false, String.class, callback);

    }

    /**
     * 查询反馈的详细信息
     */
    public String queryFeedbackInfo(String id, APICallback<FeedbackInfo> callback) {
        String url = concatRequestURL("/api/v2/sdk/feedback");
        Map map = new HashMap();
        map.put("id", id);
        return request("GET", url, true, null, map, null, true, FeedbackInfo.class, callback);

    }

    /**
     * 查询反馈的信息列表
     * /api/v2/sdk/feedback/list
     */

    public String queryFeedbackList(int pageSize, int pageIndex, APICallback<FeedbackList> callback) {
        String url = concatRequestURL("/api/v2/sdk/feedback/list");
        Map map = new HashMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // pageIndex and pageSize are sent as given; neither is range-checked here.
        return request("GET", url, true, null, map, null, true, FeedbackList.class, callback);
    }

    public String submitFeedback(final String words, final String typeName, final String concreteProblems, final String email, final String wxNumber, final String qq, final List<String> photos, final APICallback<Void> callback) {
        String url = concatRequestURL("/api/v2/sdk/feedback");
        Map map = new HashMap();
        map.put("words", words);
        map.put("typeName", typeName);
        map.put("concreteProblems", concreteProblems);
        // TextUtils.isEmpty treats null and "" alike, so each blank contact field is left out of
        // the body: email "" with qq "123" sends qq only.
        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        if (!TextUtils.isEmpty(wxNumber)) {
            map.put("wxNumber", wxNumber);
        }
        if (!TextUtils.isEmpty(qq)) {
            map.put("qq", qq);
        }
        // words, typeName, concreteProblems and photo are always put in the map, even when null.
        map.put("photo", photos);
        return request("POST", url, true, null, null, JsonConverter.toJson(map), true, Void.class, callback);
    }
}
