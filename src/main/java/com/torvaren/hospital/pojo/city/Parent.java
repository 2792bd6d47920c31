/*
 * Common fields of Province and City, which extend it. The id is kept as a string, and the setters
 * allow areas to be built in code as well as parsed.
 */
package com.torvaren.hospital.pojo.city;

/**
 * An area of city.json: its code and name.
 */
public class Parent {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
