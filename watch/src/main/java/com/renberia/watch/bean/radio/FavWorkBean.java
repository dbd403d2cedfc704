/*
 * Wraps favorited works in a records list that stays null until setRecords runs.
 */
package com.renberia.watch.bean.radio;

import java.util.List;

//我的收藏-广播-广播剧
public class FavWorkBean {
   private List<FavWork> records;

    public List<FavWork> getRecords() {
        return records;
    }

    public void setRecords(List<FavWork> records) {
        this.records = records;
    }
}
