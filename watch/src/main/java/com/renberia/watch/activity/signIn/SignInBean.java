/*
 * Holds a sign-in campaign snapshot as plain mutable state. The top level keeps campaign counters,
 * times and strings plus a list of per-day RecordsDTO entries, and each record holds two RewardDTO
 * objects with three integer amounts. No method computes, validates or cross-checks anything: each
 * getter returns its field and each setter overwrites it. Consistency between curDayIndex and the
 * records' dayIndex values is therefore left to whoever fills the object. All three levels
 * implement Serializable, so a whole tree can be written with Java serialization only if every
 * nested object and every list implementation set into it is serializable too.
 */
package com.renberia.watch.activity.signIn;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes it and makes previously serialized instances fail to
 * deserialize.
 */
public class SignInBean implements Serializable {
    /**
     * Public string constants that nothing in this class reads. userType and rule, at both levels,
     * are free strings, so code matching them against these constants must use equals. A value
     * outside the three is stored without complaint.
     */
    public static final String NORMAL = "NORMAL";
    public static final String IMPORTANT = "IMPORTANT";
    public static final String NEW_VERSION_ACTIVITY = "NEW_VERSION_ACTIVITY";

    /**
     * Primitive fields default to 0 or false when never set, so an unset accumulativeDays or
     * curDayIndex cannot be told apart from an explicit zero.
     */
    private int accumulativeDays;
    /**
     * setRecords stores the caller's list reference and getRecords hands the same one back, so
     * adding to or clearing the returned list changes this bean. The field is null until set.
     */
    private List<RecordsDTO> records;
    private long startTime;
    private long endTime;
    private String rule;
    private String userType;
    private int curDayIndex;
    private String title;
    private boolean rechargeInNewVersion;
    private long totalGrowthAfterRecharge;
    private long totalVipDurationAfterRecharge;
    /**
     * Elements are boxed Integer, so an entry can be null, and unboxing it into an int throws
     * NullPointerException.
     */
    private List<Integer> vipExistDays;

    /**
     * Nothing here ties this flag to the two totals below; each of the three is set and read
     * independently.
     */
    public boolean isRechargeInNewVersion() {
        return rechargeInNewVersion;
    }

    public void setRechargeInNewVersion(boolean rechargeInNewVersion) {
        this.rechargeInNewVersion = rechargeInNewVersion;
    }

    public long getTotalGrowthAfterRecharge() {
        return totalGrowthAfterRecharge;
    }

    public void setTotalGrowthAfterRecharge(long totalGrowthAfterRecharge) {
        this.totalGrowthAfterRecharge = totalGrowthAfterRecharge;
    }

    public long getTotalVipDurationAfterRecharge() {
        return totalVipDurationAfterRecharge;
    }

    public void setTotalVipDurationAfterRecharge(long totalVipDurationAfterRecharge) {
        this.totalVipDurationAfterRecharge = totalVipDurationAfterRecharge;
    }

    public List<Integer> getVipExistDays() {
        return vipExistDays;
    }

    public void setVipExistDays(List<Integer> vipExistDays) {
        this.vipExistDays = vipExistDays;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getCurDayIndex() {
        return curDayIndex;
    }

    public void setCurDayIndex(int curDayIndex) {
        this.curDayIndex = curDayIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAccumulativeDays() {
        return accumulativeDays;
    }

    public void setAccumulativeDays(int accumulativeDays) {
        this.accumulativeDays = accumulativeDays;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * One entry of records. It carries its own rule, userType and dayIndex, which this class never
     * compares with the outer bean's fields of the same names.
     */
    public static class RecordsDTO implements Serializable {

        private String signInId;
        /**
         * Each of the three boolean flags has both an is-style and a get-style accessor returning
         * the same field, and a single set-style mutator, so either getter reads what the setter
         * wrote.
         */
        private boolean signInState;
        private boolean importantUserRewardUsed;
        private boolean normalUserRewardUsed;
        private String tipsAudioUrl;
        private String tipsAnimationUrl;
        /**
         * Both reward references stay null until set, and nothing here falls back from one to the
         * other.
         */
        private RewardDTO normalUserReward;
        private RewardDTO importantUserReward;
        private long signInTime;
        private long signInDate;
        private int state;
        private String rule;
        private String userType;
        private int dayIndex;

        public String getSignInId() {
            return signInId;
        }

        public void setSignInId(String signInId) {
            this.signInId = signInId;
        }

        public boolean isSignInState() {
            return signInState;
        }

        public boolean isImportantUserRewardUsed() {
            return importantUserRewardUsed;
        }

        public boolean isNormalUserRewardUsed() {
            return normalUserRewardUsed;
        }

        public String getTipsAudioUrl() {
            return tipsAudioUrl;
        }

        public void setTipsAudioUrl(String tipsAudioUrl) {
            this.tipsAudioUrl = tipsAudioUrl;
        }

        public String getTipsAnimationUrl() {
            return tipsAnimationUrl;
        }

        public void setTipsAnimationUrl(String tipsAnimationUrl) {
            this.tipsAnimationUrl = tipsAnimationUrl;
        }

        public RewardDTO getNormalUserReward() {
            return normalUserReward;
        }

        public void setNormalUserReward(RewardDTO normalUserReward) {
            this.normalUserReward = normalUserReward;
        }

        public RewardDTO getImportantUserReward() {
            return importantUserReward;
        }

        public void setImportantUserReward(RewardDTO importantUserReward) {
            this.importantUserReward = importantUserReward;
        }

        public long getSignInTime() {
            return signInTime;
        }

        public void setSignInTime(long signInTime) {
            this.signInTime = signInTime;
        }

        public long getSignInDate() {
            return signInDate;
        }

        public void setSignInDate(long signInDate) {
            this.signInDate = signInDate;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public int getDayIndex() {
            return dayIndex;
        }

        public void setDayIndex(int dayIndex) {
            this.dayIndex = dayIndex;
        }

        public boolean getSignInState() {
            return signInState;
        }

        public void setSignInState(boolean signInState) {
            this.signInState = signInState;
        }

        public boolean getImportantUserRewardUsed() {
            return importantUserRewardUsed;
        }

        public void setImportantUserRewardUsed(boolean importantUserRewardUsed) {
            this.importantUserRewardUsed = importantUserRewardUsed;
        }

        public boolean getNormalUserRewardUsed() {
            return normalUserRewardUsed;
        }

        public void setNormalUserRewardUsed(boolean normalUserRewardUsed) {
            this.normalUserRewardUsed = normalUserRewardUsed;
        }

        /**
         * Must stay Serializable because RecordsDTO holds two RewardDTO fields, and serializing a
         * record throws NotSerializableException when a non-null field's type isn't serializable.
         * The three amounts are int and read 0 when absent.
         */
        public static class RewardDTO implements Serializable {
            private int readTicket;
            private int vipDuration;
            private int growth;

            public int getReadTicket() {
                return readTicket;
            }

            public void setReadTicket(int readTicket) {
                this.readTicket = readTicket;
            }

            public int getVipDuration() {
                return vipDuration;
            }

            public void setVipDuration(int vipDuration) {
                this.vipDuration = vipDuration;
            }

            public int getGrowth() {
                return growth;
            }

            public void setGrowth(int growth) {
                this.growth = growth;
            }
        }
    }
}
