/*
 * Body for adding a key and value feature of a hospital. EditFeatureRequest adds the id as the
 * last constructor argument.
 */
package com.torvaren.hospital.pojo.request;

public class AddFeatureRequest {
    private long hospitalId;
    private String keyWord;
    private String valueWord;

    public AddFeatureRequest(long hospitalId, String keyWord, String valueWord) {
        this.hospitalId = hospitalId;
        this.keyWord = keyWord;
        this.valueWord = valueWord;
    }
}
