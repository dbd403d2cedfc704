/*
 * Mutable pair of a guide step number and a first-time flag, given to the constructor and
 * changeable afterwards through setters.
 */
package com.renberia.watch.entity;

/**
 * 引导用的实体类
 */
public class GuideEntity {
    private int step;
    private boolean isFirst;

    public GuideEntity(int step, boolean isFirst) {
        this.step = step;
        this.isFirst = isFirst;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }
}
