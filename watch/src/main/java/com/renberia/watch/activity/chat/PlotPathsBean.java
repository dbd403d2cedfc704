/*
 * Serializable holder for two strings, plotNum and workName, read and written through plain
 * accessors with no checks, so each stays null until set.
 */
package com.renberia.watch.activity.chat;

import java.io.Serializable;

public class PlotPathsBean  implements Serializable {
    private String plotNum;
    private String workName;

    public String getPlotNum() {
        return plotNum;
    }

    public void setPlotNum(String plotNum) {
        this.plotNum = plotNum;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }
}
