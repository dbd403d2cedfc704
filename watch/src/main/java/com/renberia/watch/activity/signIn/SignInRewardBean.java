/*
 * Carries the reward granted by one sign-in: amounts, a display message, a last-day flag and two
 * media URLs, exposed through plain accessors with no logic.
 */
package com.renberia.watch.activity.signIn;

import java.io.Serializable;

public class SignInRewardBean implements Serializable {
    /**
     * vipDuration, growth and lastDay are boxed and stay null when not set, while readTicket is
     * primitive and defaults to 0. Callers must null-check the boxed getters before unboxing, or a
     * missing value throws NullPointerException.
     */
    private Integer vipDuration; // 增加的会员时长
    private int readTicket; // 增加的阅读券数量
    private Integer growth; // 增加的成长值
    private String showedMsg; // 显示的提示
    private Boolean lastDay; // 是否是最后一天
    /**
     * Both URLs are stored exactly as given, with no format check.
     */
    private String rewardAnimationUrl;
    private String rewardAudioUrl;

    public int getReadTicket() {
        return readTicket;
    }

    public void setReadTicket(int readTicket) {
        this.readTicket = readTicket;
    }

    public Integer getVipDuration() {
        return vipDuration;
    }

    public void setVipDuration(Integer vipDuration) {
        this.vipDuration = vipDuration;
    }

    public Integer getGrowth() {
        return growth;
    }

    public void setGrowth(Integer growth) {
        this.growth = growth;
    }

    public String getShowedMsg() {
        return showedMsg;
    }

    public void setShowedMsg(String showedMsg) {
        this.showedMsg = showedMsg;
    }

    public Boolean getLastDay() {
        return lastDay;
    }

    public void setLastDay(Boolean lastDay) {
        this.lastDay = lastDay;
    }

    public String getRewardAudioUrl() {
        return rewardAudioUrl;
    }

    public void setRewardAudioUrl(String rewardAudioUrl) {
        this.rewardAudioUrl = rewardAudioUrl;
    }

    public String getRewardAnimationUrl() {
        return rewardAnimationUrl;
    }

    public void setRewardAnimationUrl(String rewardAnimationUrl) {
        this.rewardAnimationUrl = rewardAnimationUrl;
    }
}
