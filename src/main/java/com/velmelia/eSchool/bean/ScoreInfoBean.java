/*
 * A read-only trainee profile with study type and audit status. Serializable lets the whole object
 * be passed to another screen for editing.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 满分/审验学员信息（info），审核不通过时带去修改页
 */
public class ScoreInfoBean implements Serializable {
    private String trueName;
    private String idNum;
    private String studyImage;
    /**
     * A numeric study type. It and studyTypeValue are stored independently and never cross-checked
     * here.
     */
    private int studyType;
    private String studyTypeValue;//含"满分"即满分学习
    private int auditStatus;//1 审核中，2 通过，3 不通过

    public String getTrueName() {
        return trueName;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getStudyImage() {
        return studyImage;
    }

    public int getStudyType() {
        return studyType;
    }

    public String getStudyTypeValue() {
        return studyTypeValue;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
