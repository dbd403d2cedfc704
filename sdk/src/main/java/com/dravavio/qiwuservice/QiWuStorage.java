/*
 * Wraps blankj CacheDoubleUtils, a memory layer over a disk cache, into one system store named
 * ".System" and one store per user id. Known user ids are saved as a list under "AllUser" in the
 * system store. The constructor reopens a store for each listed id, addUser extends the list, and
 * reset clears each listed user and then the system store. Calls for an id not in the map return
 * null or do nothing.
 */
package com.dravavio.qiwuservice;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 封装缓存类
 */
class QiWuStorage {
    /**
     * 系统缓存
     */
    private final CacheDoubleUtils systemCacheUtils;

    /**
     * <userId, CacheDoubleUtils>
     */
    private final Map<String, CacheDoubleUtils> userCacheUtilsMap;

    /**
     * 存放所有user的key
     */
    private final String KEY_ALL_USER = "AllUser";

    QiWuStorage() {
        systemCacheUtils = CacheDoubleUtils.getInstance(CacheMemoryUtils.getInstance(".System", 1024),
                CacheDiskUtils.getInstance(".System"));
        userCacheUtilsMap = new HashMap<>();
        // Reopening a store for each recorded id makes data saved in earlier runs reachable again.
        List<String> allUser = getAllUser();
        for (String userId : allUser) {
            userCacheUtilsMap.put(userId, CacheDoubleUtils.getInstance(CacheMemoryUtils.getInstance(userId, 1024), CacheDiskUtils.getInstance(userId)));
        }
    }

    /**
     * 获取系统缓存放的Serializable
     */
    public Serializable getOfSystem(final String key) {
        return (Serializable) systemCacheUtils.getSerializable(key);
    }

    /**
     * 向系统缓存放Serializable
     */
    public void putOfSystem(final String key, final Serializable value) {
        systemCacheUtils.put(key, value);
    }

    /**
     * 从系统缓存中删除Serializable
     */
    public void removeOfSystem(final String key) {
        systemCacheUtils.remove(key);
    }

    /**
     * 获取指定user缓存放的Serializable
     */
    public Serializable getOfUser(final String userId, final String key) {
        if (userCacheUtilsMap.containsKey(userId)) {
            return (Serializable) userCacheUtilsMap.get(userId).getSerializable(key);
        }
        return null;
    }

    /**
     * 向指定user缓存放Serializable
     */
    public void putOfUser(final String userId, final String key, final Serializable value) {
        if (userCacheUtilsMap.containsKey(userId)) {
            userCacheUtilsMap.get(userId).put(key, value);
        }
    }

    /**
     * 添加user缓存并存入总user中
     */
    public void addUser(final String userId) {
        // The stored list is read, extended and written back. A duplicate id is not stored again.
        List<String> allUser = getAllUser();
        // The map and the stored list are checked separately. An id removed by clearUser stays in
        // the list, so it gets a fresh store here.
        if (!userCacheUtilsMap.containsKey(userId)) {
            userCacheUtilsMap.put(userId, CacheDoubleUtils.getInstance(CacheMemoryUtils.getInstance(userId, 1024), CacheDiskUtils.getInstance(userId)));
        }
        if (!allUser.contains(userId)) {
            allUser.add(userId);
            systemCacheUtils.put(KEY_ALL_USER, (Serializable) allUser);
        }
    }

    /**
     * 清除指定的user缓存
     */
    public void clearUser(final String userId) {
        if (userCacheUtilsMap.containsKey(userId)) {
            // Clears that user's memory and disk content. The id stays in the AllUser list, so the
            // next constructor reopens an empty store for it.
            userCacheUtilsMap.remove(userId).clear();
        }
    }

    /**
     * 清除系统存储
     */
    public void reset() {
        // Read before the system store is cleared, because that clear deletes the list.
        List<String> allUser = getAllUser();
        for (String userId : allUser) {
            // a user cleared by clearUser is no longer in the map
            CacheDoubleUtils userCacheUtils = userCacheUtilsMap.remove(userId);
            if (userCacheUtils != null) {
                userCacheUtils.clear();
            }
        }
        systemCacheUtils.clear();
    }

    public List<String> getAllUser() {
        // Unchecked cast of the stored list. When nothing is stored, a new empty list is returned,
        // and it is saved only once addUser writes it.
        Object allUser = systemCacheUtils.getSerializable(KEY_ALL_USER);
        if (allUser == null) {
            allUser = new ArrayList<String>();
        }
        return (List<String>) allUser;
    }
}
