/*
 * Pairs a broadcast work with an int type and a string radio type for one list entry.
 */
package com.renberia.watch.bean.radio;

public class RadioCommBean {
    /**
     * The fields are public and also have getters and setters, so code can write them directly
     * without going through the setters; both routes change the same value.
     */
    public int type;
    public BroadcastCollection radioBean;
    public String radioType;

    public RadioCommBean(int type, BroadcastCollection radioBean, String radioType) {
        this.type = type;
        this.radioBean = radioBean;
        this.radioType = radioType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BroadcastCollection getRadioBean() {
        return radioBean;
    }

    public void setRadioBean(BroadcastCollection radioBean) {
        this.radioBean = radioBean;
    }

    public String getRadioType() {
        return radioType;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }
}
