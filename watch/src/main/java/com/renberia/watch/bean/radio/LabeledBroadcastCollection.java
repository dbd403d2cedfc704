/*
 * Groups broadcast works under one label, with the name used for matching, the name shown and a
 * total count.
 */
package com.renberia.watch.bean.radio;

import java.io.Serializable;
import java.util.List;

public class LabeledBroadcastCollection implements Serializable {

    private List<BroadcastCollection> labelList;
    private String labelName;
    private String showedLabelName;
    private int totalCount;

    /**
     * totalCount is stored as passed and is not taken from labelList.size(). It can therefore
     * report more works than the list holds, for example 40 while labelList carries 6.
     */
    public LabeledBroadcastCollection(List<BroadcastCollection> labelList, String labelName, String showedLabelName, int totalCount) {
        this.labelList = labelList;
        this.labelName = labelName;
        this.showedLabelName = showedLabelName;
        this.totalCount = totalCount;
    }

    public List<BroadcastCollection> getLabelList() {
        return labelList;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getShowedLabelName() {
        return showedLabelName;
    }

    public int getTotalCount() {
        return totalCount;
    }


}
