/*
 * A serializable holder for one search keyword, its display text and its type string, with two
 * type string constants nested inside.
 */
package com.renberia.app.module.story.storysearch;

import java.io.Serializable;

/***
 * 搜索关键字
 * **/

@Deprecated
public class SearchDataEntity implements Serializable {

    /**
     * The constants are compile-time values, so they can be read as SearchType.TEXT or
     * SearchType.TYPE without an enclosing instance.
     */
    public class SearchType implements Serializable {
        public static final String TEXT = "name";
        public static final String TYPE = "type";
    }

    private String searchText;//搜索关键词
    private String searchShowText;
    private String searchType;//类型

    /**
     * The third argument is stored as searchType.
     */
    public SearchDataEntity(String searchText, String searchShowText, String mSearchType) {

        this.searchText = searchText;
        this.searchShowText = searchShowText;
        this.searchType = mSearchType;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchShowText() {
        return searchShowText;
    }

    public void setSearchShowText(String searchShowText) {
        this.searchShowText = searchShowText;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
