/*
 * Holds a list of radio type names and a list of RadioBean entries side by side, both null until
 * set. Nothing here links an entry in one list to an entry in the other.
 */
package com.renberia.watch.bean.radio;

import java.io.Serializable;
import java.util.List;

public class RadioDataBean implements Serializable {
    private List<String> radioType;
    private List<RadioBean> radioList;

    public List<String> getRadioType() {
        return radioType;
    }

    public void setRadioType(List<String> radioType) {
        this.radioType = radioType;
    }

    public List<RadioBean> getRadioList() {
        return radioList;
    }

    public void setRadioList(List<RadioBean> radioList) {
        this.radioList = radioList;
    }
}
