/*
 * Story client built on the shared BaseAPI request plumbing. Each method builds a URL with
 * concatRequestURL, packs its arguments into a raw Map and passes it to request with the type the
 * reply should be decoded into, returning request's result directly. GET calls that take arguments
 * put the Map in request's fifth argument, while POST and most DELETE calls serialize it into the
 * sixth as a JSON string. The paged history and favourite queries and queryStoryNPC wrap the
 * caller's callback to reshape the reply, and forward errors unchanged.
 */
package com.dravavio.storyapi;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoryAPI extends BaseAPI {

    public StoryAPI(QiWuService service) {
        super(service);
    }
    //根据列表获取详情
    public String queryStoryListById(List<String> list,final APICallback<List<StoryListItem>> callback) {
        Map map = new HashMap();
        // The whole id list goes out as a JSON array under botAccounts, and the reply is decoded
        // as a list of StoryListItem rather than a paged StoryList.
        map.put("botAccounts", list);
        String url = concatRequestURL("/api/jiaoyou/v1/works/search_by_id");
        return request("POST", url, true, null, null, mapToJsonString(map), true, getListType(StoryListItem.class), callback);
    }

    public String queryLabel(final APICallback<List<Label>> callback) {
        String url = concatRequestURL("/api/jiaoyou/v1/labels");
        return request("GET", url, true, null, null, null, true, getListType(Label.class), callback);
    }

    public String queryStory(int pageSize, int page, APICallback<StoryList> callback) {
        // Unfiltered browse: empty search text, type 1 and an empty label list. The four-argument
        // overload uses the same defaults with the caller's labels.
        return queryStoryWithLabels(pageSize, page, "", 1, new ArrayList(), callback);
    }

    public String queryStoryWithLabels(int pageSize, int page, List<String> labels, APICallback<StoryList> callback) {
        return queryStoryWithLabels(pageSize, page, "", 1, labels, callback);
    }

    public String queryStoryWithLabels(int pageSize, int page, String searchText, int type, List<String> labels, APICallback<StoryList> callback) {
        Map map = new HashMap();
        map.put("searchText", searchText);
        map.put("type", type);
        map.put("labels", labels);
        map.put("pageSize", pageSize);
        map.put("page", page);
        String url = concatRequestURL("/api/jiaoyou/v1/works/search");
        // All five fields are always put in the body map, even an empty searchText or label list.
        return request("POST", url, true, null, null, mapToJsonString(map), true, StoryList.class, callback);
    }

    public String querySearchTips(APICallback<Tips> callback) {
        Map map = new HashMap();
        map.put("path", "/api/app/hint");
        map.put("method", "GET");
        // params is itself a JSON string, so it is embedded as a quoted string value inside the
        // outer body, not as a nested object.
        map.put("params", "{\"field\":\"apiRecommend\"}");

        String url = concatRequestURL("/api/jiaoyou/v1/dispatch");
        return request("POST", url, true, null, null, JsonConverter.toJson(map), true, Tips.class, callback);
    }

    /**
     * 查询历史播放的故事列表
     */
    public String queryHistoryStory(int pageSize, int page, final APICallback<StoryList> callback) {
        Map map = new HashMap();
        map.put("pageSize", pageSize);
        map.put("page", page);
        String url = concatRequestURL("/api/jiaoyou/v1/works/stored");
        // The requested page is sent, but the reply is a bare list, which the wrapper below turns
        // into a StoryList.
        return request("GET", url, true, null, map, null, false, getListType(StoryListItem.class), new APICallback<List<StoryListItem>>() {
            @Override
            public void onSuccess(List<StoryListItem> entity) {
                StoryList storyList = new StoryList();
                // Page and page count are fixed at 1 whatever page was asked for: asking for page
                // 3 of size 10 still yields page 1 of 1 holding the returned items.
                storyList.setPage(1);
                storyList.setPageCount(1);
                storyList.setWorks(entity);
                callback.onSuccess(storyList);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                callback.onError(errorInfo);
            }
        });
    }
    //删除历史播放
    public String deleteHistoryStoryList(List<String> list, final APICallback<Void> callback) {
        Map map = new HashMap();
        // Unlike the single-item favourite calls, this DELETE carries its names in a JSON body
        // under workNames.
        map.put("workNames", list);
        String url = concatRequestURL("/api/v2/sdk/jiaoyou/works/multi/store");
        return request("DELETE", url, true, null, null, JsonConverter.toJson(map), true, Void.class, callback);
    }
    /**
     * 查询收藏的故事列表
     */
    public String queryFavouriteStory(int pageSize, int page, final APICallback<StoryList> callback) {
        Map map = new HashMap();
        map.put("pageSize", pageSize);
        map.put("page", page);
        String url = concatRequestURL("/api/jiaoyou/v1/works/fav");
        // Same shape as queryHistoryStory: the bare list reply is wrapped into a one-page
        // StoryList.
        return request("GET", url, true, null, map, null, false, getListType(StoryListItem.class), new APICallback<List<StoryListItem>>() {
            @Override
            public void onSuccess(List<StoryListItem> entity) {
                StoryList storyList = new StoryList();
                storyList.setPage(1);
                storyList.setPageCount(1);
                storyList.setWorks(entity);
                callback.onSuccess(storyList);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                callback.onError(errorInfo);
            }
        });
    }

    public String addFavouriteStory(String workName, APICallback<Void> callback) {
        Map map = new HashMap();
        map.put("workName", workName);
        String url = concatRequestURL("/api/jiaoyou/v1/works/fav");
        // Adding sends workName in a JSON body; deleteFavouriteStory below uses the same URL with
        // DELETE and passes workName in the fifth argument instead.
        return request("POST", url, true, null, null, mapToJsonString(map), true, Void.class, callback);
    }

    public String deleteFavouriteStory(String workName, APICallback<Void> callback) {
        Map map = new HashMap();
        map.put("workName", workName);
        String url = concatRequestURL("/api/jiaoyou/v1/works/fav");
        return request("DELETE", url, true, null, map, null, true, Void.class, callback);
    }
    //删除收藏
    public String deleteFavouriteStoryList(List<String> list, final APICallback<Void> callback) {
        Map map = new HashMap();
        map.put("workNames", list);
        // Batch removal uses a v2 path with a JSON body of names, separate from the single-name
        // fav endpoint.
        String url = concatRequestURL("/api/v2/sdk/jiaoyou/works/multi/fav");
        return request("DELETE", url, true, null, null, JsonConverter.toJson(map), true, Void.class, callback);
    }
    /**
     * 查询故事数据
     */
    public String queryStoryInfo(String workName, APICallback<StoryInfo> callback) {
        Map map = new HashMap();
        map.put("workName", workName);
        String url = concatRequestURL("/api/jiaoyou/v1/work/info");
        return request("GET", url, true, null, map, null, true, StoryInfo.class, callback);
    }

    /**
     * 查询故事每个人物头像url
     */
    public String queryStoryNPC(String workName, final APICallback<List<Npc>> callback) {
        Map map = new HashMap();
        map.put("workName", workName);
        String url = concatRequestURL("/api/jiaoyou/v1/work/npc-images");
        // The reply is requested as a raw String so it can be parsed here as a JSON object of
        // name-to-URL pairs.
        return request("GET", url, true, null, map, null, true, String.class, new APICallback<String>() {
            @Override
            public void onSuccess(String entity) {
                try {
                    List<Npc> npcs = new LinkedList<>();
                    JSONObject jsonObject = new JSONObject(entity);
                    // Each key becomes an NPC name and optString gives its value as text, so
                    // {"A":"u1","B":"u2"} yields two Npc entries in the order keys() returns them;
                    // an empty object yields an empty list.
                    Iterator<String> iterator = jsonObject.keys();
                    String key = null;
                    while (iterator.hasNext()) {
                        key = iterator.next();
                        String url = jsonObject.optString(key);
                        Npc npc = new Npc(key, url);
                        npcs.add(npc);
                    }
                    callback.onSuccess(npcs);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new ErrorInfo("后台数据异常", null, "QiWuServiceLocal", e.getMessage()));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                callback.onError(errorInfo);
            }
        });
    }

}
