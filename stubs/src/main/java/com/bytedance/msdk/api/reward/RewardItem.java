// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): the reward a finished video earns.
package com.bytedance.msdk.api.reward;

public class RewardItem {

    private final String rewardName;

    public RewardItem(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getRewardName() {
        return rewardName;
    }
}
