/*
 * Holds the same five trainee fields as AssessInfoBean in a separate type, offering only getters.
 */
package com.velmelia.eSchool.bean;

/**
 * 网约车、危化品学员信息（info）
 */
public class CarHailInfoBean {
    private String trueName;
    private String idNum;
    private String regionStr;
    private String typeValue;
    private String studyImage;//学习照片，空时需先上传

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
