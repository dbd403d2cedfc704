/*
 * Wraps a slice of a byte array by reference. The one-argument constructor covers the whole array.
 */
package com.dravavio.action;

/**
 * 管道中传递的一段音频数据
 */
public class ByteWrapper {
    public byte[] bytes;
    public int offset;
    public int length;

    public ByteWrapper(byte[] bytes) {
        this(bytes, 0, bytes.length);
    }

    public ByteWrapper(byte[] bytes, int offset, int length) {
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }
}
