// Stand-in for AndroidPicker (cn.qqtheme.framework): an area entity (province) that fastjson fills.
package cn.qqtheme.framework.entity;

import java.util.List;

public class Province {
    private String areaId;
    private String areaName;
    private List<City> cities;

    public Province() {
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

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
