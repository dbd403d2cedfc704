/*
 * Blocking byte ring buffer shared by writer and reader threads, with all access under the
 * object's monitor. in is the next write index, or -1 when the buffer is empty; out is the next
 * read index; in == out with in >= 0 means full. write waits while full and read waits while
 * empty, and each calls notifyAll so the other side can move. reset empties the buffer, flags a
 * waiting writer to abandon its remaining bytes and flags a waiting reader to return -1 if the
 * buffer is still empty when it wakes.
 */
package com.dravavio.uvoiceasraction;

import java.util.concurrent.atomic.AtomicBoolean;

class ByteTransition {

    protected byte[] buffer;
    /**
     * -1 marks empty; otherwise the index the next write starts at.
     */
    protected int in = -1;
    protected int out = 0;
    protected boolean isWaitWriter = false;
    /**
     * Set by reset only while a writer waits; that writer consumes it and returns early.
     */
    protected AtomicBoolean resetForWriter = new AtomicBoolean(false);
    protected boolean isWaitReadr = false;
    protected AtomicBoolean resetForReader = new AtomicBoolean(false);

    public ByteTransition(int size) {
        buffer = new byte[size];
    }

    public synchronized void reset() {
        in = -1;
        out = 0;
        if (isWaitWriter) {
            resetForWriter.set(true);
        }
        if (isWaitReadr) {
            resetForReader.set(true);
        }
        notifyAll();
    }

    public synchronized void write(byte b[], int off, int len) throws InterruptedException {
        if (b == null) {
            throw new NullPointerException();
        } else if ((off < 0) || (off > b.length) || (len < 0) || ((off + len) > b.length) || ((off + len) < 0)) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }
        // Each pass copies one contiguous run, ending at the buffer end or at out, so a write
        // larger than the free space wraps and can block partway through.
        while (len > 0) {
            while (true) {
                // Here in == out can only mean full, because empty is in == -1 and out is never
                // negative.
                if (in != out) {
                    break;
                }
                if (resetForWriter.compareAndSet(true, false)) {
                    return;
                }
                // Wakes a reader so it can free space before this thread waits.
                notifyAll();
                isWaitWriter = true;
                try {
                    wait();
                } finally {
                    isWaitWriter = false;
                }
                if (resetForWriter.compareAndSet(true, false)) {
                    return;
                }
            }

            int avail;
            // With size 5120, in 3000 and out 0, the run is the 2120 bytes up to the end; from the
            // empty state in -1, both indices restart at 0 and the whole buffer is free.
            if (out < in) {
                avail = buffer.length - in;
            } else if (in < out) {
                if (in == -1) {
                    in = out = 0;
                    avail = buffer.length - in;
                } else {
                    avail = out - in;
                }
            } else {
                avail = 0;
            }

            if (avail > len) {
                avail = len;
            }
            System.arraycopy(b, off, buffer, in, avail);
            len -= avail;
            off += avail;
            in += avail;
            if (in >= buffer.length) {
                in = 0;
            }
        }
        notifyAll();
    }

    public synchronized int read(byte b[], int off, int len) throws InterruptedException {
        if (b == null) {
            throw new NullPointerException();
        } else if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return 0;
        }
        // Waits only while empty; once any bytes exist it returns what is there, up to len, rather
        // than waiting to fill len.
        while (in < 0) {
            if (resetForReader.compareAndSet(true, false)) {
                return -1;
            }
            notifyAll();
            isWaitReadr = true;
            try {
                wait();
            } finally {
                isWaitReadr = false;
            }
        }
        int bytesRead = 0;
        while (in >= 0 && (len > 0)) {
            int available;

            // When in > out the data lies between out and in; otherwise, including the full case,
            // it runs from out to the buffer end and wraps on the next pass.
            if (in > out) {
                available = Math.min((buffer.length - out), (in - out));
            } else {
                available = buffer.length - out;
            }

            if (available > len) {
                available = len;
            }
            System.arraycopy(buffer, out, b, off + bytesRead, available);
            out += available;
            bytesRead += available;
            len -= available;

            if (out >= buffer.length) {
                out = 0;
            }
            // The reader caught up with the writer, so the buffer is marked empty; this ends the
            // loop and gives the writer the whole buffer again.
            if (in == out) {
                in = -1;
            }
        }
        notifyAll();
        return bytesRead;
    }
}
