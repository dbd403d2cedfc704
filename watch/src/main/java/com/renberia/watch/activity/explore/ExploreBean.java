/*
 * Gson-parsed list of explore buttons. Each button carries its display data: a title, two picture
 * links, a type, a dynamic type, a page id, a web link and a work name.
 */
package com.renberia.watch.activity.explore;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class ExploreBean implements Serializable {
    private List<ButtonsDTO> buttons;

    public List<ButtonsDTO> getButtons() {
        return buttons;
    }

    public static class ButtonsDTO implements Serializable {
        private String dynamicType;
        private String h5Url;
        private String newPicUrl1;
        private String newPicUrl2;
        private String newTitle;
        /**
         * This is a primitive int, so a button whose JSON lacks newType reads back as 0, while the
         * string fields read back as null.
         */
        private int newType;
        private String pageId;
        private String workName;

        public String getDynamicType() {
            return dynamicType;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getNewPicUrl1() {
            return newPicUrl1;
        }

        public String getNewPicUrl2() {
            return newPicUrl2;
        }

        public String getNewTitle() {
            return newTitle;
        }

        public int getNewType() {
            return newType;
        }

        public String getPageId() {
            return pageId;
        }

        public String getWorkName() {
            return workName;
        }
    }
}
