/*
 * Read-only, serializable record of a coach application profile: identity, school, city and audit
 * outcome. It has getters but no setters or constructor. Its fields can therefore only be filled
 * by something that writes private fields directly, such as reflection. Built with new, every
 * String reads null and every int reads 0.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class CoachInfoBean implements Serializable {

    /**
     * auditStatus : 3
     * schoolNo : 18041804020
     * sex : 男
     * cityValue : 简阳市
     * coachNo : 371
     * noPassReason :
     * coachType : 3
     * studyImg :
     * cityID : 512096
     */

    private String idNum;
    /**
     * An int here, whereas CertificateBean keeps its audit status as a String, so values cannot be
     * compared across the two without conversion.
     */
    private int auditStatus;
    private String schoolNo;
    private String sex;
    private String cityValue;    //名称
    private String trueName;    //姓名
    private String schoolName;    //学校的名称
    private String coachNo;
    private String noPassReason;    //未审核通过的原因
    private int coachType;
    private String studyImg;    //学车证照片
    private int cityID;    //城市的ID号

    public String getIdNum() {
        return idNum;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getSex() {
        return sex;
    }

    public String getCoachNo() {
        return coachNo;
    }

    public int getCoachType() {
        return coachType;
    }

    public int getCityID() {
        return cityID;
    }

    public String getCityValue() {
        return cityValue;
    }

    public String getSchoolNo() {
        return schoolNo;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStudyImg() {
        return studyImg;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getNoPassReason() {
        return noPassReason;
    }
}
