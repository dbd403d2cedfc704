/*
 * Runs one polling loop at a time on a single-thread executor: onStart once, then onPolling
 * repeatedly, and onStop when the loop ends. futureMap holds the running task's Future, keyed by
 * an id from a counter shared across all Polling instances. The loop continues while its id is
 * still in the map and the thread is not interrupted. stop removes the entry and cancels the task
 * with interruption, which ends the loop.
 */
package com.dravavio.tool.threadknife.polling;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class Polling {
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * TreeMap keeps ids in ascending order; writes are guarded by synchronizing on the map itself.
     */
    private final Map<Integer, Future<?>> futureMap = new TreeMap<>();
    /**
     * Static, so ids are unique across every Polling instance.
     */
    private static final AtomicInteger ID = new AtomicInteger(0);

    /**
     * 启动轮询
     *
     * @return true-启动成功
     */
    public boolean start(final PollingLife pollingLife) {
        // Returns false while any task is registered, so only one loop runs at a time.
        if (futureMap.isEmpty()) {
            final int id = nextID();
            synchronized (futureMap) {
                futureMap.put(id, executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        pollingLife.onStart();
                        try {
                            // Wait until start has stored this id in futureMap.
                            synchronized (futureMap) {
                            }
                            // Exits when stop removes the id or when cancel(true) interrupts the
                            // thread.
                            while (!Thread.interrupted() && futureMap.containsKey(id)) {
                                pollingLife.onPolling();
                            }
                            // Turns a normal exit into the interrupted path, so onStop in finally
                            // runs the same way in both cases.
                            throw new InterruptedException();
                        } catch (InterruptedException e) {

                        } finally {
                            pollingLife.onStop();
                        }
                    }
                }));
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 停止最早启动的polling任务并中断其线程.
     */
    public void stop() {
        if (!futureMap.isEmpty()) {
            synchronized (futureMap) {
                // Removes the lowest id; cancel(true) interrupts the executor thread running the
                // loop.
                if (!futureMap.isEmpty()) futureMap.remove(getFirstEntry(futureMap).getKey()).cancel(true);
            }
        }
    }

    /**
     * 获取最新id.
     *
     * @return 最新ID.
     */
    private static int nextID() {
        return ID.incrementAndGet();
    }

    /**
     * 获取map的第一个entry.
     */
    private <K, V> Map.Entry<K, V> getFirstEntry(Map<K, V> map) {
        if (map != null && !map.isEmpty()) {
            // Copies the entries into a list; index 0 holds the smallest key because the TreeMap
            // sorts them.
            List<Map.Entry<K, V>> entryList = new ArrayList<Map.Entry<K, V>>(map.entrySet());
            return entryList.get(0);
        } else {
            return null;
        }
    }


}
