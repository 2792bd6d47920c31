package com.torvaren.hospital.pojo.request;

/**
 * The fields of AddDoctorRequest plus the id of the doctor being edited.
 */
public class EditDoctorRequest extends AddDoctorRequest {
    private long id;

    public EditDoctorRequest(long id, long hospitalId, String name, String hospitalName, String position, int doctorLevel, String remark, String headUrl, int workOfYear) {
        super(hospitalId, name, hospitalName, position, doctorLevel, remark, headUrl, workOfYear);
        this.id = id;
    }
}
