/*
 * A trainee profile with name, id number, region, type label and study photo address, all Strings
 * that are read-only after parsing.
 */
package com.velmelia.eSchool.bean;

/**
 * 两类人员学员信息（studentInfo）
 */
public class TwoKindsInfoBean {
    private String trueName;
    private String idNum;
    private String region;
    private String typeValue;
    private String studyImage;

    public String getTrueName() {
        return trueName;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getRegion() {
        return region;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getStudyImage() {
        return studyImage;
    }
}
