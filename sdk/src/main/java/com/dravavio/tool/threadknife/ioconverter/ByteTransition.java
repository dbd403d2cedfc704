/*
 * Fixed-size ring buffer of bytes passed from a writer thread to a reader thread. Every public
 * method is synchronized on the instance, so wait and notifyAll coordinate the two sides. in is
 * the next write position, or -1 when the buffer is empty; out is the next read position; in equal
 * to out means full. write blocks while the buffer is full and read blocks while it is empty, and
 * each wakes the other. reset empties the buffer and flags any side that is currently waiting, so
 * a blocked writer returns early and a blocked reader returns -1.
 */
package com.dravavio.tool.threadknife.ioconverter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 针对byte业务的环形缓冲区,
 * 增加功能,允许WriteS在循环中wait,中断WriteS线程.
 */
public class ByteTransition {
    protected byte[] buffer;
    /**
     * Cursor rules: in of -1 marks empty, and in equal to out marks full.
     */
    protected int in = -1, out = 0;
    /**
     * True only while the writer sits inside wait; reset checks it to decide whether to flag the
     * writer.
     */
    protected boolean isWaitWriter = false;
    /**
     * Set by reset and consumed by compareAndSet, so each reset ends at most one wait.
     */
    protected AtomicBoolean resetForWriter = new AtomicBoolean(false);
    protected boolean isWaitReadr = false;
    protected AtomicBoolean resetForReader = new AtomicBoolean(false);

    public ByteTransition(int size) {
        buffer = new byte[size];
    }

    /**
     * Only sides that are waiting at this moment get flagged; a thread that is not blocked carries
     * on without seeing the reset.
     */
    public synchronized void reset() {
        in = -1;
        out = 0;
        if (isWaitWriter) resetForWriter.set(true);
        if (isWaitReadr) resetForReader.set(true);
        this.notifyAll();
    }

    public synchronized void write(byte[] b, int off, int len) throws InterruptedException {
        if (b == null) {
            throw new NullPointerException();
        } else if (off < 0 || off > b.length || len < 0 ||
                off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }
        int bufferSize = 0;
        while (len > 0) {
            /**
             * 输入游标与输出游标相等表示缓冲区已满，等待读取。
             */
            while (in == out) {
                // 如果已被重置 立刻返回
                if (resetForWriter.compareAndSet(true, false)) {
                    return;
                }
                // Wakes the reader before sleeping, since a full buffer means data is ready.
                this.notifyAll();  // 通知读线程进行读取
                isWaitWriter = true;
                // 在finally中重置等待标记
                try {
                    wait();  // 当前写进程等待
                } finally {
                    // Cleared in finally so an InterruptedException thrown out of wait does not
                    // leave the flag set for a later reset.
                    isWaitWriter = false;
                }
                // 被唤醒后若已被重置 立刻返回
                if (resetForWriter.compareAndSet(true, false)) {
                    return;
                }
            }
            // 记录从哪里开始写入
            if (out < in) { // 当输出游标小于输入游标，说明写入在前，读在后。
                // 表示从写入处到缓冲区尾
                bufferSize = this.buffer.length - in; // 计算这段区间的长度
            } else if (in < out) { // 表示读在前，写在后
                // When the buffer is empty, both cursors restart at 0 and the whole array is free
                // (size 8 gives 8). Otherwise the free run is out minus in; e.g. in 2 and out 5
                // gives 3.
                bufferSize = (in == -1) ? (this.buffer.length + (out = in = 0)) : (out - in); // 计算这段区间的长度。
            }
            // Clipped to the bytes left. E.g. size 8, out 2, in 6, len 5: the first pass copies 2
            // bytes to 6..7 and in wraps to 0. The second pass copies 2 bytes to 0..1, making in
            // equal to out, so the last byte waits for the reader.
            if (bufferSize > len) bufferSize = len;
            System.arraycopy(b, off, this.buffer, in, bufferSize);
            off += bufferSize; // 偏移量。
            len -= bufferSize; // 剩余要写入的数据。
            in += bufferSize;
            if (this.in >= this.buffer.length) this.in = 0;
        }
        this.notifyAll();  // 唤醒等待线程
    }

    public synchronized int read(byte[] b, int off, int len) throws InterruptedException {
        if (b == null) {
            throw new NullPointerException();
        } else if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) return 0;

        // -1 comes back only after a reset; a reader that finds data always returns a count of 0
        // or more.
        while (this.in < 0) { // 输入游标小于0表示缓冲区为空
            if (resetForReader.compareAndSet(true, false)) {
                return -1;
            }
            this.notifyAll();
            isWaitReadr = true;
            try {
                wait();  // 说明此时缓冲区内已无数据，因此等待写入数据。
            } finally {
                isWaitReadr = false;
            }
        }
        int cur = 0;
        int bufferSize;
        // Copies until len is met or the buffer empties, so it can return fewer than len bytes
        // without waiting again.
        while (this.in >= 0 && (len > 0)) {
            // 说明写在前，读在后
            if (this.in > this.out) {
                bufferSize = this.in - this.out; // 计算这段区间的长度。
                // Capped at the array end; data that wrapped to the front is read on the next
                // pass.
                bufferSize = (bufferSize > (this.buffer.length - this.out)) ? (this.buffer.length - this.out) : (bufferSize);
            } else {
                // When in is not ahead of out, the data runs from out to the array end; that
                // includes the full case where they are equal.
                bufferSize = this.buffer.length - this.out;
            }
            if (bufferSize > len) bufferSize = len;
            System.arraycopy(this.buffer, this.out, b, off + cur, bufferSize);
            cur += bufferSize;
            len -= bufferSize;
            this.out += bufferSize;
            if (this.out >= this.buffer.length) this.out = 0;
            // Once the reader catches up to the writer, the buffer is marked empty.
            if (this.in == this.out) this.in = -1;
        }
        this.notifyAll();
        return cur;  // 返回当前读取的字节数
    }
}
