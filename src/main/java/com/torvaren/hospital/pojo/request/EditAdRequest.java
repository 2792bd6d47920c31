package com.torvaren.hospital.pojo.request;

/**
 * The fields of AddAdRequest plus the id of the advert being edited.
 */
public class EditAdRequest extends AddAdRequest {
    private long id;

    public EditAdRequest(long id, long hospitalId, String title, String content, String picUrl) {
        super(hospitalId, title, content, picUrl);
        this.id = id;
    }
}
