package com.renberia.watch.entity;

/**
 * One EventBus message between the older screens and services: a command text and its data.
 */
public class EventBusEntity {

    private final String message;
    private final Object data;

    public EventBusEntity(String message) {
        this(message, null);
    }

    public EventBusEntity(String message, Object data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
