/*
 * Serializable record of a driving licence entry: number, class, start and end values, two images
 * and an audit status. Each image has a stored name field and a separate path field, such as
 * drivingImage and drivingImagePath, which are set and read independently. Start and end are kept
 * as year-month-day text as in the doc comment, so any date arithmetic requires parsing first.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class DrivingBean implements Serializable {

    /**
     * auditStatus : 1
     * drivingSecondImage : upload/save/driving/64510a688df4473acb69c4bbd4277ca0.png
     * drivingNum : 123456
     * drivingType : C1
     * drivingStart : 2018-10-25
     * drivingEnd : 2018-10-25
     * drivingImage : upload/save/driving/e39be2cd40a4a9fe7c0d7d48f5c97b65.jpg
     */

    private int auditStatus;
    private String drivingImagePath;
    private String drivingSecondImage;
    private String drivingSecondImagePath;
    /**
     * Stored as a String, so leading zeros in the number survive.
     */
    private String drivingNum;
    private String drivingType;
    /**
     * Kept as text; comparing start and end with compareTo matches date order only while both use
     * the same zero-padded year-month-day layout.
     */
    private String drivingStart;
    private String drivingEnd;
    private String drivingImage;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getDrivingImagePath() {
        return drivingImagePath;
    }

    public void setDrivingImagePath(String drivingImagePath) {
        this.drivingImagePath = drivingImagePath;
    }

    public String getDrivingSecondImagePath() {
        return drivingSecondImagePath;
    }

    public void setDrivingSecondImagePath(String drivingSecondImagePath) {
        this.drivingSecondImagePath = drivingSecondImagePath;
    }

    public String getDrivingNum() {
        return drivingNum;
    }

    public void setDrivingNum(String drivingNum) {
        this.drivingNum = drivingNum;
    }

    public String getDrivingType() {
        return drivingType;
    }

    public void setDrivingType(String drivingType) {
        this.drivingType = drivingType;
    }

    public String getDrivingStart() {
        return drivingStart;
    }

    public void setDrivingStart(String drivingStart) {
        this.drivingStart = drivingStart;
    }

    public String getDrivingEnd() {
        return drivingEnd;
    }

    public void setDrivingEnd(String drivingEnd) {
        this.drivingEnd = drivingEnd;
    }

    public String getDrivingImage() {
        return drivingImage;
    }

    public void setDrivingImage(String drivingImage) {
        this.drivingImage = drivingImage;
    }

    public String getDrivingSecondImage() {
        return drivingSecondImage;
    }

    public void setDrivingSecondImage(String drivingSecondImage) {
        this.drivingSecondImage = drivingSecondImage;
    }
}
