/*
 * Translates display text through a dictionary loaded once from a remote CSV file, and skips
 * translation when the app language is "zh". Each translate overload hands its work to
 * queryDictionaryMap, which gives back the cached map at once if it is loaded; otherwise it queues
 * a load on one worker thread and posts the consumer back to the calling thread's looper. The load
 * makes two HTTP requests: one reads the dictionary file's address from an info endpoint, and the
 * other downloads the CSV, whose rows fill the shared map keyed by original text. Each TextView
 * keeps the source text it last asked for in a tag, so a late result never overwrites a newer
 * request.
 */
package com.renberia.app;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.registry.RegistryManager;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.MapUtils;
import com.opencsv.CSVReader;
import com.opencsv.exceptions.CsvValidationException;
import com.renberia.app.utils.Http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 词典管理
 */
public class DictionaryManager {

    /**
     * CSV header names; columns are found by these names, not by position.
     */
    private static final String TEXT = "text";
    private static final String ORIGIN = "origin";
    /**
     * Language code for which text is shown as given, with no dictionary lookup or download.
     */
    private static final String DIRECT_SHOW_LANGUAGE = "zh";
    private static final DictionaryManager instance = new DictionaryManager();
    /**
     * View tag key under which each TextView records the source text of its latest request.
     */
    public static final int TAG_TEXT = -123;

    /**
     * Set only after a whole dictionary file has been parsed; read on both the caller thread and
     * the worker thread.
     */
    private final AtomicBoolean isInitDictionary = new AtomicBoolean(false);
    /**
     * A single worker runs loads one at a time, so tasks queued behind the first load find the
     * flag set and skip downloading.
     */
    private final ExecutorService singleThread = new ThreadPoolExecutor(1, 1,
            15L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * Maps original text to translated text; written on the worker thread during a load.
     */
    private final Map<String, String> dictionaryMap = new HashMap<>();

    public static DictionaryManager getInstance() {
        return instance;
    }

    /**
     * Non-"zh" path: the text is looked up in the dictionary, and the view is set only if its tag
     * still matches this text.
     */
    public void translate(String text, TextView textView) {
        if (DIRECT_SHOW_LANGUAGE.equals(LanguageUtils.getAppContextLanguage().getLanguage())) {
            textView.setText(text);
            return;
        }
        // Recorded before the possibly asynchronous lookup so the callback can tell whether a
        // newer call has replaced this request.
        textView.setTag(TAG_TEXT, text);
        queryDictionaryMap(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> oDictionaryMap) {
                if (TextUtils.equals(text, (String) textView.getTag(TAG_TEXT))) {
                    // A text that is not in the dictionary gets null from the map lookup.
                    textView.setText(oDictionaryMap.get(text));
                }
            }
        });
    }

    /**
     * 根据文字构造方式指定文字字典翻译
     *
     * @param oText       原文
     * @param formatArgs  插入的参数顺序列表
     * @param oTextView   显示器
     */
    public void translate(String oText, Object[] formatArgs, TextView oTextView) {
        // In "zh" the format string is filled with the arguments as given, with no translation.
        if (DIRECT_SHOW_LANGUAGE.equals(LanguageUtils.getAppContextLanguage().getLanguage())) {
            oTextView.setText(String.format(oText, formatArgs));
            return;
        }
        oTextView.setTag(TAG_TEXT, oText);
        queryDictionaryMap(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> oDictionaryMap) {
                // Each argument that is itself a dictionary key is replaced by its translation,
                // and the others pass through. Example: format "%s wins %d" with args ["Red", 3]
                // and an entry "Red"->"Rouge" gives "Rouge wins 3".
                Object[] dictApplyOutStringArguments = new Object[formatArgs.length];
                for (int index = 0; index < dictApplyOutStringArguments.length; index++) {
                    dictApplyOutStringArguments[index] = oDictionaryMap.containsKey(formatArgs[index])
                            ? oDictionaryMap.get(formatArgs[index]) : formatArgs[index];
                }
                // The stale check compares the unformatted format string, because that is what was
                // stored in the tag.
                if (TextUtils.equals(oText, (String) oTextView.getTag(TAG_TEXT))) {
                    oTextView.setText(String.format(oText, dictApplyOutStringArguments));
                }
            }
        });
    }

    /**
     * 根据字典翻译文字
     *
     * @param oText       原文
     * @param oConsumer   接收翻译结果
     */
    public void translate(String oText, Consumer<String> oConsumer) {
        if (DIRECT_SHOW_LANGUAGE.equals(LanguageUtils.getAppContextLanguage().getLanguage())) {
            oConsumer.accept(oText);
            return;
        }
        queryDictionaryMap(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> oDictionaryMap) {
                // The consumer gets null when the text has no dictionary entry.
                oConsumer.accept(oDictionaryMap.get(oText));
            }
        });
    }

    /**
     * Starts the dictionary load early so later translate calls can take the synchronous path.
     */
    public void prepare(){
        queryDictionaryMap(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> dictionaryMap) {
                // 什么都不用干, 只是为了触发加载
            }
        });
    }

    public void queryDictionaryMap(Consumer<Map<String, String>> consumer) {
        // Fast path: the consumer runs synchronously on the calling thread.
        if (isInitDictionary.get()) {
            consumer.accept(dictionaryMap);
        } else {
            // Bound to the calling thread's looper so that the consumer later runs back on that
            // thread.
            final Handler handler = new Handler(Looper.myLooper());
            singleThread.execute(new Runnable() {
                @Override
                public void run() {
                    //双重锁检测，防止同时进入两次
                    if (isInitDictionary.get()) {
                        // A query queued while the first load was running lands here and only
                        // delivers the map that is now filled.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                consumer.accept(dictionaryMap);
                            }
                        });
                    } else {
                        // The info response must hold data.trans_dict_url, which is appended to
                        // the same prefix; the download sends the app language as Accept-Language.
                        try {
                            //第一次请求，获取词典文件地址
                            String downloadDictionaryUrl = getPrefix() + new JSONObject(
                                    new Http().getString(new Http.Request("GET", getPrefix() + "/api/intl/game/info"))
                            ).getJSONObject("data").getString("trans_dict_url");
                            //下载词典文件
                            new Http().getResponse(
                                    new Http.Request("GET", downloadDictionaryUrl).setHeader(MapUtils.newHashMap(
                                            new Pair<String, String>("Accept-Language",
                                                    LanguageUtils.getAppContextLanguage().getLanguage())
                                    )),
                                    new Http.Config(),
                                    new Http.InputStreamConverter<Boolean>() {
                                        @Override
                                        public Boolean convert(Map<String, String> headers, InputStream inputStream)
                                                throws Http.IOWrapperException {
                                            // Parses the downloaded body as CSV, row by row.
                                            CSVReader reader =
                                                    new CSVReader(new BufferedReader(new InputStreamReader(inputStream)));
                                            try {
                                                Map<String, Integer> header2IndexMap = new HashMap<>();
                                                // The first row is the header; it is mapped from
                                                // column name to index, so the file must name both
                                                // "origin" and "text" columns, in any order.
                                                String[] headers2 = reader.readNext();
                                                for (int index = 0; index < headers2.length; index++) {
                                                    header2IndexMap.put(headers2[index], index);
                                                }
                                                String[] dictionary;
                                                // Each later row adds one entry; a repeated origin
                                                // keeps the last row's text.
                                                while ((dictionary = reader.readNext()) != null) {
                                                    putDictionaryMap(dictionary[header2IndexMap.get(ORIGIN)],
                                                            dictionary[header2IndexMap.get(TEXT)]);
                                                }
                                                return true;
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                // Read failures are wrapped as remote errors, while
                                                // CSV parse failures below are wrapped as local
                                                // errors.
                                                throw new Http.IOWrapperException(Http.IOExceptionType.FromRemote, e);
                                            } catch (CsvValidationException e) {
                                                e.printStackTrace();
                                                throw new Http.IOWrapperException(Http.IOExceptionType.FromLocal, e);
                                            }
                                        }
                                    }
                            );
                            // Set only after the whole file is read, so a failed load leaves it
                            // false and a later query starts a new load.
                            isInitDictionary.set(true);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    consumer.accept(dictionaryMap);
                                }
                            });
                        } catch (Exception e) {
                            // On any failure the consumer is never called.
                            e.printStackTrace();
                        }
                    }
                }
                // Joins the registry's schema and host values, then adds ":" and the port value
                // only when a port key exists; with values a, b and c the result is a + b + ":" +
                // c.
                String getPrefix() {
                    return RegistryManager.getInstance().get("/QiWu/Service/Schema") +
                           RegistryManager.getInstance().get("/QiWu/Service/Host") +
                           (!RegistryManager.getInstance().containKey("/QiWu/Service/Port") ? "" : (":" + RegistryManager.getInstance().get("/QiWu/Service/Port")));
                }
            });
        }
    }

    /**
     * A later call with the same original text overwrites the earlier entry.
     */
    private void putDictionaryMap(String oOrigin, String oText) {
        dictionaryMap.put(oOrigin, oText);
    }
}
