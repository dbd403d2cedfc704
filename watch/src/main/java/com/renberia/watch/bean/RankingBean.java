package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class RankingBean implements Serializable {
    private boolean area;

    public boolean getArea() {
        return area;
    }
}
