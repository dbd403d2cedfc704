/*
 * Gson bean for a region tree: a named entry holding cities, each city holding its name and a list
 * of area names as plain strings. The lists stay null when the JSON omits them.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class AddressBean implements Serializable {
    private List<CityDTO> city;
    private String name;

    public List<CityDTO> getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public static class CityDTO implements Serializable {
        private List<String> area;
        private String name;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }
    }
}
