/*
 * Gson-parsed province entry holding its name and the list of its cities, where each city is only
 * a name.
 */
package com.renberia.watch.activity.region;

import java.io.Serializable;
import java.util.List;

/**
 * One province of assets/province.json with its cities.
 */
public class ProvinceBean implements Serializable {
    private String name;
    /**
     * This is null when the province's JSON has no cityList key.
     */
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
