/*
 * Bundles three parts of the broadcast home page data: recommended works, a list of labeled
 * groups, and one labeled group kept as hotRecord.
 */
package com.renberia.watch.bean.radio;

import java.util.List;

public class BroadcastHomePageDataBean {
    private List<BroadcastCollection> recommendRecords;
    private List<LabeledBroadcastCollection> labeledRecords;
    private LabeledBroadcastCollection hotRecord;

    /**
     * The fields are set only here and have no setters. The lists are kept by reference, so the
     * caller's lists stay shared with this object.
     */
    public BroadcastHomePageDataBean(List<BroadcastCollection> recommendRecords, List<LabeledBroadcastCollection> labeledRecords, LabeledBroadcastCollection hotRecord) {
        this.recommendRecords = recommendRecords;
        this.labeledRecords = labeledRecords;
        this.hotRecord = hotRecord;
    }

    public List<BroadcastCollection> getRecommendRecords() {
        return recommendRecords;
    }

    public List<LabeledBroadcastCollection> getLabeledRecords() {
        return labeledRecords;
    }

    public LabeledBroadcastCollection getHotRecord() {
        return hotRecord;
    }
}
