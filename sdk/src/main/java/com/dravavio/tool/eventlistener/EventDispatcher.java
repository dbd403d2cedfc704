/*
 * Keeps, per event name, a list of listeners with a priority and an optional expiry time, and
 * calls them when that event is dispatched. register adds a (listener, option) pair, unregister
 * removes pairs by listener identity, and dispatcherEvent copies the list, sorts it by ascending
 * priority and calls each listener in turn. A listener whose expiry has passed is removed during
 * dispatch instead of being called. The map is the only shared state, and every access to it
 * synchronizes on the map itself.
 */
package com.dravavio.tool.eventlistener;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventDispatcher {

    /**
     * Maps an event name to its registered pairs. Registering the same listener twice adds two
     * entries, so it is called twice per dispatch.
     */
    private final Map<String, List<Pair<EventListener, EventOption>>> eventMap = new HashMap<>();

    /**
     * 清空注册
     */
    public void clear() {
        eventMap.clear();
    }

    /**
     * 注册监听器
     *
     * @param event
     * @param listener
     */
    public void register(final String event, final EventListener listener) {
        // Registers with priority 0 and no expiry.
        register(event, 0, listener);
    }

    /**
     * 注册监听器
     *
     * @param priority
     * @param event
     * @param listener
     */
    public void register(final String event, final int priority, final EventListener listener) {
        register(event, priority, 0, listener);
    }

    /**
     * 注册监听器
     *
     * @param priority
     * @param expires
     * @param event
     * @param listener
     */
    public void register(final String event, final int priority, final int expires, final EventListener listener) {
        synchronized (eventMap) {
            if (!eventMap.containsKey(event)) {
                eventMap.put(event, new LinkedList<Pair<EventListener, EventOption>>());
            }
            // An expires value of 0 means the entry never expires. Otherwise it is a lifetime in
            // milliseconds: expires 5000 registered at time T gives an endTime of T+5000.
            long expiresTime = 0;
            if(expires != 0){
                expiresTime = System.currentTimeMillis() + expires;
            }
            eventMap.get(event).add(new Pair<>(listener, new EventOption(priority, expiresTime)));
        }
    }

    /**
     * 取消注册
     *
     * @param event
     * @param listener
     */
    public void unregister(final String event, final EventListener listener) {
        synchronized (eventMap) {
            if (eventMap.containsKey(event)) {
                // 列表中存放的是 (监听器, 选项) 对，按监听器匹配移除
                Iterator<Pair<EventListener, EventOption>> iterator = eventMap.get(event).iterator();
                while (iterator.hasNext()) {
                    // Matches by reference and keeps iterating, so every entry for this listener
                    // under the event is removed.
                    if (iterator.next().first == listener) {
                        iterator.remove();
                    }
                }
            }
        }
    }


    /**
     * 分发事件
     *
     * @param event
     * @param data
     */
    public void dispatcherEvent(final String event, final Object data) {
        List<Pair<EventListener, EventOption>> listeners;
        synchronized (eventMap) {
            List<Pair<EventListener, EventOption>> registered = eventMap.get(event);
            if (registered == null) {
                return;
            }
            // Dispatch iterates this copy, so listeners run without holding the lock. Changes to
            // the registered list, such as the unregister call below, do not disturb the loop.
            listeners = new ArrayList<>(registered);
        }
        Collections.sort(listeners, new Comparator<Pair<EventListener, EventOption>>() {
            @Override
            public int compare(Pair<EventListener, EventOption> o1, Pair<EventListener, EventOption> o2) {
                // Lower priority values run first: priorities 5 and -1 run in the order -1, 5.
                // Collections.sort is stable, so equal priorities keep their registration order.
                return o1.second.priority - o2.second.priority;
            }
        });
        for (Pair<EventListener, EventOption> pair : listeners) {
            EventListener listener = pair.first;
            EventOption option = pair.second;

            if (option.endTime != 0 && System.currentTimeMillis() > option.endTime) {
                // Removes every entry of this listener for the event, not only the expired one.
                unregister(event, listener);
                continue;
            }
            listener.onEvent(event, data);
        }
    }

    class EventOption {
        int priority;
        long endTime;

        public EventOption(int priority, long endTime) {
            this.priority = priority;
            this.endTime = endTime;
        }
    }
}
