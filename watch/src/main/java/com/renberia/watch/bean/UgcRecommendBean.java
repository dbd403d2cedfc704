/*
 * Holds one set of user-made works of a given type: the works, a total count, a type number and
 * its name. Each DataDTO has a praise count and the current user's praise value as ints. Both have
 * setters, so they can be changed after the reply is read.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class UgcRecommendBean implements Serializable {
    private List<DataDTO> data;
    private int total;
    private int type;
    private String typeName;

    public List<DataDTO> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public static class DataDTO implements Serializable {
        private String authorname;
        private String bannerImgUrl;
        private int curUserPraise;
        private String id;
        private List<String> labels;
        private int praiseNum;
        private String workname;

        public String getAuthorname() {
            return authorname;
        }

        public String getBannerImgUrl() {
            return bannerImgUrl;
        }

        public int getCurUserPraise() {
            return curUserPraise;
        }

        /**
         * Changing curUserPraise leaves praiseNum untouched. A count of 7 stays 7 until
         * setPraiseNum is called as well.
         */
        public void setCurUserPraise(int curUserPraise) {
            this.curUserPraise = curUserPraise;
        }

        public String getId() {
            return id;
        }

        public List<String> getLabels() {
            return labels;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        /**
         * This only writes this object; the list holding it sees the change because it holds the
         * same reference.
         */
        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getWorkname() {
            return workname;
        }
    }
}
