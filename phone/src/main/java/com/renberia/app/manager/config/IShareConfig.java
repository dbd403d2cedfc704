/*
 * Package-private contract giving the reward days for the sharer and the friend.
 */
package com.renberia.app.manager.config;

interface IShareConfig {

    /**
     * 分享者获得的奖励天数
     *
     * @return
     */
    int getShareMeAwardDay();

    /**
     * 好友获得的奖励天数
     *
     * @return
     */
    int getShareFriendAwardDay();
}
