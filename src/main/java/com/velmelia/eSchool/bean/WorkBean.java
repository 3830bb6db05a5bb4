/*
 * Serializable record of a person's work details: name, sex, a number, an awarding organisation,
 * two image pairs, a list of work types with a separate value string, a validity string, an audit
 * status and province, city, region and name fields. Nothing is computed or checked. Each setter
 * stores its argument as given and each getter returns it unchanged, so any link between related
 * fields (for example, an image and its path, or the workType list and workTypeValue) has to be
 * kept in step by the caller.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkBean implements Serializable {

    private String trueName;
    private String sex;
    private String workNum;
    private String awardOrganize;
    /**
     * Each image is held as two independent strings, workImage with workImagePath and studyImage
     * with studyImagePath; setting one does not touch the other.
     */
    private String workImage;
    private String workImagePath;
    private String studyImage;
    private String studyImagePath;
    /**
     * The list reference is stored directly, with no copy, so changes the caller makes to it later
     * are visible through getWorkType.
     */
    private ArrayList<String> workType;
    private String workTypeValue;
    private String workValid;
    /**
     * Integer status that starts at 0 until setAuditStatus is called; unlike the String fields, it
     * can never be null.
     */
    private int auditStatus = 0;
    private String workProvinceID;
    private String workCityID;
    private String workRegion;
    private String workName;

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getWorkNum() {
        return workNum;
    }

    public void setWorkNum(String workNum) {
        this.workNum = workNum;
    }

    public String getAwardOrganize() {
        return awardOrganize;
    }

    public void setAwardOrganize(String awardOrganize) {
        this.awardOrganize = awardOrganize;
    }

    public String getWorkImage() {
        return workImage;
    }

    public void setWorkImage(String workImage) {
        this.workImage = workImage;
    }

    public String getWorkImagePath() {
        return workImagePath;
    }

    public void setWorkImagePath(String workImagePath) {
        this.workImagePath = workImagePath;
    }

    public String getStudyImage() {
        return studyImage;
    }

    public void setStudyImage(String studyImage) {
        this.studyImage = studyImage;
    }

    public String getStudyImagePath() {
        return studyImagePath;
    }

    public void setStudyImagePath(String studyImagePath) {
        this.studyImagePath = studyImagePath;
    }

    public ArrayList<String> getWorkType() {
        return workType;
    }

    public void setWorkType(ArrayList<String> workType) {
        this.workType = workType;
    }

    public String getWorkTypeValue() {
        return workTypeValue;
    }

    public void setWorkTypeValue(String workTypeValue) {
        this.workTypeValue = workTypeValue;
    }

    public String getWorkValid() {
        return workValid;
    }

    public void setWorkValid(String workValid) {
        this.workValid = workValid;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getWorkProvinceID() {
        return workProvinceID;
    }

    public void setWorkProvinceID(String workProvinceID) {
        this.workProvinceID = workProvinceID;
    }

    public String getWorkCityID() {
        return workCityID;
    }

    public void setWorkCityID(String workCityID) {
        this.workCityID = workCityID;
    }

    public String getWorkRegion() {
        return workRegion;
    }

    public void setWorkRegion(String workRegion) {
        this.workRegion = workRegion;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }


}
