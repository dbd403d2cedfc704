package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class FreeDetailBean implements Serializable {
    private LinkedHashMap<String, List<RecommendationBean>> recommends;

    public LinkedHashMap<String, List<RecommendationBean>> getRecommends() {
        return recommends;
    }
}
