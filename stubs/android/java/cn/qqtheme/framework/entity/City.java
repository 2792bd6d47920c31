// Stand-in for AndroidPicker (cn.qqtheme.framework): an area entity (city) that fastjson fills.
package cn.qqtheme.framework.entity;

import java.util.List;

public class City {
    private String areaId;
    private String areaName;
    private List<County> counties;

    public City() {
    }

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

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
