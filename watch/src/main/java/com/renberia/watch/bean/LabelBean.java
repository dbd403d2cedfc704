/*
 * Pairs a label text with a selected flag. Both setters return this, so a caller can write new
 * LabelBean().setLabel(text).setSelect(true).
 */
package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class LabelBean implements Serializable {
    private String label;
    /**
     * This is false for a new instance until setSelect changes it.
     */
    private boolean select;

    public String getLabel() {
        return label;
    }

    public LabelBean setLabel(String label) {
        this.label = label;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public LabelBean setSelect(boolean select) {
        this.select = select;
        return this;
    }
}
