/*
 * Holds school search results as a list of id and name pairs, in the order the reply lists them.
 * The list is null when the key is missing.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class SchoolsSearchBean implements Serializable {
    private List<SchoolsDTO> schools;

    public List<SchoolsDTO> getSchools() {
        return schools;
    }

    public static class SchoolsDTO implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
