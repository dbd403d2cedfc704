package com.renberia.lib.utils.queue;

/**
 * A byte ring buffer between one writer and one reader. When the writer gets ahead by more than
 * the cache size, the oldest bytes are dropped; the reader waits for data.
 */
public class ByteArrayQueue {
    private static final long READ_WAIT_MS = 1000;
    private byte[] buffer = new byte[1024 * 10];
    private int start;
    private int size;

    public synchronized void setMaxCacheSize(int maxCacheSize) {
        buffer = new byte[maxCacheSize];
        start = 0;
        size = 0;
    }

    public synchronized void write(byte[] bytes, int length) {
        for (int i = 0; i < length; i++) {
            buffer[(start + size) % buffer.length] = bytes[i];
            if (size < buffer.length) {
                size++;
            } else {
                start = (start + 1) % buffer.length;
            }
        }
        notifyAll();
    }

    /**
     * Waits until length bytes are there (at most a second), then reads what there is.
     *
     * @return the number of bytes read
     */
    public synchronized int read(byte[] out, int length) throws InterruptedException {
        long end = System.currentTimeMillis() + READ_WAIT_MS;
        long left;
        while (size < length && (left = end - System.currentTimeMillis()) > 0) {
            wait(left);
        }
        int count = Math.min(length, size);
        for (int i = 0; i < count; i++) {
            out[i] = buffer[(start + i) % buffer.length];
        }
        start = (start + count) % buffer.length;
        size -= count;
        return count;
    }
}
