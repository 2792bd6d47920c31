/*
 * Body for adding an advert. It has no getters, so only serialization reads its fields, and
 * EditAdRequest extends it with an id.
 */
package com.torvaren.hospital.pojo.request;

public class AddAdRequest {
    private long hospitalId;
    private String title;
    private String content;
    private String picUrl;

    public AddAdRequest(long hospitalId, String title, String content, String picUrl) {
        this.hospitalId = hospitalId;
        this.title = title;
        this.content = content;
        this.picUrl = picUrl;
    }
}
