/*
 * Holds a list of home entries, each a photo link with an int type, filled read-only by Gson.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class HomeMoreBean implements Serializable {
    private List<HomeDTO> home;

    public List<HomeDTO> getHome() {
        return home;
    }

    public static class HomeDTO implements Serializable {
        private String photo;
        /**
         * A missing type key reads as 0, so a type of 0 cannot be told apart from an absent one.
         */
        private int type;

        public String getPhoto() {
            return photo;
        }

        public int getType() {
            return type;
        }
    }
}
