/*
 * Fetches a work's character pictures with a GET and turns the payload into a list of
 * NpcImageEntity for the WorksViewCallback. The payload is a JSON object keyed by character name,
 * with the picture url as each value. A reply that is null, unsuccessful or without payload is
 * dropped with no callback.
 */
package com.renberia.watch.task;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renberia.watch.activity.callback.WorksViewCallback;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.DataEntity;
import com.renberia.watch.entity.NpcImageEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The pictures of a work's characters (character name to picture url).
 */
public class WorkInfoTask {

    private final WorksViewCallback mCallback;

    public WorkInfoTask(WorksViewCallback callback) {
        mCallback = callback;
    }

    public void start(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.get(UrlConst.API.works_npc_images), params, mCallback, new PresenterCallback<DataEntity<JsonObject>>() {
            @Override
            public void onSuccess(DataEntity<JsonObject> data, boolean isLoadMore) {
                if (data == null || !data.isSuccess() || data.getData() == null) {
                    return;
                }
                List<NpcImageEntity> images = new ArrayList<>();
                // Builds one entity per key in the payload's entry order. For example,
                // {"A":"u1","B":null} gives two entities, A with url u1 and B with a null url.
                for (Map.Entry<String, JsonElement> entry : data.getData().entrySet()) {
                    NpcImageEntity image = new NpcImageEntity();
                    image.setNpcName(entry.getKey());
                    image.setNpcHeaderUrl(entry.getValue().isJsonNull() ? null : entry.getValue().getAsString());
                    images.add(image);
                }
                // An empty payload object still reaches the callback, as an empty list.
                mCallback.showWorksNpcImage(images);
            }
        });
    }
}
