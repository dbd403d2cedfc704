/*
 * Groups configured settings with progress counters into one Serializable object: a SettingDTO
 * holding limits, texts, audio links, an activity time window and a list of free skills, plus
 * today's level counters, question counters, one current free skill and a list of unlocked skills.
 * Every member is a plain getter or setter, so no code here derives, compares or validates values,
 * and checks such as a used count against its total are left to callers. All six nested classes
 * are static and Serializable, so the whole graph can go through Java serialization as long as the
 * list instances are serializable too. Unset references read as null and unset numbers and flags
 * as zero or false.
 */
package com.renberia.watch.activity.chat;

import java.io.Serializable;
import java.util.List;

public class QuestionRuleBean implements Serializable {


    /**
     * Configured rules: limits, prompt texts and audio links, the activity window and the list of
     * free skills; null until set.
     */
    private SettingDTO setting;
    /**
     * Stored as given; the list may be null or empty, and nothing here removes duplicates.
     */
    private List<UnlockedSkillsDTO> unlockedSkills;
    /**
     * A single current entry, distinct from the list of FreeSkillsDTO held in setting, even though
     * both types carry the same three fields.
     */
    private FreeSkillCurrentDTO freeSkillCurrent;
    /**
     * Question counters whose successCount and failedCount carry different meanings from the same
     * names in levelsToday, going by their field docs.
     */
    private QuestionsCurrentDTO questionsCurrent;
    /**
     * All four counts in this block default to 0, so an unset block looks the same as a day with
     * nothing used.
     */
    private LevelsTodayDTO levelsToday;

    public List<UnlockedSkillsDTO> getUnlockedSkills() {
        return unlockedSkills;
    }

    public void setUnlockedSkills(List<UnlockedSkillsDTO> unlockedSkills) {
        this.unlockedSkills = unlockedSkills;
    }

    public LevelsTodayDTO getLevelsToday() {
        return levelsToday;
    }

    public void setLevelsToday(LevelsTodayDTO levelsToday) {
        this.levelsToday = levelsToday;
    }

    public QuestionsCurrentDTO getQuestionsCurrent() {
        return questionsCurrent;
    }

    public void setQuestionsCurrent(QuestionsCurrentDTO questionsCurrent) {
        this.questionsCurrent = questionsCurrent;
    }

    public FreeSkillCurrentDTO getFreeSkillCurrent() {
        return freeSkillCurrent;
    }

    public void setFreeSkillCurrent(FreeSkillCurrentDTO freeSkillCurrent) {
        this.freeSkillCurrent = freeSkillCurrent;
    }

    public SettingDTO getSetting() {
        return setting;
    }

    public void setSetting(SettingDTO setting) {
        this.setting = setting;
    }

    /**
     * Plain counter holder; the four ints are independent, and nothing keeps usedCount within
     * totalCount or makes successCount plus failedCount equal usedCount.
     */
    public static class LevelsTodayDTO implements Serializable{
        /**
         * 最大关卡数
         */
        private int totalCount;
        /**
         * 今日已经使用的关卡数
         */
        private int usedCount;
        /**
         * 今日通过数
         */
        private int successCount;
        /**
         * 今日未通过数
         */
        private int failedCount;
        public int getUsedCount() {
            return usedCount;
        }

        public void setUsedCount(int usedCount) {
            this.usedCount = usedCount;
        }


        public int getSuccessCount() {
            return successCount;
        }

        public void setSuccessCount(int successCount) {
            this.successCount = successCount;
        }

        public int getFailedCount() {
            return failedCount;
        }

        public void setFailedCount(int failedCount) {
            this.failedCount = failedCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * Has the same four field names as LevelsTodayDTO but is a separate type, so values from one
     * cannot be assigned to the other without copying each field.
     */
    public static class QuestionsCurrentDTO implements Serializable{
        /**
         * 最大问题数量
         */
        private int totalCount;
        /**
         * 今日题数
         */
        private int usedCount;
        /**
         * 最多连续通过数
         */
        private int successCount;
        /**
         * 累计未通过次数
         */
        private int failedCount;

        public int getSuccessCount() {
            return successCount;
        }

        public void setSuccessCount(int successCount) {
            this.successCount = successCount;
        }

        public int getFailedCount() {
            return failedCount;
        }

        public void setFailedCount(int failedCount) {
            this.failedCount = failedCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public void setUsedCount(int usedCount) {
            this.usedCount = usedCount;
        }
    }

    /**
     * Shares its three string fields with FreeSkillsDTO and UnlockedSkillsDTO, yet the three are
     * unrelated classes with no common parent, so converting between them means copying
     * skillTypeId, controlId and skillImgUrl by hand.
     */
    public static class FreeSkillCurrentDTO  implements Serializable{
        /**
         * 技能id
         */
        private String skillTypeId;
        /**
         * 技能对应的音频（已经解锁的技能）
         */
        private String controlId;
        /**
         * 技能小图标（已经解锁的技能）
         */
        private String skillImgUrl;

        public String getSkillTypeId() {
            return skillTypeId;
        }

        public void setSkillTypeId(String skillTypeId) {
            this.skillTypeId = skillTypeId;
        }

        public String getControlId() {
            return controlId;
        }

        public void setControlId(String controlId) {
            this.controlId = controlId;
        }

        public String getSkillImgUrl() {
            return skillImgUrl;
        }

        public void setSkillImgUrl(String skillImgUrl) {
            this.skillImgUrl = skillImgUrl;
        }
    }

    /**
     * Configuration values kept as read; the totals, the per-day and per-week limits and the
     * countdown are ints defaulting to 0, and nothing here checks that unlockQuestions stays
     * within totalQuestions.
     */
    public static class SettingDTO implements Serializable {


        /**
         * id
         */
        private String id;
        /**
         * appChannel
         */
        private String appChannel;
        /**
         * 总共多少道题
         */
        private int totalQuestions;
        /**
         * 解锁一个能力所需要的题数
         */
        private int unlockQuestions;
        /**
         * 每天最多解锁多少个能力
         */
        private int maxLevelsToday;
        /**
         * 每周最多解锁能力个数
         */
        private int maxUnlockSkillsWeekly;
        /**
         * 故事解锁活动面板的内容
         */
        private String activityDesc;

        /**
         * 故事解锁成功弹框提示 后台配置
         */
        private String successMsg;

        /**
         * 故事解锁成功弹框音频 后台配置
         */
        private String successAudioUrl;
        /**
         * 故事解锁失败弹框提示 后台配置
         */
        private String failedMsg;
        /**
         * 故事解锁失败弹框音频 后台配置
         */
        private String failedAudioUrl;

        /**
         * 故事解锁活动开始时间
         */
        private long activityStartTime;
        /**
         * 故事解锁活动结束时间
         */
        private long activityEndTime;
        /**
         * 是否开启弹窗
         */
        private boolean dialogOpen;

        /**
         * 问题时间倒计时
         */
        private int questionCountdown;

        /**
         * 免费解锁的技能
         */
        private List<FreeSkillsDTO> freeSkills;


        /**
         * isDialogOpen and getDialogOpen both return the same dialogOpen field, so either can be
         * used; setDialogOpen is the only writer.
         */
        public boolean isDialogOpen() {
            return dialogOpen;
        }

        public String getActivityDesc() {
            return activityDesc;
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }

        public String getSuccessMsg() {
            return successMsg;
        }

        public void setSuccessMsg(String successMsg) {
            this.successMsg = successMsg;
        }

        public String getSuccessAudioUrl() {
            return successAudioUrl;
        }

        public void setSuccessAudioUrl(String successAudioUrl) {
            this.successAudioUrl = successAudioUrl;
        }

        public String getFailedMsg() {
            return failedMsg;
        }

        public void setFailedMsg(String failedMsg) {
            this.failedMsg = failedMsg;
        }

        public String getFailedAudioUrl() {
            return failedAudioUrl;
        }

        public void setFailedAudioUrl(String failedAudioUrl) {
            this.failedAudioUrl = failedAudioUrl;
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

        public int getTotalQuestions() {
            return totalQuestions;
        }

        public void setTotalQuestions(int totalQuestions) {
            this.totalQuestions = totalQuestions;
        }

        public int getUnlockQuestions() {
            return unlockQuestions;
        }

        public void setUnlockQuestions(int unlockQuestions) {
            this.unlockQuestions = unlockQuestions;
        }

        public int getMaxLevelsToday() {
            return maxLevelsToday;
        }

        public void setMaxLevelsToday(int maxLevelsToday) {
            this.maxLevelsToday = maxLevelsToday;
        }

        public int getMaxUnlockSkillsWeekly() {
            return maxUnlockSkillsWeekly;
        }

        public void setMaxUnlockSkillsWeekly(int maxUnlockSkillsWeekly) {
            this.maxUnlockSkillsWeekly = maxUnlockSkillsWeekly;
        }

        /**
         * Stored as a raw long with no unit or time zone applied here; comparing it with the
         * current time is left to callers.
         */
        public long getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(long activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        /**
         * Paired with activityStartTime; nothing here ensures the end is not before the start.
         */
        public long getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public boolean getDialogOpen() {
            return dialogOpen;
        }

        public void setDialogOpen(boolean dialogOpen) {
            this.dialogOpen = dialogOpen;
        }

        /**
         * Raw int with no unit conversion in this class.
         */
        public int getQuestionCountdown() {
            return questionCountdown;
        }

        public void setQuestionCountdown(int questionCountdown) {
            this.questionCountdown = questionCountdown;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to it show up in
         * this object.
         */
        public List<FreeSkillsDTO> getFreeSkills() {
            return freeSkills;
        }

        public void setFreeSkills(List<FreeSkillsDTO> freeSkills) {
            this.freeSkills = freeSkills;
        }

        /**
         * Static and nested inside SettingDTO, so instances can be created without a SettingDTO;
         * it has the same shape as UnlockedSkillsDTO but is a different type.
         */
        public static class FreeSkillsDTO  implements  Serializable{
            /**
             * 技能id
             */
            private String skillTypeId;
            /**
             * 技能对应的音频（已经解锁的技能）
             */
            private String controlId;
            /**
             * 技能小图标（已经解锁的技能）
             */
            private String skillImgUrl;

            public String getSkillTypeId() {
                return skillTypeId;
            }

            public void setSkillTypeId(String skillTypeId) {
                this.skillTypeId = skillTypeId;
            }

            public String getControlId() {
                return controlId;
            }

            public void setControlId(String controlId) {
                this.controlId = controlId;
            }

            public String getSkillImgUrl() {
                return skillImgUrl;
            }

            public void setSkillImgUrl(String skillImgUrl) {
                this.skillImgUrl = skillImgUrl;
            }
        }
    }

    /**
     * Element type of the outer unlockedSkills list; its fields stay null until set.
     */
    public static class UnlockedSkillsDTO  implements  Serializable{
        /**
         * 技能id
         */
        private String skillTypeId;
        /**
         * 技能对应的音频（已经解锁的技能）
         */
        private String controlId;
        /**
         * 技能小图标（已经解锁的技能）
         */
        private String skillImgUrl;

        public String getSkillTypeId() {
            return skillTypeId;
        }

        public void setSkillTypeId(String skillTypeId) {
            this.skillTypeId = skillTypeId;
        }

        public String getControlId() {
            return controlId;
        }

        public void setControlId(String controlId) {
            this.controlId = controlId;
        }

        public String getSkillImgUrl() {
            return skillImgUrl;
        }

        public void setSkillImgUrl(String skillImgUrl) {
            this.skillImgUrl = skillImgUrl;
        }
    }
}
