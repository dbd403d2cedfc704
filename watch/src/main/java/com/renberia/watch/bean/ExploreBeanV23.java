package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class ExploreBeanV23 implements Serializable {
    private String newType;

    public String getNewType() {
        return newType;
    }
}
