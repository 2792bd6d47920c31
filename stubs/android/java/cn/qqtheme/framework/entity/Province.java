// Stand-in for AndroidPicker (cn.qqtheme.framework): an area entity (province) that fastjson fills.
package cn.qqtheme.framework.entity;

import java.util.List;

public class Province extends Area {
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
