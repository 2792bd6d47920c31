package com.torvaren.hospital.pojo.request;

/**
 * The fields of AddFeatureRequest plus the id of the feature being edited.
 */
public class EditFeatureRequest extends AddFeatureRequest {
    private long id;

    public EditFeatureRequest(long hospitalId, String keyWord, String valueWord, long id) {
        super(hospitalId, keyWord, valueWord);
        this.id = id;
    }
}
