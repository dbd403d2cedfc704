// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): the reward a finished video earns.
package com.bytedance.msdk.api.reward;

public class RewardItem {

    private final boolean verified;
    private final String rewardName;

    public RewardItem(boolean verified, String rewardName) {
        this.verified = verified;
        this.rewardName = rewardName;
    }

    public boolean rewardVerify() {
        return verified;
    }

    public String getRewardName() {
        return rewardName;
    }
}
