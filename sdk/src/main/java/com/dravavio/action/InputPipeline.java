/*
 * Receives audio chunks pushed into an action; implementations may block.
 */
package com.dravavio.action;

public interface InputPipeline {
    void onInput(ByteWrapper byteWrapper) throws InterruptedException;
}
