/*
 * Serializable holder with getters only; no code here assigns either field, so both start null.
 */
package com.dravavio.storyapi;

import java.io.Serializable;
import java.util.List;

/**
 * 一类标签: 类型名和其下的标签
 */
public class Label implements Serializable {
    private String typename;
    private List<String> labels;

    public String getTypename() {
        return typename;
    }

    public List<String> getLabels() {
        return labels;
    }
}
