/*
 * Carries one record total, iTotalRecords, which is read and written through a getter and setter
 * that keep the lowercase i.
 */
package com.torvaren.hospital.pojo.wrap;

public class BaseWrap {

    private int iTotalRecords;


    public int getiTotalRecords() {
        return iTotalRecords;
    }

    public void setiTotalRecords(int iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }
}
