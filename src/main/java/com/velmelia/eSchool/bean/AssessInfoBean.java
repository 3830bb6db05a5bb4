/*
 * Holds an assessor trainee's name, ID number, region text, type text and study photo; it offers
 * only getters, with no setters or constructor arguments.
 */
package com.velmelia.eSchool.bean;

/**
 * 考评员学员信息（memberInfo）
 */
public class AssessInfoBean {
    private String trueName;
    private String idNum;
    private String regionStr;
    private String typeValue;
    private String studyImage;

    public String getTrueName() {
        return trueName;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getRegionStr() {
        return regionStr;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getStudyImage() {
        return studyImage;
    }
}
