/*
 * Holds an integer type tag whose setter returns this for chaining.
 */
package com.renberia.watch.bean;

public class BaseBean {
    protected int type;

    public int getType() {
        return type;
    }

    public BaseBean setType(int type) {
        this.type = type;
        return this;
    }
}
