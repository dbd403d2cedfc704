/*
 * Pull side of an action's audio, read one chunk per call.
 */
package com.dravavio.action;

public interface OutputPipeline {
    /**
     * 阻塞直到有数据
     */
    ByteWrapper onOutput() throws InterruptedException;
}
