/*
 * Two UGC calls through the QiWu service: a GET that reads the UGC configuration from the config
 * host into a UgcConfigBean, and a POST that sends a story name and draft package as JSON to
 * create a light story, with a String result.
 */
package com.renberia.watch.api;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;
import com.google.gson.reflect.TypeToken;
import com.renberia.watch.bean.ugc.SimpleUgcPackageArgBean;
import com.renberia.watch.bean.ugc.UgcConfigBean;
import com.renberia.watch.bean.ugc.WatchSimpleStoryAddJobRequestBean;

public class UgcAPI extends BaseAPI {

    public UgcAPI(QiWuService service) {
        super(service);
    }

    /**
     * 获取UGC配置信息
     */
    public String queryUGCConfig(APICallback<UgcConfigBean> callback){
        // The GET has no body or extra parameters and is parsed into UgcConfigBean through the
        // inherited request.
        return request("GET",
                concatRequestURL(QiWuService.CONFIG_HOST,"/res/config/api/xwstory_watch_aiugc_story_config"),true,
                null,null,null,true,
                UgcConfigBean.class,callback);
    }

    /**
     * 创建轻故事
     */
    public String createWatchStory(String name, SimpleUgcPackageArgBean draftPackage,APICallback<String> callback){
        // Name and draft are wrapped in one bean, so the POST body is a single JSON object built
        // from both.
        WatchSimpleStoryAddJobRequestBean requestBean = new WatchSimpleStoryAddJobRequestBean(name, draftPackage);

        // Goes through the QiWuService singleton instead of the service passed to the constructor,
        // and expects the reply body as a plain String.
        return QiWuService.getInstance().request(
                "POST",
                concatRequestURL("/api/v2/sdk/xwstory/aigc/watch-story/jobs"),
                true,
                null,
                null,
                JsonConverter.toJson(requestBean),
                true,
                new TypeToken<String>(){}.getType(),
                callback);
    }
}
