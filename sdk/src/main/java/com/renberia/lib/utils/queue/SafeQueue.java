package com.renberia.lib.utils.queue;

import java.util.LinkedList;

/**
 * A first-in first-out queue safe to use from several threads.
 */
public class SafeQueue<T> {
    private final LinkedList<T> list = new LinkedList<>();

    public synchronized void push(T item) {
        list.addLast(item);
    }

    /**
     * Takes the oldest item out of the queue; null when it is empty.
     */
    public synchronized T front() {
        return list.pollFirst();
    }
}
