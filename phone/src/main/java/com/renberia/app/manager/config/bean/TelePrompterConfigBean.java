/*
 * Stores the teleprompter guide text and the display duration of its guide icon as a plain mutable
 * pair; the duration is a long whose unit this class does not fix.
 */
package com.renberia.app.manager.config.bean;

public class TelePrompterConfigBean {
    // 引导语
    private String tips;

    // 每次引导图标的显示时长
    private long tipsIconDisplay;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public long getTipsIconDisplay() {
        return tipsIconDisplay;
    }

    public void setTipsIconDisplay(long tipsIconDisplay) {
        this.tipsIconDisplay = tipsIconDisplay;
    }

    @Override
    public String toString() {
        return "TelePrompter{" +
                "tips='" + tips + '\'' +
                ", tipsIconDisplay=" + tipsIconDisplay +
                '}';
    }
}
