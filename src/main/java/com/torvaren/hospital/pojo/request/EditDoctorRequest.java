package com.torvaren.hospital.pojo.request;

public class EditDoctorRequest {
    private long id;
    private long hospitalId;
    private String name;
    private String hospitalName;
    private String position;
    private int doctorLevel;
    private String remark;
    private String headUrl;
    private int workOfYear;

    public EditDoctorRequest(long id, long hospitalId, String name, String hospitalName, String position, int doctorLevel, String remark, String headUrl, int workOfYear) {
        this.id = id;
        this.hospitalId = hospitalId;
        this.name = name;
        this.hospitalName = hospitalName;
        this.position = position;
        this.doctorLevel = doctorLevel;
        this.remark = remark;
        this.headUrl = headUrl;
        this.workOfYear = workOfYear;
    }
}
