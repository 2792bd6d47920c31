// Stand-in for AndroidPicker (cn.qqtheme.framework): an area entity (county) that fastjson fills.
package cn.qqtheme.framework.entity;

public class County {
    private String areaId;
    private String areaName;

    public County() {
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
}
