package com.renberia.watch.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renberia.watch.activity.callback.AppStringCallback;
import com.renberia.watch.common.AppGetString;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.AppGetStringEntity;
import com.renberia.watch.manager.AntiAddictionManager;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

import java.util.List;

/**
 * Fetches the app strings (prompts, pay texts, play-time limits) through the dispatch endpoint:
 * all of them, or one group when the params name a field. The answer replaces that part of
 * AntiAddictionManager.appGetStringEntity and is copied into AppGetString; the callback then gets
 * the raw answer and the server's time.
 */
public class AppStringRequest {

    private static final Gson GSON = new Gson();
    private final AppStringCallback mCallback;

    public AppStringRequest(AppStringCallback callback) {
        mCallback = callback;
    }

    /**
     * request under the name MainActivity calls.
     */
    public void fetchStrings(OkHttpParams params) {
        request(params);
    }

    /**
     * request under the name DialogueActivity calls.
     */
    public void fetch(OkHttpParams params) {
        request(params);
    }

    public void request(final OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.get_app_string), params, mCallback, new PresenterCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject reply, boolean isLoadMore) {
                if (reply == null) {
                    return;
                }
                JsonElement payload = reply.has("data") ? reply.get("data") : reply.get("payload");
                if (payload != null && payload.isJsonObject()) {
                    JsonObject strings = GSON.toJsonTree(AntiAddictionManager.appGetStringEntity).getAsJsonObject();
                    String field = field(params);
                    if (field == null) {
                        strings = payload.getAsJsonObject();
                    } else {
                        strings.add(field, payload);
                    }
                    AntiAddictionManager.appGetStringEntity = GSON.fromJson(strings, AppGetStringEntity.class);
                    AppGetString.getInstance().SetInfo();
                }
                mCallback.getResult(payload == null ? null : payload.toString());
                JsonElement time = reply.get("timestamp");
                mCallback.showNowTime(time != null && time.isJsonPrimitive() ? time.getAsLong() : System.currentTimeMillis());
            }
        });
    }

    /**
     * The group one request asks for: the "field" in its params, else null (all groups).
     */
    private static String field(OkHttpParams params) {
        List<String> values = params == null ? null : params.urlParamsMap.get("params");
        if (values == null || values.isEmpty()) {
            return null;
        }
        JsonElement inner = JsonParser.parseString(values.get(0));
        JsonElement field = inner.isJsonObject() ? inner.getAsJsonObject().get("field") : null;
        return field == null || field.isJsonNull() ? null : field.getAsString();
    }
}
