// Stand-in for AndroidPicker (cn.qqtheme.framework): an area entity (city) that fastjson fills.
package cn.qqtheme.framework.entity;

import java.util.List;

public class City extends Area {
    private List<County> counties;

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
