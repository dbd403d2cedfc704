/*
 * One page of feedback entries: content holds this page's rows and totalPages the page count,
 * which a caller can compare with its page index to decide whether to fetch more.
 */
package com.dravavio.storyapi.feedback;

import java.io.Serializable;
import java.util.List;

/**
 * 一页反馈列表
 */
public class FeedbackList implements Serializable {
    private List<Content> content;
    private int totalPages;

    public List<Content> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Summary row of one feedback with id, type name, text and creation time; unlike FeedbackInfo
     * it has no status, photos or reply.
     */
    public static class Content implements Serializable {
        private String id;
        private String typeName;
        private String words;
        private long createTime;

        public String getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getWords() {
            return words;
        }

        public long getCreateTime() {
            return createTime;
        }
    }

}
