package com.dravavio.tool.utils;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Map helpers next to AndroidUtilCode's MapUtils.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * True when every value of the map equals the given value (an empty map counts as true).
     */
    public static <K, V> boolean allTrue(Map<K, V> map, V value) {
        if (map == null) return true;
        for (V v : map.values()) {
            if (v == null ? value != null : !v.equals(value)) return false;
        }
        return true;
    }

    @SafeVarargs
    public static <K, V> HashMap<K, V> newHashMap(Pair<K, V>... pairs) {
        return com.blankj.utilcode.util.MapUtils.newHashMap(pairs);
    }
}
