/*
 * Holds a user's listening history response: first-enter, favorite and praise flags, the total
 * praise count, and the list of listening records.
 */
package com.renberia.watch.bean.radio;

import java.io.Serializable;
import java.util.List;

public class UserListeningHistoryResponse implements Serializable {
    /**
     * All three flags default to false and totalPraise defaults to 0 until set.
     */
    private boolean firstEnter;
    private boolean favorite;
    //是否点赞
    private boolean praise;
    //总点赞数
    private int totalPraise;

    /**
     * Null until setRecords runs.
     */
    private List<UserListeningRecord> records;

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getTotalPraise() {
        return totalPraise;
    }

    public void setTotalPraise(int totalPraise) {
        this.totalPraise = totalPraise;
    }

    public boolean isPraise() {
        return praise;
    }

    public boolean isFirstEnter() {
        return firstEnter;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public List<UserListeningRecord> getRecords() {
        return records;
    }

    public void setFirstEnter(boolean firstEnter) {
        this.firstEnter = firstEnter;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setRecords(List<UserListeningRecord> records) {
        this.records = records;
    }
}
