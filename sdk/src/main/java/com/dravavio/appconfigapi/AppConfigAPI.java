/*
 * Loads one app config JSON document from the server once and answers typed lookups into it by
 * slash-separated path. Every take method goes through takeAppConfigJson, which hands back the
 * cached text at once when isInit is set. Otherwise it queues work on a one-thread executor. That
 * work blocks in a Getting until queryAppHint succeeds, retrying every 3 seconds on error, then
 * caches the text, sets isInit and posts the consumer to the caller's Handler. getValue parses the
 * cached text anew on each lookup and walks it with getValueRecursive.
 */
package com.dravavio.appconfigapi;

import android.os.Handler;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;
import com.renberia.lib.Global;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigAPI extends BaseAPI {

    /**
     * Raised only after appConfigJsonReference holds the fetched text, so any reader that sees
     * true also sees that text.
     */
    private final AtomicBoolean isInit = new AtomicBoolean(false);
    private final AtomicReference<String> appConfigJsonReference = new AtomicReference<>();
    /**
     * One worker with an unbounded queue runs fetch tasks one at a time, so only the first queued
     * task fetches; later tasks find isInit set and just post the cached text.
     */
    private final ExecutorService singleThread =
            new ThreadPoolExecutor(1, 1, 15, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    public AppConfigAPI(QiWuService qiWuService) {
        super(qiWuService);
    }

    private static final String PATH_SEP = "/";

    /**
     * The real path and method of the GET travel in the JSON body of a POST to the dispatch
     * endpoint, and the response body reaches callback as a String.
     */
    private String queryAppHint(
            APICallback<String> callback
    ) {
        Map<Object, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("path", "/api/app/hint");
        requestBodyMap.put("method", "GET");
        return request(
                "POST",
                concatRequestURL("/api/jiaoyou/v1/dispatch"),
                false,
                null,
                null,
                mapToJsonString(requestBodyMap),
                true,
                String.class,
                callback
        );
    }

    /**
     * The consumer only ever receives true, once the config text is cached, and receives nothing
     * if the fetching thread is interrupted.
     */
    public void prepare(Consumer<Boolean> consumer) {
        takeAppConfigJson(new Consumer<String>() {
            @Override
            public void accept(String s) {
                consumer.accept(true);
            }
        });
    }

    /**
     * A missing key, a bad array index or a path that runs into a leaf value ends in a
     * JSONException, which is turned into a null result here.
     */
    public void takeStringValue(String path, Consumer<String> stringConsumer) {
        takeAppConfigJson(new Consumer<String>() {
            @Override
            public void accept(String appHintJsonString) {
                try {
                    stringConsumer.accept(getStringValue(appHintJsonString, path));
                } catch (JSONException e) {
                    e.printStackTrace();
                    stringConsumer.accept(null);
                }
            }
        });
    }

    /**
     * Passes the value at path cast to Boolean, or null when the lookup throws JSONException.
     */
    public void takeBooleanValue(String path, Consumer<Boolean> booleanConsumer) {
        takeAppConfigJson(new Consumer<String>() {
            @Override
            public void accept(String appHintJsonString) {
                try {
                    booleanConsumer.accept(getBooleanValue(appHintJsonString, path));
                } catch (JSONException e) {
                    e.printStackTrace();
                    booleanConsumer.accept(null);
                }
            }
        });
    }

    public void takeIntValue(String path, Consumer<Integer> intValueConsumer) {
        takeAppConfigJson(new Consumer<String>() {
            @Override
            public void accept(String appHintJsonString) {
                try {
                    intValueConsumer.accept(getIntValue(appHintJsonString, path));
                } catch (JSONException e) {
                    e.printStackTrace();
                    intValueConsumer.accept(null);
                }
            }
        });
    }

    public void takeLongValue(String path, Consumer<Long> longValueConsumer) {
        takeAppConfigJson(new Consumer<String>() {
            @Override
            public void accept(String appHintJsonString) {
                try {
                    longValueConsumer.accept(getLongValue(appHintJsonString, path));
                } catch (JSONException e) {
                    e.printStackTrace();
                    longValueConsumer.accept(null);
                }
            }
        });
    }

    /**
     * Works from the value's text form, so an object or array at path reaches JsonConverter as its
     * JSON text and is parsed into type; a failed lookup gives null.
     */
    public <T> void takeTypeValue(String path, Type type, Consumer<T> typeValueConsumer) {
        takeAppConfigJson(new Consumer<String>() {
            @Override
            public void accept(String appHintJsonString) {
                try {
                    typeValueConsumer.accept(JsonConverter.fromJson(getStringValue(appHintJsonString, path), type));
                } catch (JSONException e) {
                    e.printStackTrace();
                    typeValueConsumer.accept(null);
                }
            }
        });
    }

    /**
     * Passes the raw parsed value: a JSONObject, JSONArray, String, Boolean, number or
     * JSONObject.NULL.
     */
    public void takeValue(String path, Consumer<Object> objectValueConsumer) {
        takeAppConfigJson(new Consumer<String>() {
            @Override
            public void accept(String appHintJsonString) {
                try {
                    objectValueConsumer.accept(getValue(appHintJsonString, path));
                } catch (JSONException e) {
                    e.printStackTrace();
                    objectValueConsumer.accept(null);
                }
            }
        });
    }

    /**
     * When the config is cached, the consumer runs directly on the current thread. Otherwise it
     * runs later on this calling thread, through a Handler made here; the no-argument Handler
     * constructor needs that thread to have a Looper.
     */
    public void takeAppConfigJson(Consumer<String> appHintJsonStringConsumer) {
        if (isInit.get()) {
            appHintJsonStringConsumer.accept(appConfigJsonReference.get());
        } else {
            final Handler handler = new Handler();
            singleThread.execute(new Runnable() {
                @Override
                public void run() {
                    // Another queued task may have finished the fetch while this one waited, so
                    // the flag is checked again before fetching.
                    if (isInit.get()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                appHintJsonStringConsumer.accept(appConfigJsonReference.get());
                            }
                        });
                    } else {
                        try {
                            // get() with no timeout blocks this worker thread until complete is
                            // called, and complete is only called on a successful response.
                            String appHint = new Getting<String>() {
                                @Override
                                public void onAsyncWork() {
                                    queryAppHintPolling();
                                }

                                // retries every 3 seconds until the hint has been fetched
                                private void queryAppHintPolling() {
                                    queryAppHint(new APICallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            complete(result);
                                        }

                                        @Override
                                        public void onError(ErrorInfo info) {
                                            // Each failure schedules a single retry 3000 ms later
                                            // on the shared background handler, so attempts never
                                            // overlap and go on without limit until one succeeds.
                                            Global.getBackgroundHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    queryAppHintPolling();
                                                }
                                            }, 3000);
                                        }
                                    });
                                }
                            }.get();
                            // The text is stored before the flag is raised, so a caller that sees
                            // isInit true reads this text.
                            appConfigJsonReference.set(appHint);
                            isInit.set(true);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    appHintJsonStringConsumer.accept(appConfigJsonReference.get());
                                }
                            });
                        } catch (InterruptedException e) {
                            // After an interrupt nothing is cached and this consumer is never
                            // called; isInit stays false, so the next take call queues a new
                            // fetch.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private Integer getIntValue(String appHintJsonString, String path) throws JSONException {
        // Only a cast; org.json keeps a number that fits in an int as Integer.
        return (Integer) getValue(appHintJsonString, path);
    }

    private Long getLongValue(String appHintJsonString, String path) throws JSONException {
        Object value = getValue(appHintJsonString, path);
        // Example: 42 is parsed as Integer and widened to 42L, while 5000000000 is already parsed
        // as Long.
        return value instanceof Integer ? Long.valueOf(((Integer) value).longValue()) : (Long) value;
    }

    private Boolean getBooleanValue(String appHintJsonString, String path) throws JSONException {
        return (Boolean) getValue(appHintJsonString, path);
    }

    private String getStringValue(String appHintJsonString, String path) throws JSONException {
        // toString on whatever was found, so 7 gives "7", true gives "true" and an object gives
        // its JSON text.
        return getValue(appHintJsonString, path).toString();
    }

    private Object getValue(String appHintJsonString, String path) throws JSONException {
        // Example: "ads/list/0/id" gives [ads, list, 0, id], and "/a" gives ["", a], so its first
        // key is the empty string.
        String[] split = path.split(PATH_SEP);
        // String.split drops trailing empty parts, so a path of only "/" yields no parts and is
        // then used whole as a single key.
        String[] keyArray = split.length > 0 ? split : new String[]{path};
        // The cached text is reparsed on each lookup, so separate calls never share parsed
        // objects.
        JSONObject appHintJSONObject = new JSONObject(appHintJsonString);
        return getValueRecursive(appHintJSONObject, keyArray, 0);
    }

    /**
     * Uses up one key per level: a key indexes a JSONObject by name or a JSONArray by number, and
     * once all keys are used the current node is the result.
     */
    private Object getValueRecursive(Object appHint, String[] keyArray, int curKeyIndex) throws JSONException {
        if (keyArray.length <= curKeyIndex) {
            return appHint;
        } else {
            if (appHint instanceof JSONObject) {
                // JSONObject.get throws JSONException for a missing key, and the take methods turn
                // that into a null result.
                Object value = ((JSONObject) appHint).get(keyArray[curKeyIndex]);
                return getValueRecursive(value, keyArray, curKeyIndex + 1);
            } else if (appHint instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) appHint;
                try {
                    // An index out of range also throws JSONException, from JSONArray.get.
                    Object o = jsonArray.get(Integer.parseInt(keyArray[curKeyIndex]));
                    return getValueRecursive(o, keyArray, curKeyIndex + 1);
                } catch (NumberFormatException e) {
                    throw new JSONException(String.format("%s must be number", keyArray[curKeyIndex]));
                }
            }
            // Reached when keys remain but the current value is a string, number or other leaf
            // that cannot be descended into.
            throw new JSONException("please check the keyArray: " + Arrays.toString(keyArray));
        }
    }

    /**
     * Delegates to BaseAPI unchanged.
     */
    @Override
    public Type getListType(Type collectionType) {
        return super.getListType(collectionType);
    }
}
