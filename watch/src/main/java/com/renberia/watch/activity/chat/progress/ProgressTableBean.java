/*
 * Gson-parsed table of rows, each pairing a plot number string with a progress value.
 */
package com.renberia.watch.activity.chat.progress;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class ProgressTableBean implements Serializable {
    private List<RowsDTO> rows;

    public List<RowsDTO> getRows() {
        return rows;
    }

    public static class RowsDTO implements Serializable {
        private String plotNum;
        /**
         * This is a boxed Integer, so a row whose JSON lacks this key reads back as null rather
         * than 0.
         */
        private Integer process;

        public String getPlotNum() {
            return plotNum;
        }

        public Integer getProcess() {
            return process;
        }
    }
}
