/*
 * Reads and updates the hospital record kept as JSON under the "hospital" preference key. Each
 * setter loads the record, changes one field and saves the whole record back.
 */
package com.torvaren.hospital.utils;

import com.torvaren.hospital.pojo.base.Hospital;

public class HospitalUtils {


    public static Hospital getHospital(){
        // Returns null when no hospital has been saved.
        return (Hospital) SpUtils.getObj("hospital",Hospital.class);
    }

    /**
     * 获取医院id
     */
    public static long getHospitalId() {
        // getObj returns null when nothing is stored, so this method and the other getters and
        // setters need a hospital saved first.
        return ((Hospital) SpUtils.getObj("hospital", Hospital.class)).getId();
    }

    public static String getHospitalName() {
        return ((Hospital) SpUtils.getObj("hospital",Hospital.class)).getName();
    }

    public static int getHospitalStatus() {
        return ((Hospital) SpUtils.getObj("hospital",Hospital.class)).getStatus();
    }

    public static void setHospitalName(String name) {
        Hospital obj = (Hospital) SpUtils.getObj("hospital", Hospital.class);
        obj.setName(name);
        SpUtils.putObj("hospital",obj);
    }

    public static void setBrandIntroduce(String brandIntroduce) {
        Hospital obj = (Hospital) SpUtils.getObj("hospital", Hospital.class);
        obj.setBrandIntroduce(brandIntroduce);
        SpUtils.putObj("hospital",obj);
    }

    public static void setAvatar(String url) {
        Hospital obj = (Hospital) SpUtils.getObj("hospital", Hospital.class);
        obj.setHeadUrl(url);
        SpUtils.putObj("hospital",obj);
    }
}
