/*
 * Groups one BroadcastClass with the list of BroadcastWorkDto items shown under it, set together
 * through the constructor or separately through setters. Its toString nests the class's own text
 * and the list text, which prints each work through BroadcastWorkDto.toString.
 */
package com.renberia.watch.bean.radio.recommend;

import java.util.List;

public class SideDeptInfo {

    private BroadcastClass broadcastClass;
    private List<BroadcastWorkDto> workList;

    public SideDeptInfo(BroadcastClass broadcastClass, List<BroadcastWorkDto> workList) {
        this.broadcastClass = broadcastClass;
        this.workList = workList;
    }

    public BroadcastClass getBroadcastClass() {
        return broadcastClass;
    }

    public void setBroadcastClass(BroadcastClass broadcastClass) {
        this.broadcastClass = broadcastClass;
    }

    public List<BroadcastWorkDto> getWorkList() {
        return workList;
    }

    public void setWorkList(List<BroadcastWorkDto> workList) {
        this.workList = workList;
    }

    @Override
    public String toString() {
        return "SideDeptInfo{" +
                "broadcastClass=" + broadcastClass +
                ", workList=" + workList +
                '}';
    }
}
