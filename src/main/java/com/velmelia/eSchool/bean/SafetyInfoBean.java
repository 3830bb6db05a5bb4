/*
 * A trainee profile of name, id number, region, company, type label and photo address, all
 * read-only Strings taken from the response.
 */
package com.velmelia.eSchool.bean;

/**
 * 三类人员、适岗培训学员信息（data）
 */
public class SafetyInfoBean {
    private String trueName;
    private String idNum;
    private String region;
    private String companyName;
    private String typeValue;
    private String image;//学员照片

    public String getTrueName() {
        return trueName;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getRegion() {
        return region;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getImage() {
        return image;
    }
}
