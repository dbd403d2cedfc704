/*
 * Serializable result of uploading a reached ending, which ProgressHelper stores. Its newRecord
 * flag decides whether showEnding passes the result on. The other fields carry the merit-value
 * change, the unlocked ending, a tips text and the number of endings lit so far.
 */
package com.renberia.watch.activity.chat.progress;

import java.io.Serializable;

public class WorkEndingBean implements Serializable {
    /**
     * 是否从未解锁过该结局（true=新解锁，false=已解锁过该结局，不展示给用户）
     */
    private boolean newRecord;
    /**
     * 功勋值变动
     */
    private long powerValue;
    /**
     * 解锁的结局
     */
    private int unlockEnding;
    private String tips;
    /**
     * 已点亮的结局数量
     */
    private int totalEnding;

    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }

    public int getTotalEnding() {
        return totalEnding;
    }

    public void setTotalEnding(int totalEnding) {
        this.totalEnding = totalEnding;
    }

    /**
     * The merit change is held as a long, while the ending fields are ints.
     */
    public long getPowerValue() {
        return powerValue;
    }

    public void setPowerValue(long powerValue) {
        this.powerValue = powerValue;
    }

    public int getUnlockEnding() {
        return unlockEnding;
    }

    public void setUnlockEnding(int unlockEnding) {
        this.unlockEnding = unlockEnding;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
