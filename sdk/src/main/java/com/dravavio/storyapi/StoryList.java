/*
 * Pairs a list of StoryListItem entries with page and pageCount numbers; every field has a getter
 * and setter, and the ints read as 0 until set.
 */
package com.dravavio.storyapi;

import java.io.Serializable;
import java.util.List;

/**
 * 一页故事列表
 */
public class StoryList implements Serializable {
    private List<StoryListItem> works;
    /**
     * No range check ties page to pageCount; both values are stored as given.
     */
    private int page;
    private int pageCount;

    public List<StoryListItem> getWorks() {
        return works;
    }

    public void setWorks(List<StoryListItem> works) {
        this.works = works;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
