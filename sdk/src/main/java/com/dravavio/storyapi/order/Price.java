/*
 * Holds a single price, kept as a string rather than a number.
 */
package com.dravavio.storyapi.order;

import java.io.Serializable;

/**
 * 价格
 */
public class Price implements Serializable {
    private String price;

    public String getPrice() {
        return price;
    }
}
