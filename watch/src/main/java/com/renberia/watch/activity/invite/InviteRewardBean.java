/*
 * Carries the result of claiming invite rewards: the growth and VIP duration granted, plus an
 * animation URL and an audio URL. InviteFriendsActivity hands the whole object to
 * DialogHelper.inviteRewardDialog without reading any field itself.
 */
package com.renberia.watch.activity.invite;

import java.io.Serializable;

public class InviteRewardBean implements Serializable {

    private int growth;
    private int vipDuration;

    private String inviteRewardAnimationUrl;

    public String getInviteRewardAnimationUrl() {
        return inviteRewardAnimationUrl;
    }

    public void setInviteRewardAnimationUrl(String inviteRewardAnimationUrl) {
        this.inviteRewardAnimationUrl = inviteRewardAnimationUrl;
    }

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

    private String inviteRewardAudioUrl;

    public String getInviteRewardAudioUrl() {
        return inviteRewardAudioUrl;
    }

    public void setInviteRewardAudioUrl(String inviteRewardAudioUrl) {
        this.inviteRewardAudioUrl = inviteRewardAudioUrl;
    }
}
