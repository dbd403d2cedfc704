/*
 * Holds the method, URL, headers and body of one HTTP request, which HttpUtils reads through
 * package access. Instances come only from newInstance. Each setter stores its value and returns
 * this, so calls can be chained.
 */
package com.dravavio.tool.utils.http;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求对象
 */
public final class Request {
    String requestMethod;
    String mUrl;
    Map<String, String> mHeader;
    /**
     * HttpUtils writes a body only when this is a String or a Map. For GET, a Map is appended to
     * the URL as query parameters instead.
     */
    Object mBody;

    public static Request newInstance() {
        return new Request();
    }

    private Request() {
    }

    /**
     * 设置Url
     *
     * @param url
     * @return
     */
    public Request setUrl(String url) {
        mUrl = url;
        return this;
    }

    /**
     * 设置Header
     *
     * @param key
     * @param value
     * @return
     */
    public Request addHeader(String key, String value) {
        // The header map is created on first use, so mHeader stays null when no header was added;
        // HttpUtils checks for that.
        if (mHeader == null) {
            mHeader = new HashMap<>();
        }
        mHeader.put(key, value);
        return this;
    }

    /**
     * 设置多个Header
     *
     * @param map
     * @return
     */
    public Request addHeader(Map<String, String> map) {
        if (mHeader == null) {
            mHeader = new HashMap<>();
        }
        // putAll overwrites any header already stored under the same key.
        mHeader.putAll(map);
        return this;
    }

    /**
     * 设置请求参数
     *
     * @param body String类型或Map类型
     * @return
     */
    public Request setBody(Object body) {
        mBody = body;
        return this;
    }

    /**
     * 设置请求方式
     *
     * @param requestMethod
     * @return
     */
    public Request setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    /**
     * 检测Charset name对应的Charset是否存在
     *
     * @param charsetName
     * @return Charset name
     */
    private static String checkCharset(String charsetName) {
        // Throws IllegalCharsetNameException for an unsupported name and otherwise returns the
        // name unchanged.
        if (!Charset.isSupported(charsetName)) {
            throw new IllegalCharsetNameException(charsetName);
        }
        return charsetName;
    }
}
