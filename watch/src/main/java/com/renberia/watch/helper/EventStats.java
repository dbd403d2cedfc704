package com.renberia.watch.helper;

import com.renberia.watch.utils.UmengUtils;

import java.util.HashMap;

/**
 * Event statistics of the older screens, reported through {@link UmengUtils} like the current
 * screens' events. One class for the names they import from analytics, core, helper, statistics and
 * stats.
 */
public class EventStats {

    public static void onEvent(String eventId) {
        UmengUtils.onEvent(eventId);
    }

    public static void onEventWithMap(String eventId, HashMap<String, String> map) {
        UmengUtils.onEvent(eventId, map);
    }
}
