package com.torvaren.hospital.pojo.request;

public class EditAdRequest {
    private long id;
    private long hospitalId;
    private String title;
    private String content;
    private String picUrl;

    public EditAdRequest(long id, long hospitalId, String title, String content, String picUrl) {
        this.id = id;
        this.hospitalId = hospitalId;
        this.title = title;
        this.content = content;
        this.picUrl = picUrl;
    }
}
