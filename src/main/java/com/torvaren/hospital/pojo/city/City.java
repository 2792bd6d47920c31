/*
 * Middle level of the area tree: a city holding its list of counties, under a Province.
 */
package com.torvaren.hospital.pojo.city;

import java.util.List;

public class City extends Parent {
    private List<Country> counties;

    public List<Country> getCounties() {
        return counties;
    }

    public void setCounties(List<Country> counties) {
        this.counties = counties;
    }
}
