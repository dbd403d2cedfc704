package com.dravavio.tool.eventlistener;

/**
 * Called by EventDispatcher with each event it dispatches to this listener.
 */
public interface EventListener {

    void onEvent(String event, Object data);
}
