/*
 * Serializable holder for rewarded-ad settings: one EncourageAd that carries a list of ADConfig
 * entries, a daily view limit, a grey-out interval kept as text and an on/off flag. It only stores
 * values and checks none of them, so a getter returns null or 0 for anything never set.
 */
package com.renberia.app.bean;

import com.renberia.lib.bean.ad.ADConfig;

import java.io.Serializable;
import java.util.List;

/**
 * 激励广告配置
 */
public class AdRewardConfigBean implements Serializable {
    /**
     * Null until setEncourageAd is called.
     */
    private EncourageAd encourageAd;

    public void setEncourageAd(EncourageAd encourageAd) {
        this.encourageAd = encourageAd;
    }

    public EncourageAd getEncourageAd() {
        return encourageAd;
    }

    /**
     * 激励广告
     */
    public static class EncourageAd implements Serializable {
        /**
         * Ad configurations in the order supplied; the setter keeps the caller's list reference as
         * is, so later changes to that list show through here.
         */
        private List<ADConfig> configs;
        /**
         * 同一个场景激励视频每天观看次数,三个场景的共享内存
         */
        private int screenLimits;

        /**
         * 同一场景视频置灰时间间隔
         */
        private String showTimeInterval;

        /**
         * 是否开启激励视频，0为关，1为开
         */
        private int open;

        public List<ADConfig> getConfigs() {
            return configs;
        }

        public void setConfigs(List<ADConfig> configs) {
            this.configs = configs;
        }

        public void setScreenLimits(int screenLimits) {
            this.screenLimits = screenLimits;
        }

        public int getScreenLimits() {
            return screenLimits;
        }

        public void setShowTimeInterval(String showTimeInterval) {
            this.showTimeInterval = showTimeInterval;
        }

        public String getShowTimeInterval() {
            return showTimeInterval;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public int getOpen() {
            return open;
        }

    }
}
