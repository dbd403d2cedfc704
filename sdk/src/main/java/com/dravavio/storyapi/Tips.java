/*
 * Holds the hint data for the search page as getter-only beans: Tips wraps one ApiRecommend, which
 * holds a list of TextArray entries, each with a label and a text. A field that was never filled
 * reads as null.
 */
package com.dravavio.storyapi;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索页提示
 */
public class Tips implements Serializable {
    private ApiRecommend apiRecommend;

    public ApiRecommend getApiRecommend() {
        return apiRecommend;
    }

    public static class ApiRecommend implements Serializable {
        private List<TextArray> textArray;

        public List<TextArray> getTextArray() {
            return textArray;
        }

        public static class TextArray implements Serializable {
            private String label;
            private String text;

            public String getLabel() {
                return label;
            }

            public String getText() {
                return text;
            }
        }
    }

}
