package com.renberia.watch.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A reply whose payload is under "data": a list of works, one work's details, an order, the app
 * version and so on.
 */
public class DataEntity<T> extends BaseEntity {

    /** The current back end sends the same payload under "payload". */
    @SerializedName(value = "data", alternate = {"payload"})
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
