/*
 * Runs text-understanding requests through the chat API of QiWuService and tracks each pending
 * request in a map from a local numeric id to the business id the service returns. A response
 * reaches the caller's OnNLUListener only if its id is still in the map, and delivering the
 * response removes the id. stop() cancels the oldest pending request and drops its id, so any
 * later response for it is ignored. isWorking() is true while any request is pending.
 */
package com.dravavio.qiwusession;

import com.dravavio.chatapi.ChatAPI;
import com.dravavio.chatapi.ChatMessage;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class QiWuNLUEngine {
    
    /**
     * The counter is static and shared by all instances, so ids keep rising across engines: 1, 2,
     * 3 and so on.
     */
    private static final AtomicInteger ID = new AtomicInteger(0);
    
    private final Map<String, String> requestBusinessIdMap;
    
    public QiWuNLUEngine() {
        // Keys are compared as integers so the oldest request sorts first; string order would put
        // "10" before "9", numeric order puts "9" first.
        requestBusinessIdMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.valueOf(a).compareTo(Integer.valueOf(b));
            }
        });
    }
    
    public void start(String text, Map<String, ?> map, final OnNLUListener onNLUListener) {
        final String id = String.valueOf(nextID());
        
        // The chat call and the put run under the same lock that the callback's check takes, so a
        // response arriving on another thread waits until the id is recorded.
        synchronized (requestBusinessIdMap) {
            String businessId = QiWuService.getInstance().getRequestAPI(ChatAPI.class).chat(text, map, new APICallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    if (containWithRemoveId()) {
                        onNLUListener.onUnderstandResult(data);
                    }
                }
                
                @Override
                public void onError(ErrorInfo errorInfo) {
                    if (containWithRemoveId()) {
                        onNLUListener.onUnderstandError(errorInfo);
                    }
                }
                
                // The check and the removal happen under the lock, so each request delivers at
                // most one outcome, and none once stop() has removed it.
                private boolean containWithRemoveId() {
                    synchronized (requestBusinessIdMap) {
                        if (requestBusinessIdMap.containsKey(id)) {
                            requestBusinessIdMap.remove(id);
                            return true;
                        }
                        
                        return false;
                    }
                }
            });
            
            requestBusinessIdMap.put(id, businessId);
        }
    }
    
    /**
     * 停止最前面的一项识别任务
     */
    public void stop() {
        if (!requestBusinessIdMap.isEmpty()) {
            synchronized (requestBusinessIdMap) {
                if (!requestBusinessIdMap.isEmpty()) {
                    // The first entry has the lowest id, which is the oldest pending request; its
                    // business id is removed from the map and handed to the service's cancel.
                    QiWuService.getInstance().cancel(requestBusinessIdMap.remove(getFirstEntry(requestBusinessIdMap).getKey()));
                }
            }
        }
    }
    
    public boolean isWorking() {
        return !requestBusinessIdMap.isEmpty();
    }
    
    /**
     * Returns the entry with the lowest key under the map's comparator, or null for a null or
     * empty map.
     */
    private <K, V> Map.Entry<K, V> getFirstEntry(Map<K, V> map) {
        if (null != map && !map.isEmpty()) {
            return new ArrayList<>(map.entrySet()).get(0);
        }
        
        return null;
    }
    
    private static int nextID() {
        return ID.incrementAndGet();
    }
}
