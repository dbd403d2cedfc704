/*
 * Generic callbacks told when a pipeline of type T connects or disconnects.
 */
package com.dravavio.qiwusession;

public interface OnPipelineConnectListener<T> {
    void onConnected(T pipeline);

    void onDisconnected(T pipeline);
}
