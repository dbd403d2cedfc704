/*
 * Groups energy state in five nested objects: a current-balance snapshot, two rule blocks of the
 * same type, read info, and a pair of switch flags. The outer class only stores and returns these
 * objects, and each stays null until set. Primitive fields inside the nested types default to 0 or
 * false when never assigned, so an absent value cannot be told apart from a real zero or false,
 * while the boxed Long in the rule type can be null. No method here relates one field to another;
 * consistency between the numbers and their display texts is up to whoever fills them in.
 */
package com.renberia.watch.bean;

public class EnergyBean {

    /**
     * energyInfoData, energyRuleData, readInfoData and switchPackage are independent references;
     * setting one never touches another.
     */
    private EnergyInfoDataDTO energyInfoData;
    private EnergyRuleDataDTO energyRuleData;
    private ReadInfoDataDTO readInfoData;
    private SwitchPackageDTO switchPackage;
    /**
     * Same EnergyRuleDataDTO type as energyRuleData but a separate field, so both rule blocks can
     * be held and read side by side.
     */
    private EnergyRuleDataDTO timeBaseEnergyRuleData;

    public EnergyRuleDataDTO getTimeBaseEnergyRuleData() {
        return timeBaseEnergyRuleData;
    }

    public void setTimeBaseEnergyRuleData(EnergyRuleDataDTO timeBaseEnergyRuleData) {
        this.timeBaseEnergyRuleData = timeBaseEnergyRuleData;
    }

    public EnergyInfoDataDTO getEnergyInfoData() {
        return energyInfoData;
    }

    public void setEnergyInfoData(EnergyInfoDataDTO energyInfoData) {
        this.energyInfoData = energyInfoData;
    }

    public EnergyRuleDataDTO getEnergyRuleData() {
        return energyRuleData;
    }

    public void setEnergyRuleData(EnergyRuleDataDTO energyRuleData) {
        this.energyRuleData = energyRuleData;
    }

    public ReadInfoDataDTO getReadInfoData() {
        return readInfoData;
    }

    public void setReadInfoData(ReadInfoDataDTO readInfoData) {
        this.readInfoData = readInfoData;
    }

    public SwitchPackageDTO getSwitchPackage() {
        return switchPackage;
    }

    public void setSwitchPackage(SwitchPackageDTO switchPackage) {
        this.switchPackage = switchPackage;
    }

    public static class EnergyInfoDataDTO {

        /**
         * Both boolean flags default to false, so an unset allowNextChat reads as not allowed.
         */
        private boolean allowNextChat;
        private String notAllowNextChatHintText;
        /**
         * amount, amountAutoGiveThreshold and chatCost are plain ints with no range check; nothing
         * here compares amount against chatCost or the threshold.
         */
        private int amount;
        private int amountAutoGiveThreshold;
        private int chatCost;
        private boolean chatCostSuccess;

        /**
         * Boolean accessors in this class use the get prefix, unlike SwitchPackageDTO's is prefix,
         * so callers must use these exact names.
         */
        public boolean getChatCostSuccess() {
            return chatCostSuccess;
        }

        public void setChatCostSuccess(boolean chatCostSuccess) {
            this.chatCostSuccess = chatCostSuccess;
        }

        public boolean getAllowNextChat() {
            return allowNextChat;
        }

        public void setAllowNextChat(boolean allowNextChat) {
            this.allowNextChat = allowNextChat;
        }

        public String getNotAllowNextChatHintText() {
            return notAllowNextChatHintText;
        }

        public void setNotAllowNextChatHintText(String notAllowNextChatHintText) {
            this.notAllowNextChatHintText = notAllowNextChatHintText;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getAmountAutoGiveThreshold() {
            return amountAutoGiveThreshold;
        }

        public void setAmountAutoGiveThreshold(int amountAutoGiveThreshold) {
            this.amountAutoGiveThreshold = amountAutoGiveThreshold;
        }

        public int getChatCost() {
            return chatCost;
        }

        public void setChatCost(int chatCost) {
            this.chatCost = chatCost;
        }
    }

    public static class EnergyRuleDataDTO {

        /**
         * remainSecond and remainSecondText are stored separately and never synchronised here, so
         * the text may not match the number.
         */
        private int remainSecond;
        private String amountText;
        private String ruleText;
        /**
         * Boxed Long, so null is possible and unboxing it into a long then throws
         * NullPointerException.
         */
        private Long nextRealTimeStrategyAutoGiveTime;
        private String notAllowNextReadingHintText;
        private String remainSecondText;

        public String getRemainSecondText() {
            return remainSecondText;
        }

        public void setRemainSecondText(String remainSecondText) {
            this.remainSecondText = remainSecondText;
        }

        public String getNotAllowNextReadingHintText() {
            return notAllowNextReadingHintText;
        }

        public void setNotAllowNextReadingHintText(String notAllowNextReadingHintText) {
            this.notAllowNextReadingHintText = notAllowNextReadingHintText;
        }

        public int getRemainSecond() {
            return remainSecond;
        }

        public void setRemainSecond(int remainSecond) {
            this.remainSecond = remainSecond;
        }

        public String getAmountText() {
            return amountText;
        }

        public void setAmountText(String amountText) {
            this.amountText = amountText;
        }

        public String getRuleText() {
            return ruleText;
        }

        public void setRuleText(String ruleText) {
            this.ruleText = ruleText;
        }

        public Long getNextRealTimeStrategyAutoGiveTime() {
            return nextRealTimeStrategyAutoGiveTime;
        }

        public void setNextRealTimeStrategyAutoGiveTime(Long nextRealTimeStrategyAutoGiveTime) {
            this.nextRealTimeStrategyAutoGiveTime = nextRealTimeStrategyAutoGiveTime;
        }
    }


    public static class ReadInfoDataDTO {

        /**
         * Both ints default to 0 when unset; no allowed values for state are checked here.
         */
        private int read;
        private int state;

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Two independent flags, each false unless explicitly set true.
     */
    public static class SwitchPackageDTO {

        private boolean alwaysAllowReadingSwitch;
        private boolean alwaysAllowChatSwitch;

        public boolean isAlwaysAllowReadingSwitch() {
            return alwaysAllowReadingSwitch;
        }

        public void setAlwaysAllowReadingSwitch(boolean alwaysAllowReadingSwitch) {
            this.alwaysAllowReadingSwitch = alwaysAllowReadingSwitch;
        }

        public boolean isAlwaysAllowChatSwitch() {
            return alwaysAllowChatSwitch;
        }

        public void setAlwaysAllowChatSwitch(boolean alwaysAllowChatSwitch) {
            this.alwaysAllowChatSwitch = alwaysAllowChatSwitch;
        }
    }
}
