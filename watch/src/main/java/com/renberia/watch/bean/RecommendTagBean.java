/*
 * Groups recommendations under one tag. Both fields have setters, so a caller can assemble groups
 * itself as well as read them from a reply.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class RecommendTagBean implements Serializable {
    private List<RecommendationBean> list;
    private String tag;

    public List<RecommendationBean> getList() {
        return list;
    }

    /**
     * The given list is stored by reference, so later edits to it show through this bean.
     */
    public void setList(List<RecommendationBean> list) {
        this.list = list;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
