/*
 * Read-only version record, filled only by reflection. Both code and version are strings, so any
 * ordering between versions is left to the caller.
 */
package com.torvaren.hospital.pojo.base;

public class Version {
    private String code;
    private String version;
    private String fileUrl;
    private String remark;
    private int status;

    public String getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }
}
