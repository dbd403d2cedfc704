/*
 * Getter-only bean for one feedback entry: its type name, text and status, a date kept as a long,
 * a list of photo entries and one nested Dialogues reply with a user name, create date and
 * message. Every value comes from whatever fills the fields, so unfilled references read as null
 * and unfilled dates as 0.
 */
package com.dravavio.storyapi.feedback;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈详情
 */
public class FeedbackInfo implements Serializable {
    private String typeName;
    private String words;
    private String status;
    private long date;
    private List<String> photo;
    /**
     * A single Dialogues object, not a list, so this bean holds at most one reply per feedback.
     */
    private Dialogues dialogues;

    public String getTypeName() {
        return typeName;
    }

    public String getWords() {
        return words;
    }

    public String getStatus() {
        return status;
    }

    public long getDate() {
        return date;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public Dialogues getDialogues() {
        return dialogues;
    }

    /**
     * 客服回复
     */
    public static class Dialogues implements Serializable {
        private String userName;
        private long createDate;
        private String msg;

        public String getUserName() {
            return userName;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getMsg() {
            return msg;
        }
    }

}
