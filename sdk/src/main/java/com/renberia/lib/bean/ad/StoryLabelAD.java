/*
 * Same shape as SplashAD: one ADConfig list, null until set, passed in and out without copying.
 */
package com.renberia.lib.bean.ad;

import java.io.Serializable;
import java.util.List;

public class StoryLabelAD implements Serializable {
    private List<ADConfig> configs;

    public List<ADConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<ADConfig> configs) {
        this.configs = configs;
    }
}
