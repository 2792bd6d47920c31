package com.torvaren.hospital.pojo.request;

public class EditFeatureRequest {
    private long hospitalId;
    private String keyWord;
    private String valueWord;
    private long id;

    public EditFeatureRequest(long hospitalId, String keyWord, String valueWord, long id) {
        this.hospitalId = hospitalId;
        this.keyWord = keyWord;
        this.valueWord = valueWord;
        this.id = id;
    }
}
