/*
 * Holds a user's school page: whether a school was joined and its name, share groups for the user
 * and for the school, a flat list of top shares, a top title and a like-notification flag.
 * SchoolSharesDTO groups shares under a long date, and its SharesDTO is reused directly for
 * topShares. SharesDTO alone has setters, for its like count and like flag, so those two can
 * change after the reply is read.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class SchoolInfoBean implements Serializable {
    private boolean hasJoinSchool;
    private JoinedSchoolInfoDTO joinedSchoolInfo;
    private List<SchoolSharesDTO> myShares;
    private List<SchoolSharesDTO> schoolShares;
    /**
     * Unlike myShares and schoolShares, this list holds shares directly, with no date groups
     * around them.
     */
    private List<SchoolSharesDTO.SharesDTO> topShares;
    private String topTitleShare;
    private boolean likeNotification;

    public boolean getHasJoinSchool() {
        return hasJoinSchool;
    }

    public JoinedSchoolInfoDTO getJoinedSchoolInfo() {
        return joinedSchoolInfo;
    }

    public List<SchoolSharesDTO> getMyShares() {
        return myShares;
    }

    public List<SchoolSharesDTO> getSchoolShares() {
        return schoolShares;
    }

    public List<SchoolSharesDTO.SharesDTO> getTopShares() {
        return topShares;
    }

    public String getTopTitleShare() {
        return topTitleShare;
    }

    public boolean isLikeNotification() {
        return likeNotification;
    }

    public static class JoinedSchoolInfoDTO implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class SchoolSharesDTO implements Serializable {
        /**
         * This is a long, so a missing key reads as 0.
         */
        private long date;
        private List<SchoolSharesDTO.SharesDTO> shares;

        public long getDate() {
            return date;
        }

        public List<SchoolSharesDTO.SharesDTO> getShares() {
            return shares;
        }

        public static class SharesDTO implements Serializable {
            private String creatorNickname;
            private String id;
            private int likeTotal;
            private String sourceId;
            private String sourcePic;
            private String sourceTitle;
            private int sourceType;
            private String tipUrl;
            private int vipType;
            private boolean like;

            public String getCreatorNickname() {
                return creatorNickname;
            }

            public String getId() {
                return id;
            }

            public int getLikeTotal() {
                return likeTotal;
            }

            /**
             * Gson creates a separate object for each place a share appears. A share listed in
             * both schoolShares and topShares is therefore two objects, and updating one leaves
             * the other unchanged.
             */
            public void setLikeTotal(int likeTotal) {
                this.likeTotal = likeTotal;
            }

            public String getSourceId() {
                return sourceId;
            }

            public String getSourcePic() {
                return sourcePic;
            }

            public String getSourceTitle() {
                return sourceTitle;
            }

            public int getSourceType() {
                return sourceType;
            }

            public String getTipUrl() {
                return tipUrl;
            }

            public int getVipType() {
                return vipType;
            }

            public boolean isLike() {
                return like;
            }

            /**
             * Neither setter touches the other field. Flipping like from false to true leaves
             * likeTotal at, say, 4 until setLikeTotal(5) is also called.
             */
            public void setLike(boolean like) {
                this.like = like;
            }
        }
    }
}
