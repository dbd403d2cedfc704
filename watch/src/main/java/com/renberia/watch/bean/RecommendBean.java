package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class RecommendBean implements Serializable {
    private String state;
    private RecommendationBean work;

    public String getState() {
        return state;
    }

    public RecommendationBean getWork() {
        return work;
    }
}
