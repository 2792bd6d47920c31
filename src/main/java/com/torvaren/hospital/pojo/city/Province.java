/*
 * Top level of the area tree: a province holding its cities, each of which holds its counties.
 */
package com.torvaren.hospital.pojo.city;

import java.util.List;

public class Province extends Parent {
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
