/*
 * Holds a loaded feed ad between loading and display; obj and listener are typed Object, so
 * whoever reads them must cast them back to the type that was stored.
 */
package com.renberia.csj.csjgm.bean;

/**
 * 信息流广告：标题、SDK 广告对象与其展示监听
 */
public class AdInfoBean {

    private String title;

    private Object obj;

    private Object listener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Object getListener() {
        return listener;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }
}
