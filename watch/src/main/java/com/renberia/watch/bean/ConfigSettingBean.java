/*
 * Holds two groups of check settings, one for stamina and one for pay points, each with its own
 * daily count and login-retention flag. The outer class only stores and returns the two group
 * objects; either one stays null until set.
 */
package com.renberia.watch.bean;

public class ConfigSettingBean {
    private PayPointCheckDTO payPointCheck;
    private StaminaCheckDTO staminaCheck;

    public StaminaCheckDTO getStaminaCheck() {
        return staminaCheck;
    }

    public void setStaminaCheck(StaminaCheckDTO staminaCheck) {
        this.staminaCheck = staminaCheck;
    }

    public PayPointCheckDTO getPayPointCheck() {
        return payPointCheck;
    }

    public void setPayPointCheck(PayPointCheckDTO payPointCheck) {
        this.payPointCheck = payPointCheck;
    }

    public static class StaminaCheckDTO {

        /**
         * Boxed Boolean: null means unset, and auto-unboxing it in a condition throws
         * NullPointerException.
         */
        private Boolean staminaPay;
        /**
         * Kept as a String rather than a number, so callers must parse it and handle empty or
         * non-numeric text themselves.
         */
        private String timesPerDay;
        private Boolean staminaRetainLogin;

        public Boolean getStaminaPay() {
            return staminaPay;
        }

        public void setStaminaPay(Boolean staminaPay) {
            this.staminaPay = staminaPay;
        }

        public String getTimesPerDay() {
            return timesPerDay;
        }

        public void setTimesPerDay(String timesPerDay) {
            this.timesPerDay = timesPerDay;
        }

        public Boolean getStaminaRetainLogin() {
            return staminaRetainLogin;
        }

        public void setStaminaRetainLogin(Boolean staminaRetainLogin) {
            this.staminaRetainLogin = staminaRetainLogin;
        }
    }

    /**
     * Shares timesPerDay with StaminaCheckDTO but declares it separately, so the two counts are
     * independent values.
     */
    public static class PayPointCheckDTO {

        private String timesPerDay;
        private Boolean payPointRetainLogin;

        public String getTimesPerDay() {
            return timesPerDay;
        }

        public void setTimesPerDay(String timesPerDay) {
            this.timesPerDay = timesPerDay;
        }

        public Boolean getPayPointRetainLogin() {
            return payPointRetainLogin;
        }

        public void setPayPointRetainLogin(Boolean payPointRetainLogin) {
            this.payPointRetainLogin = payPointRetainLogin;
        }
    }
}
