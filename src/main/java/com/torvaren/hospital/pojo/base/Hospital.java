/*
 * Holds a hospital record as returned by getHospital: identity, contact, location, ranking,
 * status, and an individual's personal and credential details. Every field is a boxed or reference
 * type, so any of them can be null when absent. Each field has a plain getter and setter with no
 * validation or derived values. Implementing Serializable requires every field type to be
 * serializable too, which Long, Integer, String and BigDecimal all are.
 */
package com.torvaren.hospital.pojo.base;

import java.io.Serializable;
import java.math.BigDecimal;

public class Hospital implements Serializable {
    /**
     * Boxed, so it is null until set, and unboxing a null id into a long throws
     * NullPointerException.
     */
    private Long id;
    private String name;
    private String phone;
    private String password;
    private String salt;
    private Long createAt;
    private String address;
    private String headUrl;
    /**
     * BigDecimal keeps exact decimals. Compare values with compareTo, because equals also checks
     * scale and treats 2.0 and 2.00 as different.
     */
    private BigDecimal money;
    private Long updateAt;
    private String carouselPicUrl;
    private String keyWord;
    /**
     * Also a BigDecimal, so the same compareTo rule applies when comparing ranks.
     */
    private BigDecimal rankNumber;
    /**
     * The three region ids are Integer, while queryCarousel takes a primitive long district id, so
     * a null districtId must be checked before unboxing.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer districtId;
    /**
     * Coordinates are kept as text. Double.parseDouble turns them into numbers, throwing
     * NumberFormatException for non-numeric text and NullPointerException for null.
     */
    private String longitude;
    private String latitude;
    private Long sortNumber;
    private String brandIntroduce;
    private Long fatherId;
    private Integer status;
    private String reason;
    /**
     * The fields from here to doctorLevelPic describe an individual: age, years of work, position,
     * identity card with its two pictures, and a level with its picture.
     */
    private Integer age;
    private Integer yearOfWork;
    private String position;
    private String idCard;
    private String idCardPicUp;
    private String idCardPicDown;
    /**
     * doctorLevel is an Integer, and its picture is kept as a separate String in doctorLevelPic.
     */
    private Integer doctorLevel;
    private String doctorLevelPic;
    private String typeOfHospital;

    /**
     * permission and licence sit apart from the other fields, and their accessors are defined
     * last. They behave the same way: plain Strings that stay null until set.
     */
    private String permission;
    private String licence;

    /**
     * Setters store the argument as given, with no null check or validation, and getters return
     * the stored reference.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setUpdateAt(Long updateAt) {
        this.updateAt = updateAt;
    }

    public void setCarouselPicUrl(String carouselPicUrl) {
        this.carouselPicUrl = carouselPicUrl;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setRankNumber(BigDecimal rankNumber) {
        this.rankNumber = rankNumber;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setSortNumber(Long sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setBrandIntroduce(String brandIntroduce) {
        this.brandIntroduce = brandIntroduce;
    }

    public void setFatherId(Long fatherId) {
        this.fatherId = fatherId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setYearOfWork(Integer yearOfWork) {
        this.yearOfWork = yearOfWork;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardPicUp(String idCardPicUp) {
        this.idCardPicUp = idCardPicUp;
    }

    public void setIdCardPicDown(String idCardPicDown) {
        this.idCardPicDown = idCardPicDown;
    }

    public void setDoctorLevel(Integer doctorLevel) {
        this.doctorLevel = doctorLevel;
    }

    public void setDoctorLevelPic(String doctorLevelPic) {
        this.doctorLevelPic = doctorLevelPic;
    }

    public void setTypeOfHospital(String typeOfHospital) {
        this.typeOfHospital = typeOfHospital;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getSalt() {
        return salt;
    }

    public Long getCreateAt() {
        return createAt;
    }

    public String getAddress() {
        return address;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * Returns the stored BigDecimal itself. BigDecimal is immutable, so callers cannot change the
     * record's amount through this reference.
     */
    public BigDecimal getMoney() {
        return money;
    }

    public Long getUpdateAt() {
        return updateAt;
    }

    public String getCarouselPicUrl() {
        return carouselPicUrl;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public BigDecimal getRankNumber() {
        return rankNumber;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public Long getSortNumber() {
        return sortNumber;
    }

    public String getBrandIntroduce() {
        return brandIntroduce;
    }

    public Long getFatherId() {
        return fatherId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getYearOfWork() {
        return yearOfWork;
    }

    public String getPosition() {
        return position;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardPicUp() {
        return idCardPicUp;
    }

    public String getIdCardPicDown() {
        return idCardPicDown;
    }

    public Integer getDoctorLevel() {
        return doctorLevel;
    }

    public String getDoctorLevelPic() {
        return doctorLevelPic;
    }

    public String getTypeOfHospital() {
        return typeOfHospital;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * Like the other getters, this returns null until setLicence has been called.
     */
    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }
}
