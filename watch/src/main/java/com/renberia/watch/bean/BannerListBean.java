package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class BannerListBean implements Serializable {
    private List<BannerBean> banner;

    public List<BannerBean> getBanner() {
        return banner;
    }
}
