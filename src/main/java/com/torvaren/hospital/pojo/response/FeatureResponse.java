/*
 * Holds one feature record: a key word paired with a value word, plus the record's own id and a
 * hospital id. The constructor sets all four fields at once, and each setter changes one of them
 * later. As a Serializable type with no declared serialVersionUID, it uses the default computed
 * one.
 */
package com.torvaren.hospital.pojo.response;

import java.io.Serializable;

public class FeatureResponse implements Serializable {

    private long id;

    private String valueWord;

    private String keyWord;

    private long hospitalId;

    public FeatureResponse(long id, String valueWord, String keyWord, long hospitalId) {
        this.id = id;
        this.valueWord = valueWord;
        this.keyWord = keyWord;
        this.hospitalId = hospitalId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getValueWord() {
        return valueWord;
    }

    public void setValueWord(String valueWord) {
        this.valueWord = valueWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }
}
