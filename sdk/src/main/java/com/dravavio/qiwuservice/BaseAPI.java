/*
 * Base for API classes that hold the QiWuService given to the constructor and forward storage,
 * HTTP requests, host-prefix lookup and map encoding to it. The only local logic is URL building
 * by concatenation, the reflective List type in getListType and the private newHashMap. The class
 * keeps no state besides that service reference.
 */
package com.dravavio.qiwuservice;

import android.util.Pair;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: API基类
 */
abstract public class BaseAPI {

    /** get方式 */
    public static final String REQUEST_METHOD_GET = "GET";

    /** post方式 */
    public static final String REQUEST_METHOD_POST = "POST";

    /** put方式 */
    public static final String REQUEST_METHOD_PUT = "PUT";

    /** delete方式 */
    public static final String REQUEST_METHOD_DELETE = "DELETE";

    /**
     * Set once by the constructor. Every delegating method dereferences it, so a null service
     * fails with NullPointerException on first use.
     */
    private QiWuService qiWuService;

    public BaseAPI(QiWuService qiWuService) {
        this.qiWuService = qiWuService;
    }

    /**
     * 获取当前登录用户的指定值
     */
    protected Serializable getOfCurrentUser(String key) {
        return getQiWuService().getOfCurrentUser(key);
    }

    /**
     * 存储当前登录用户的指定值
     */
    protected void putOfCurrentUser(String key, Serializable value) {
        getQiWuService().putOfCurrentUser(key, value);
    }

    /**
     * 获取系统存储的指定值
     */
    protected Serializable getOfSystem(String key) {
        return getQiWuService().getOfSystem(key);
    }

    /**
     * 设置系统存储中对应key的值
     */
    protected void putOfSystem(String key, Serializable value) {
        getQiWuService().putOfSystem(key, value);
    }

    /**
     * 发送http请求
     *
     * @param method        请求方式
     * @param apiURL        接口地址
     * @param isEncrypt     是否是密文
     * @param headers       地址拼上请求头
     * @param params        地址拼上请求参数
     * @param requestParam  以json形式添加请求参数
     * @param isAuth        是否需要token鉴权
     * @param responseType  返回类型
     * @param callback      接口返回后的回调
     */
    protected <T> String request(String method, String apiURL, boolean isEncrypt, Map<String, ?> headers,
                                 Map<String, ?> params, Object requestParam, boolean isAuth, Type responseType,
                                 final APICallback<T> callback) {
        // Passes all arguments through in the same order, and the returned String comes straight
        // from the service.
        return getQiWuService().request(method, apiURL, isEncrypt, headers, params, requestParam, isAuth, responseType, callback);
    }

    /**
     * 发送http请求
     *
     * @param method           请求方式
     * @param apiURL           接口地址
     * @param isEncrypt        是否是密文
     * @param headers          地址拼上请求头
     * @param params           地址拼上请求参数
     * @param requestParam     以json形式添加请求参数
     * @param isAuth           是否需要token鉴权
     * @param payloadTypeClass 返回实体类里payload的类型
     * @param callback         接口返回后的回调
     */
    protected <T> String requestForCommonResponse(String method, String apiURL, boolean isEncrypt, Map<String, ?> headers,
                                                  Map<String, ?> params, Object requestParam, boolean isAuth, Type payloadTypeClass,
                                                  final APICallback<CommonResponse<T>> callback) {
        // Unlike request, the Type argument describes only the payload, while the callback is
        // typed for the CommonResponse envelope around it.
        return getQiWuService().requestForCommonResponse(method, apiURL, isEncrypt, headers, params, requestParam, isAuth, payloadTypeClass, callback);
    }

    /**
     * 通过返回类的类型，得到返回List类的类型
     */
    protected Type getListType(Type type) {
        // For example, getListType(UserInfo.class) gives a type whose raw type is List with the
        // one argument UserInfo, that is List<UserInfo>, for parsers that need a full generic
        // Type. The owner is null because List is a top-level type.
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{type};
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return List.class;
            }
        };
    }

    /**
     * 快速创建Map
     */
    private <K, V> Map<K, V> newHashMap(Pair<K, V>... args) {
        // A call with no pairs returns an empty map. When two pairs share a key, the later value
        // overwrites the earlier one.
        Map<K, V> map = new HashMap<>();
        for (Pair<K, V> pair : args) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /**
     * 拼接请求地址
     * @param host 主机域名
     * @param path 路径
     */
    protected String concatRequestURL(int host, String path) {
        // Plain concatenation with no separator inserted, so any slash between host prefix and
        // path must come from one of them.
        return getPrefix(host) + path;
    }

    /**
     * 拼接请求地址
     * @param path 路径
     */
    protected String concatRequestURL(String path) {
        // Uses QiWuService.MAIN_HOST, the same host that the no-argument getPrefix returns.
        return concatRequestURL(QiWuService.MAIN_HOST, path);
    }

    /**
     * 获取主机域名
     * @param host 主机序号
     */
    protected String getPrefix(int host) {
        return getQiWuService().getPrefix(host);
    }

    /**
     * 获取主机域名
     */
    protected String getPrefix() {
        return getQiWuService().getPrefix(QiWuService.MAIN_HOST);
    }

    /**
     * map转为key=rawValue&key1=rawValue1形式字符串
     */
    protected String mapToFromString(Map<?, ?> map) {
        return getQiWuService().mapToFromString(map);
    }

    /**
     * map转为json请求参数形式
     */
    protected String mapToJsonString(Map<?, ?> map) {
        return getQiWuService().mapToJsonString(map);
    }

    /**
     * Lets subclasses call service methods that have no wrapper here.
     */
    protected QiWuService getQiWuService() {
        return qiWuService;
    }
}
