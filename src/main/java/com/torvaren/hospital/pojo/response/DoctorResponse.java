/*
 * Doctor record as read from a reply. It is read-only and Serializable, so a screen can pass it
 * whole as an Intent extra. It mirrors AddDoctorRequest's fields except hospitalId and
 * hospitalName, and adds id.
 */
package com.torvaren.hospital.pojo.response;

import java.io.Serializable;

public class DoctorResponse implements Serializable {
    private long id;
    private String name;
    private String position;
    private int doctorLevel;
    private String remark;
    private String headUrl;
    private int workOfYear;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public int getDoctorLevel() {
        return doctorLevel;
    }

    public String getRemark() {
        return remark;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getWorkOfYear() {
        return workOfYear;
    }
}
