/*
 * Wraps a ByteTransition with optional producer and consumer threads. PutThread repeatedly asks
 * the PreparePutListener to fill a segment-sized array and writes what it returns into the buffer.
 * TakeThread reads segment-sized chunks and hands them to the AfterTakeListener. Both enable flags
 * start false: put drops data until setEnablePut(true), and take blocks on TAKE_LOCK until
 * setEnableTake(true). Capacity and segment size come from the Builder, and release resets the
 * buffer and interrupts both threads.
 */
package com.dravavio.tool.threadknife.ioconverter;

/**
 * @title IO转换缓冲区,在子线程中生产内容并存入缓冲区,在单独线程中消费缓冲内容;
 */
public class IOConverter {

    private ByteTransition byteTransition;
    private Builder builder;
    private Thread putThread, takeThread;
    private boolean enablePut = false, enableTake = false;
    private PreparePutListener preparePutListener;
    private AfterTakeListener afterTakeListener;

    /**
     * Monitor that take waits on and setEnableTake notifies; it is separate from the buffer's own
     * monitor.
     */
    private final Object TAKE_LOCK = new Object();

    private IOConverter(Builder builder) {
        this.builder = builder;
        byteTransition = new ByteTransition(builder.capacity);
    }

    /**
     * 清空缓存区的数据
     */
    public void clear() {
        byteTransition.reset();
    }

    /**
     * 释放所有数据和线程
     */
    public void release() {
        // Resetting first lets a thread blocked inside write or read return before the interrupt
        // is sent.
        byteTransition.reset();
        if (putThread != null && putThread.isAlive()) {
            putThread.interrupt();
            putThread = null;
        }
        if (takeThread != null && takeThread.isAlive()) {
            takeThread.interrupt();
            takeThread = null;
        }
    }

    /**
     * 监听准备放置数据事件并放置,在单独的线程中循环执行
     *
     * @param preparePutListener 准备放置数据接口
     *                           入参byte数组是准备写入的数组，off参数是指数组中数据将被写入处于的偏移量，len参数是指可写入的最大数据长度。
     *                           return a int: 准备放置的数据长度
     */
    public void beginAutoPut(PreparePutListener preparePutListener) {
        this.preparePutListener = preparePutListener;
        // A new thread starts only when none is alive; otherwise the running thread picks up the
        // replaced listener on its next loop, since it reads the field each time.
        if (putThread == null || !putThread.isAlive()) {
            putThread = new PutThread();
            putThread.start();
        }
    }

    public void endAutoPut() {
        if (putThread != null && putThread.isAlive()) {
            putThread.interrupt();
            putThread = null;
        }
    }

    /**
     * 监听获取数据事件,在单独的线程中循环获取
     *
     * @param afterTakeListener 获取到数据后的回调
     *                          入参byte数组是已读取数据的数组，off参数是指数据在数组中的偏移量，len参数是指读取到的数据长度。
     */
    public void beginAutoTake(AfterTakeListener afterTakeListener) {
        this.afterTakeListener = afterTakeListener;
        if (takeThread == null || !takeThread.isAlive()) {
            takeThread = new TakeThread();
            takeThread.start();
        }
    }

    public void endAutoTake() {
        if (takeThread != null && takeThread.isAlive()) {
            takeThread.interrupt();
            takeThread = null;
        }
    }

    public void setEnableTake(boolean enableTake) {
        this.enableTake = enableTake;
        if (this.enableTake) {
            synchronized (TAKE_LOCK) {
                // Checked again under the lock, so the notify happens only if taking is still
                // enabled.
                if (this.enableTake)TAKE_LOCK.notifyAll();
            }
        }
    }

    public void setEnablePut(boolean enablePut) {
        this.enablePut = enablePut;
    }

    public void put(byte[] buf) throws InterruptedException {
        put(buf, 0, buf.length);
    }

    public void put(byte[] buf, int offset, int length) throws InterruptedException {
        // While disabled the bytes are discarded and the call returns at once.
        if (enablePut) byteTransition.write(buf, offset, length);
    }

    public int take(byte[] buf) throws InterruptedException {
        return take(buf, 0, buf.length);
    }

    public int take(byte[] buf, int offset, int length) throws InterruptedException {
        if (!enableTake) {
            synchronized (TAKE_LOCK) {
                if (!enableTake) {
                    // A single wait: once notified, take goes straight on to read the buffer.
                    TAKE_LOCK.wait();
                }
            }
        }
        // Can return fewer bytes than requested, or -1 after a reset.
        return byteTransition.read(buf, offset, length);
    }

    public interface PreparePutListener {
        /**
         * 监听准备放置
         *
         * @param buf    准备写入的数组.
         * @param offset 偏移量.
         * @param length 最大可写入的数据长度.
         * @return 返回实际当前放置的数据长度.
         * @throws InterruptedException 线程已被打断,线程结束.
         */
        int preparePut(byte[] buf, int offset, int length) throws InterruptedException;
    }

    public interface AfterTakeListener {
        void afterTake(byte[] buf, int offset, int length) throws InterruptedException;
    }

    class PutThread extends Thread {
        /**
         * Scratch array reused on every loop; its length caps each put at segment bytes.
         */
        byte[] bytes = new byte[builder.segment];

        @Override
        public void run() {
            super.run();
            try {
                  while (!interrupted()) {
                    int len = preparePutListener.preparePut(bytes, 0, bytes.length);
                    // A zero or negative length from the listener skips the write.
                    if (len > 0) put(bytes, 0, len);
                }
                // Reached after interrupted() sees and clears the flag; throwing here sends both
                // exit paths through the same catch.
                throw new InterruptedException();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    class TakeThread extends Thread {

        byte[] bytes = new byte[builder.segment];

        @Override
        public void run() {
            super.run();
            try {
                  while (!interrupted()) {
                    int len = take(bytes, 0, bytes.length);
                    // Zero and the -1 returned after a reset are not passed to the listener.
                    if (len > 0) afterTakeListener.afterTake(bytes, 0, len);
                }
                throw new InterruptedException();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static class Builder {
        /**
         * Used as the ring buffer size; the setter does not check it.
         */
        private int capacity = 1024; // 缓存容量字节 放满后会阻塞放置线程
        private int segment = 1024; // 每次放置/拾取的分段字节数

        public IOConverter build() {
            return new IOConverter(this);
        }

        public Builder setCapacity(int capacity) {
            this.capacity = capacity;
            return this;
        }

        public Builder setSegment(int segment) {
            this.segment = segment;
            return this;
        }
    }
}
