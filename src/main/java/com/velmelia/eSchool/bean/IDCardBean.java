/*
 * Holds an identity card submission: name, ID number, sex, front and back images each kept as a
 * value plus a separate path, city and region, the card's validity start and end dates, and an
 * audit status. All fields go through plain accessors without checks. The dates stay strings, so
 * parsing or comparing them needs a conversion first.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class IDCardBean implements Serializable {
    private String trueName;
    private String idNum;
    private String sex;
    private String frontImage;
    /**
     * frontImage and frontImagePath are separate fields, as are contraryImage and
     * contraryImagePath; setting one of a pair leaves the other unchanged.
     */
    private String frontImagePath;
    private String contraryImage;
    private String contraryImagePath;
    private String cityID;
    private String region;
    /**
     * auditStatus starts at 0, which the code list beside it gives as not audited, so a bean whose
     * status was never set reads as unaudited.
     */
    private int auditStatus;//0未审核1待审核2已通过3未通过
    private String credStartDate;
    private String credEndDate;

    public String getCredStartDate() {
        return credStartDate;
    }

    public void setCredStartDate(String credStartDate) {
        this.credStartDate = credStartDate;
    }

    public String getCredEndDate() {
        return credEndDate;
    }

    public void setCredEndDate(String credEndDate) {
        this.credEndDate = credEndDate;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFrontImagePath() {
        return frontImagePath;
    }

    public void setFrontImagePath(String frontImagePath) {
        this.frontImagePath = frontImagePath;
    }

    public String getContraryImagePath() {
        return contraryImagePath;
    }

    public void setContraryImagePath(String contraryImagePath) {
        this.contraryImagePath = contraryImagePath;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public String getContraryImage() {
        return contraryImage;
    }

    public void setContraryImage(String contraryImage) {
        this.contraryImage = contraryImage;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

}
