/*
 * Wraps one nested FunctionSwitch object that carries product feature flags and a few integer
 * limits. The outer class only stores and returns that reference, so getFunctionSwitch gives null
 * until setFunctionSwitch is called. FunctionSwitch mixes fields that have full getter and setter
 * pairs with fields that have only a getter, which code outside the class cannot change. Every
 * unset boolean reads false and every unset int reads 0.
 */
package com.renberia.app.manager.config.bean;

import java.io.Serializable;

/**
 * 产品功能开关
 */
public class FunctionSwitchConfigBean implements Serializable {

    /**
     * Shared by reference: the setter stores the caller's object and the getter hands back that
     * same object, so a change made through either side is visible to both.
     */
    private FunctionSwitch functionSwitch;


    public FunctionSwitch getFunctionSwitch() {
        return functionSwitch;
    }

    public void setFunctionSwitch(FunctionSwitch functionSwitch) {
        this.functionSwitch = functionSwitch;
    }

    @Override
    public String toString() {
        return "FunctionSwitchConfigBean{" +
                "functionSwitch=" + functionSwitch +
                '}';
    }

    /**
     * Static nested holder with no link to an outer instance, so it can be created and used on its
     * own.
     */
    public static final class FunctionSwitch {

        private boolean descriptionDisplay;
        private boolean genderCollect;
        private boolean creditSystem;
        private boolean flower;
        private boolean telePrompter;
        private boolean workLabelDisplay;
        private boolean conversationTransparency;
        /**
         * An int code rather than a flag; the class stores it unchanged and gives it no meaning.
         */
        private int immersionModeSwitch;
        /**
         * The two limits have getters but no setters, so they keep the default 0 unless this
         * class's own code or reflection writes them.
         */
        private int permissionRequestLimit;
        private int permissionHintLimit;
        private boolean continueWorkEntrance;
        private boolean clickEffect;

        private boolean idOpenDrawCard = false;



        public boolean isClickEffect() {
            return clickEffect;
        }

        /**
         * A boolean read through a get-prefixed name, unlike the is-prefixed getters around it, so
         * callers must use this exact name.
         */
        public boolean getContinueWorkEntrance() {
            return continueWorkEntrance;
        }

        public int getPermissionRequestLimit() {
            return permissionRequestLimit;
        }

        public int getPermissionHintLimit() {
            return permissionHintLimit;
        }

        public int getImmersionModeSwitch() {
            return immersionModeSwitch;
        }

        public void setImmersionModeSwitch(int immersionModeSwitch) {
            this.immersionModeSwitch = immersionModeSwitch;
        }

        public boolean isConversationTransparency() {
            return conversationTransparency;
        }

        public void setConversationTransparency(boolean conversationTransparency) {
            this.conversationTransparency = conversationTransparency;
        }

        public boolean isTelePrompter() {
            return telePrompter;
        }

        public boolean isWorkLabelDisplay() {
            return workLabelDisplay;
        }

        public void setWorkLabelDisplay(boolean workLabelDisplay) {
            this.workLabelDisplay = workLabelDisplay;
        }

        public void setTelePrompter(boolean telePrompter) {
            this.telePrompter = telePrompter;
        }

        public boolean isDescriptionDisplay() {
            return descriptionDisplay;
        }

        public void setDescriptionDisplay(boolean descriptionDisplay) {
            this.descriptionDisplay = descriptionDisplay;
        }

        public boolean isGenderCollect() {
            return genderCollect;
        }

        public void setGenderCollect(boolean genderCollect) {
            this.genderCollect = genderCollect;
        }

        public boolean isCreditSystem() {
            return creditSystem;
        }

        public void setCreditSystem(boolean creditSystem) {
            this.creditSystem = creditSystem;
        }

        public boolean isFlower() {
            return flower;
        }

        public void setFlower(boolean flower) {
            this.flower = flower;
        }

        /**
         * Lists seven boolean flags and the immersion mode code by name for debug output.
         */
        @Override
        public String toString() {
            return "FunctionSwitch{" +
                    "descriptionDisplay=" + descriptionDisplay +
                    ", genderCollect=" + genderCollect +
                    ", creditSystem=" + creditSystem +
                    ", flower=" + flower +
                    ", telePrompter=" + telePrompter +
                    ", workLabelDisplay=" + workLabelDisplay +
                    ", conversationTransparency=" + conversationTransparency +
                    ", immersionModeSwitch=" + immersionModeSwitch +
                    '}';
        }
    }
}
