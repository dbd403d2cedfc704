/*
 * A bounded ring buffer of bytes that passes data from writing threads to reading threads, using
 * the same cursor scheme as PipedInputStream. write blocks while the buffer is full and read
 * blocks while it is empty; both synchronize on the instance and wake each other with notifyAll.
 * reset empties the buffer and uses two flags to make a writer that is waiting right now return
 * early, and a waiting reader return -1.
 */
package com.dravavio.streamingtranscribeasraction;

import java.util.concurrent.atomic.AtomicBoolean;

class ByteTransition {
    protected byte[] buffer;
    /**
     * in is the next write index, and in == out with in >= 0 means full. Data lies from out up to
     * in, wrapping past the array end.
     */
    protected int in = -1;
    protected int out = 0;
    protected boolean isWaitWriter = false;
    protected AtomicBoolean resetForWriter = new AtomicBoolean(false);
    protected boolean isWaitReadr = false;
    protected AtomicBoolean resetForReader = new AtomicBoolean(false);

    /**
     * The size fixes the capacity; a write longer than it is split into passes, with the writer
     * waiting for the reader between them.
     */
    public ByteTransition(int size) {
        buffer = new byte[size];
    }

    /**
     * 清空缓冲区,并让正在等待的读写线程退出等待
     */
    public synchronized void reset() {
        in = -1;
        out = 0;
        // Flags are raised only for a thread that is waiting now, so a reset with nobody waiting
        // does not cut short a later write or read.
        if (isWaitWriter) {
            resetForWriter.set(true);

        }
        if (isWaitReadr) {
            resetForReader.set(true);
        }
        // Wakes both sides so they can see the flags; a woken writer without its flag finds the
        // buffer empty and writes, and a woken reader without its flag waits again.
        this.notifyAll();
    }

    /**
     * 初始化参考{@link java.io.PipedInputStream#buffer},{@link java.io.PipedInputStream#in},{@link java.io.PipedInputStream#out},分别与 {@link #buffer},{@link #in},{@link #out}对应
     *
     *      缓冲区为空时 in = -1, out = 0
     *
     * @param b
     * @param off
     * @param len
     * @throws InterruptedException
     */
    public synchronized void write(byte b[], int off, int len)
            throws InterruptedException {
        if (b == null) {
            throw new NullPointerException();
        } else if (off < 0 || off > b.length || len < 0 ||
                off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }
        int bytesToTransfer = len;
        while (bytesToTransfer > 0) {
            // in == out can only mean full here, since empty is in == -1 and out never goes
            // negative.
            while ((in == out)) {
                if(resetForWriter.compareAndSet(true, false)) {
                    return;
                }
                // Wakes the reader before sleeping; without this, a full buffer could leave both
                // sides asleep.
                this.notifyAll(); /* Notify read that it can now read */
                isWaitWriter = true;
                try {
                    this.wait();
                } finally {
                    isWaitWriter = false;
                }
                // Checked again after waking, because reset may have emptied the buffer meanwhile;
                // the unwritten rest of b is dropped and the void return tells the caller nothing
                // about it.
                if (resetForWriter.compareAndSet(true, false)) {
                    return;
                }
            }
            int nextTransferAmount = 0;
            // Writer ahead of reader: free space runs from in to the array end, and the part
            // before out is filled on a later pass once in wraps to 0.
            if (out < in) {
                nextTransferAmount = buffer.length - in;
            } else if (in < out) {
                // Empty buffer: both cursors restart at 0 so the whole array is free; for size 8
                // this pass can take 8 bytes.
                if (in == -1) {
                    in = out = 0;
                    nextTransferAmount = buffer.length - in;
                } else {
                    // The writer has wrapped behind the reader, so the free space is the gap out -
                    // in.
                    nextTransferAmount = out - in;
                }
            }
            if (nextTransferAmount > bytesToTransfer) {
                nextTransferAmount = bytesToTransfer;
            }
            System.arraycopy(b, off, buffer, in, nextTransferAmount);
            bytesToTransfer -= nextTransferAmount;
            off += nextTransferAmount;
            in += nextTransferAmount;
            // Wrapping in to 0 can make in == out, which the next pass treats as full.
            if (in >= buffer.length) {
                in = 0;
            }
        }
        // Wakes the reader once all len bytes are stored.
        this.notifyAll();
    }

    public synchronized int read(byte b[], int off, int len) throws InterruptedException {
        if (b == null) {
            throw new NullPointerException();
        } else if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return 0;
        }

        /* Wait until there is data, or return -1 after a reset */
        while (in < 0) {
            // The flag is consumed here, so only this read returns -1, and later reads block again
            // until data arrives.
            if(resetForReader.compareAndSet(true, false)) {
                return -1;
            }
            //如果没有数据通知生产者进行生产
            this.notifyAll(); /* Notify any waiting writer that it can now write */
            isWaitReadr = true;//wait前赋值
            try {
                this.wait();
            }finally {
                isWaitReadr = false;//wait后重置
            }
        }
        int bytesToTransfer = len;
        int bytesTransfered = 0;

        /* Copy the bytes from the circular buffer into the given buffer; */
        /* First from out to buffer.length and then, if there's still more */
        /* or if out already equals buffer.length then from 0 to in */
        while (((in >= 0) && (bytesToTransfer > 0))) {
            int nextTransferAmount;

            // Data does not wrap, so this pass copies from out up to in.
            if (in > out) {
                nextTransferAmount = Math.min(buffer.length - out,
                        in - out);
            } else {
                // in <= out means the data wraps or fills the array: copy from out to the end
                // first. Example with size 8, out 6 and in 2: bytes 6..7 are copied, out wraps to
                // 0, and the next pass copies 0..1.
                nextTransferAmount = buffer.length - out;
            }
            if (nextTransferAmount > bytesToTransfer) {
                nextTransferAmount = bytesToTransfer;
            }
            System.arraycopy(buffer, out, b, off, nextTransferAmount);
            bytesToTransfer -= nextTransferAmount;
            off += nextTransferAmount;
            bytesTransfered += nextTransferAmount;
            out += nextTransferAmount;
            if (out >= buffer.length) {
                out = 0;
            }
            // The reader has caught up, so the buffer is marked empty and the loop ends; read may
            // return fewer than len bytes, but at least one once data was present.
            if (in == out) {
                /* empty buffer */
                in = -1;
            }
        }
        // Wakes a writer that is waiting for room.
        notifyAll();
        return bytesTransfered;
    }

}
