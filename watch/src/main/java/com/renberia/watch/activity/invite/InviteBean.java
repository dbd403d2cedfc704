/*
 * Holds the invite-activity response that InviteFriendsActivity gets from queryInviteActivity and
 * draws on screen. It carries the user's invite code, the unclaimed reward totals, the list of
 * invited users, the activity settings, and URLs for the QR code, the login audio and the nickname
 * media. The class is a plain mutable holder with no logic: fields are filled through setters or
 * by whatever builds the object from the response, and read back through getters. Nested static
 * classes model the records list and the settings block, and each has its own reward type. The
 * activity keeps the newest instance in a field and reads it again when it redraws the QR code.
 */
package com.renberia.watch.activity.invite;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and every nested class implement Serializable because Java serialization of an
 * InviteBean walks into records, setting and their rewards and contents. Any field of a type that
 * was not serializable would make writing the object fail.
 */
public class InviteBean  implements Serializable {

    /**
     * InviteFriendsActivity encodes this text into the QR code image. An empty or null value makes
     * the activity skip drawing the code.
     */
    public String getWxQrCodeUrl() {
        return wxQrCodeUrl;
    }

    public void setWxQrCodeUrl(String wxQrCodeUrl) {
        this.wxQrCodeUrl = wxQrCodeUrl;
    }

    /**
     * InviteFriendsActivity passes this to ActivityCallbackUtils.openLogin when the user taps the
     * claim button while not logged in.
     */
    public String getVipLoginAudioUrl() {
        return vipLoginAudioUrl;
    }

    public void setVipLoginAudioUrl(String vipLoginAudioUrl) {
        this.vipLoginAudioUrl = vipLoginAudioUrl;
    }

    public String getNickNameAnimationUrl() {
        return nickNameAnimationUrl;
    }

    public void setNickNameAnimationUrl(String nickNameAnimationUrl) {
        this.nickNameAnimationUrl = nickNameAnimationUrl;
    }

    public String getNickNameAudioUrl() {
        return nickNameAudioUrl;
    }

    public void setNickNameAudioUrl(String nickNameAudioUrl) {
        this.nickNameAudioUrl = nickNameAudioUrl;
    }

    /**
     * newNickName and firstEnter each have two readers, isNewNickName/getNewNickName and
     * isFirstEnter/getFirstEnter. Both methods of each pair return the same field.
     */
    private  boolean newNickName;

    private boolean firstEnter;

    public boolean isNewNickName() {
        return newNickName;
    }

    public boolean isFirstEnter() {
        return firstEnter;
    }

    /**
     * A long count that the activity prints with %d in tvPersonNum. It is separate from the two
     * int reward totals below, and it plays no part in deciding whether a claim is allowed.
     */
    private long notUsedRewards;

    public long getNotUsedRewards() {
        return notUsedRewards;
    }

    public void setNotUsedRewards(long notUsedRewards) {
        this.notUsedRewards = notUsedRewards;
    }

    private String userId;
    private String inviteCode;
    private int rewardTimes;
    /**
     * Each invited user becomes one row in the activity's list, numbered from 1 by position. The
     * list's size is shown as the total invited count, and an empty list hides the list and its
     * divider.
     */
    private List<RecordsDTO> records;
    private SettingDTO setting;

    /**
     * When this and notUsedVipDurationReward are both 0, the activity shows its empty state and
     * tapping the claim button only shows a toast. A positive value in either one enables
     * claiming.
     */
    private int notUsedGrowthReward;
    /**
     * The activity divides this by 24*60 and shows whole days. For example, 4320 shows +3, and
     * 1000 shows +0 while its row stays visible because 1000 is above 0.
     */
    private int notUsedVipDurationReward;
    private String nickNameAnimationUrl;
    private String nickNameAudioUrl;
    private String vipLoginAudioUrl;

    private String wxQrCodeUrl;
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getRewardTimes() {
        return rewardTimes;
    }

    public void setRewardTimes(int rewardTimes) {
        this.rewardTimes = rewardTimes;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public SettingDTO getSetting() {
        return setting;
    }

    public void setSetting(SettingDTO setting) {
        this.setting = setting;
    }

    public int getNotUsedGrowthReward() {
        return notUsedGrowthReward;
    }

    public void setNotUsedGrowthReward(int notUsedGrowthReward) {
        this.notUsedGrowthReward = notUsedGrowthReward;
    }

    public int getNotUsedVipDurationReward() {
        return notUsedVipDurationReward;
    }

    public void setNotUsedVipDurationReward(int notUsedVipDurationReward) {
        this.notUsedVipDurationReward = notUsedVipDurationReward;
    }

    public boolean getNewNickName() {
        return newNickName;
    }

    public void setNewNickName(boolean newNickName) {
        this.newNickName = newNickName;
    }

    public boolean getFirstEnter() {
        return firstEnter;
    }

    public void setFirstEnter(boolean firstEnter) {
        this.firstEnter = firstEnter;
    }

    /**
     * Concatenates every field, including records and setting, whose own toString methods expand
     * their contents. Logging one bean therefore prints the whole tree, and null fields print as
     * "null".
     */
    @Override
    public String toString() {
        return "InviteBean{" +
                "userId='" + userId + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", rewardTimes=" + rewardTimes +
                ", notUsedGrowthReward=" + notUsedGrowthReward +
                ", notUsedVipDurationReward=" + notUsedVipDurationReward +
                ", newNickName=" + newNickName +
                ", firstEnter=" + firstEnter +
                ", records=" + records +
                ", setting=" + setting +
                ", notUsedRewards=" + notUsedRewards +
                ", nickNameAnimationUrl='" + nickNameAnimationUrl + '\'' +
                ", nickNameAudioUrl='" + nickNameAudioUrl + '\'' +
                ", vipLoginAudioUrl='" + vipLoginAudioUrl + '\'' +
                ", wxQrCodeUrl='" + wxQrCodeUrl + '\'' +
                '}';
    }

    /**
     * One invited user in records. The activity displays only nickName, prefixed by the row's
     * 1-based position.
     */
    public static class RecordsDTO implements Serializable {
        @Override
        public String toString() {
            return "RecordsDTO{" +
                    "userId='" + userId + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", reward=" + reward +
                    ", rewardUsed=" + rewardUsed +
                    '}';
        }

        private String userId;
        private String nickName;
        /**
         * Typed as RecordsDTO.RewardDTO, which is a different class from SettingDTO.RewardDTO even
         * though both carry growth and vipDuration. A value of one type cannot be assigned to a
         * field of the other.
         */
        private RewardDTO reward;
        private boolean rewardUsed;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public RewardDTO getReward() {
            return reward;
        }

        public void setReward(RewardDTO reward) {
            this.reward = reward;
        }

        public boolean getRewardUsed() {
            return rewardUsed;
        }

        public void setRewardUsed(boolean rewardUsed) {
            this.rewardUsed = rewardUsed;
        }

        /**
         * Holds the growth and vipDuration tied to this one invited user, as opposed to the outer
         * bean's unclaimed totals.
         */
        public static class RewardDTO implements Serializable {

            @Override
            public String toString() {
                return "RewardDTO{" +
                        "growth=" + growth +
                        ", vipDuration=" + vipDuration +
                        '}';
            }

            private int growth;
            private int vipDuration;

            public int getGrowth() {
                return growth;
            }

            public void setGrowth(int growth) {
                this.growth = growth;
            }

            public int getVipDuration() {
                return vipDuration;
            }

            public void setVipDuration(int vipDuration) {
                this.vipDuration = vipDuration;
            }
        }
    }

    /**
     * The activity configuration delivered with the response: a reward cap, an on/off switch,
     * start and end times, rewards for new and old users, a share picture, and two
     * title-plus-content sets.
     */
    public static class SettingDTO implements Serializable {
        @Override
        public String toString() {
            return "SettingDTO{" +
                    "maxRewardTime=" + maxRewardTime +
                    ", activityDesc='" + activityDesc + '\'' +
                    ", activitySwitch=" + activitySwitch +
                    ", activityStartTime=" + activityStartTime +
                    ", activityEndTime=" + activityEndTime +
                    ", newUserReward=" + newUserReward +
                    ", oldUserReward=" + oldUserReward +
                    ", id='" + id + '\'' +
                    ", appChannel='" + appChannel + '\'' +
                    ", sharePicUrl='" + sharePicUrl + '\'' +
                    ", activityTitle='" + activityTitle + '\'' +
                    ", activityContents=" + activityContents +
                    ", newActivityTitle='" + newActivityTitle + '\'' +
                    ", newActivityContents=" + newActivityContents +
                    '}';
        }

        private int maxRewardTime;
        private String activityDesc;
        /**
         * Readable through both isActivitySwitch and getActivitySwitch, which return this same
         * field.
         */
        private boolean activitySwitch;
        /**
         * Start and end are stored as raw longs. Nothing here converts them or checks that start
         * comes before end.
         */
        private long activityStartTime;
        private long activityEndTime;
        /**
         * These two fields use SettingDTO.RewardDTO, declared below, not the type nested in
         * RecordsDTO.
         */
        private RewardDTO newUserReward;
        private RewardDTO oldUserReward;
        private String id;
        private String appChannel;
        private String sharePicUrl;
        private String activityTitle;
        /**
         * activityTitle with activityContents, and newActivityTitle with newActivityContents, form
         * two independent title-plus-content sets. Each list element is a ContentDTO.
         */
        private List<ContentDTO> activityContents;

        private String newActivityTitle;
        private List<ContentDTO> newActivityContents;

        public String getNewActivityTitle() {
            return newActivityTitle;
        }

        public void setNewActivityTitle(String newActivityTitle) {
            this.newActivityTitle = newActivityTitle;
        }

        public List<ContentDTO> getNewActivityContents() {
            return newActivityContents;
        }

        public void setNewActivityContents(List<ContentDTO> newActivityContents) {
            this.newActivityContents = newActivityContents;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public List<ContentDTO> getActivityContents() {
            return activityContents;
        }

        public void setActivityContents(List<ContentDTO> activityContents) {
            this.activityContents = activityContents;
        }

        public boolean isActivitySwitch() {
            return activitySwitch;
        }

        public String getSharePicUrl() {
            return sharePicUrl;
        }

        public void setSharePicUrl(String sharePicUrl) {
            this.sharePicUrl = sharePicUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public int getMaxRewardTime() {
            return maxRewardTime;
        }

        public void setMaxRewardTime(int maxRewardTime) {
            this.maxRewardTime = maxRewardTime;
        }

        public String getActivityDesc() {
            return activityDesc;
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }

        public boolean getActivitySwitch() {
            return activitySwitch;
        }

        public void setActivitySwitch(boolean activitySwitch) {
            this.activitySwitch = activitySwitch;
        }

        public long getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(long activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public long getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public RewardDTO getNewUserReward() {
            return newUserReward;
        }

        public void setNewUserReward(RewardDTO newUserReward) {
            this.newUserReward = newUserReward;
        }

        public RewardDTO getOldUserReward() {
            return oldUserReward;
        }

        public void setOldUserReward(RewardDTO oldUserReward) {
            this.oldUserReward = oldUserReward;
        }

        /**
         * Has the same fields and toString as RecordsDTO.RewardDTO but is a separate nested type,
         * so editing one leaves the other unchanged.
         */
        public static class RewardDTO implements Serializable {

            @Override
            public String toString() {
                return "RewardDTO{" +
                        "growth=" + growth +
                        ", vipDuration=" + vipDuration +
                        '}';
            }

            private int growth;
            private int vipDuration;

            public int getGrowth() {
                return growth;
            }

            public void setGrowth(int growth) {
                this.growth = growth;
            }

            public int getVipDuration() {
                return vipDuration;
            }

            public void setVipDuration(int vipDuration) {
                this.vipDuration = vipDuration;
            }
        }

        /**
         * One block of a title-plus-content set. It holds a subtitle, body text and two picture
         * URLs, each stored independently of the others.
         */
        public static class ContentDTO implements Serializable {
            @Override
            public String toString() {
                return "ContentDTO{" +
                        "subTitle='" + subTitle + '\'' +
                        ", picUrl1='" + picUrl1 + '\'' +
                        ", picUrl2='" + picUrl2 + '\'' +
                        ", text='" + text + '\'' +
                        '}';
            }

            private String subTitle;
            private String picUrl1;
            private String picUrl2;
            private String text;

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getPicUrl1() {
                return picUrl1;
            }

            public void setPicUrl1(String picUrl1) {
                this.picUrl1 = picUrl1;
            }

            public String getPicUrl2() {
                return picUrl2;
            }

            public void setPicUrl2(String picUrl2) {
                this.picUrl2 = picUrl2;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
