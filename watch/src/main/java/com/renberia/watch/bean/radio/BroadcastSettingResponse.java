/*
 * Holds the broadcast settings as two lists of IconLabel, top-level labels and sub-labels, set
 * once through the constructor and read through getters.
 */
package com.renberia.watch.bean.radio;

import java.io.Serializable;
import java.util.List;

//获取广播设置项
public class BroadcastSettingResponse  implements Serializable {
    private  List<IconLabel> firstLabels;
    private  List<IconLabel> subLabels;

    public BroadcastSettingResponse(List<IconLabel> firstLabels, List<IconLabel> subLabels) {
        this.firstLabels = firstLabels;
        this.subLabels = subLabels;
    }

    public List<IconLabel> getFirstLabels() {
        return firstLabels;
    }

    public List<IconLabel> getSubLabels() {
        return subLabels;
    }
}
