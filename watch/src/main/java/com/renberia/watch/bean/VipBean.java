/*
 * Holds a VIP status string and four long values, one for each kind of VIP, with plain accessors
 * and a toString that prints all five fields.
 */
package com.renberia.watch.bean;

public class VipBean {

    private String vipStatus;
    /**
     * Its accessors are named getsVip and setsVip, with a lowercase s after get and set.
     */
    private long sVip;
    /**
     * The long fields default to 0 until set.
     */
    private long storyVip;
    private long broadcastVip;
    private long characterVip;

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public long getsVip() {
        return sVip;
    }

    public void setsVip(long sVip) {
        this.sVip = sVip;
    }

    public long getStoryVip() {
        return storyVip;
    }

    public void setStoryVip(long storyVip) {
        this.storyVip = storyVip;
    }

    public long getBroadcastVip() {
        return broadcastVip;
    }

    public void setBroadcastVip(long broadcastVip) {
        this.broadcastVip = broadcastVip;
    }

    public long getCharacterVip() {
        return characterVip;
    }

    public void setCharacterVip(long characterVip) {
        this.characterVip = characterVip;
    }

    /**
     * Prints every field in declaration order, so all VIP values appear together in one log line.
     */
    @Override
    public String toString() {
        return "VipBean{" +
                "vipStatus='" + vipStatus + '\'' +
                ", sVip=" + sVip +
                ", storyVip=" + storyVip +
                ", broadcastVip=" + broadcastVip +
                ", characterVip=" + characterVip +
                '}';
    }
}
