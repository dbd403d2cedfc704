/*
 * Key callback that takes an event type (key down or key up) and a key, and returns a boolean.
 */
package com.renberia.app.base.listener;

public interface OnKeyListener {

    enum Key {
        Unknown,
        Ok
    }

    enum EventType {
        OnKeyDown,
        OnKeyUp
    }

    boolean onKeyEvent(EventType eventType, Key key);
}
