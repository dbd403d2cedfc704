/*
 * Gson bean for one banner: picture url, a web page url, page id, work name and a type string, all
 * read-only after parsing. type is kept as text and checked nowhere here.
 */
package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class BannerBean implements Serializable {
    private String h5Url;
    private String newPicUrl;
    private String pageId;
    private String type;
    private String workName;

    public String getH5Url() {
        return h5Url;
    }

    public String getNewPicUrl() {
        return newPicUrl;
    }

    public String getPageId() {
        return pageId;
    }

    public String getType() {
        return type;
    }

    public String getWorkName() {
        return workName;
    }
}
