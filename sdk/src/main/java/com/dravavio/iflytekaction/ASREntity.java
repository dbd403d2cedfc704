/*
 * Holds one parsed recognition result segment, and getAllWs turns its words into text by taking
 * each word's first candidate, which both recognizer actions dispatch.
 */
package com.dravavio.iflytekaction;

import java.util.List;

/**
 * 讯飞听写结果的一段(dwa=wpgs)：sn 段号，ls 是否最后一段，pgs apd追加/rpl替换，rg 替换的段号范围，ws 词
 */
public class ASREntity {
    private int sn;
    private boolean ls;
    private String pgs;
    /**
     * Two sn values, first and last, both inclusive; IflytekASRAction removes every cached segment
     * in that range on an rpl segment.
     */
    private int[] rg;
    private List<Ws> ws;

    public int getSn() {
        return sn;
    }

    public boolean isLs() {
        return ls;
    }

    public String getPgs() {
        return pgs;
    }

    public int[] getRg() {
        return rg;
    }

    public List<Ws> getWs() {
        return ws;
    }

    public void setWs(List<Ws> ws) {
        this.ws = ws;
    }

    /**
     * 各词首选结果拼成的文本
     */
    public String getAllWs() {
        StringBuilder builder = new StringBuilder();
        if (ws != null) {
            for (Ws word : ws) {
                // A word with no candidates or a null first candidate adds nothing, so ws [[你],
                // [], [好]] gives 你好, and a null ws gives an empty string.
                if (word.cw != null && !word.cw.isEmpty() && word.cw.get(0).w != null) {
                    builder.append(word.cw.get(0).w);
                }
            }
        }
        return builder.toString();
    }

    public static class Ws {
        List<Cw> cw;
    }

    public static class Cw {
        String w;
    }
}
