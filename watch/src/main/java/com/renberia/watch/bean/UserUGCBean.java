/*
 * Lists user-made works as records, each with a creation time, an image link, an int status, a
 * work string and a work id.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class UserUGCBean implements Serializable {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO implements Serializable {
        /**
         * This is a long, so a missing key reads as 0 instead of null.
         */
        private long createTime;
        private String image;
        /**
         * Status is a bare int whose values are not named in this class.
         */
        private int status;
        private String work;
        private String workId;

        public long getCreateTime() {
            return createTime;
        }

        public String getImage() {
            return image;
        }

        public int getStatus() {
            return status;
        }

        public String getWork() {
            return work;
        }

        public String getWorkId() {
            return workId;
        }
    }
}
