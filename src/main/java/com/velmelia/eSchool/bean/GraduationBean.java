/*
 * Holds the fields shown on a completion record: image, name, credential number, work type, cycle
 * stage, study time and a pass flag. Except for getCompleteImage, each getter turns null into an
 * empty string, so callers can put the value into text without a null check.
 */
package com.velmelia.eSchool.bean;

public class GraduationBean {
    String completeImage;
    String trueName;
    String credNum;
    String workType;
    String cycleStage;
    String studyTime;
    /**
     * ispass starts as "是" (yes), so a bean never given setIspass reports passed; setIspass(null)
     * makes the getter return an empty string.
     */
    String ispass="是";

    /**
     * completeImage has no setter, so this getter returns null unless the field is filled inside
     * this class or by reflection.
     */
    public String getCompleteImage() {
        return completeImage;
    }


    public String getTrueName() {
        return trueName == null ? "" : trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getCredNum() {
        return credNum == null ? "" : credNum;
    }

    public void setCredNum(String credNum) {
        this.credNum = credNum;
    }

    public String getWorkType() {

        return workType == null ? "" : workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getCycleStage() {
        return cycleStage == null ? "" : cycleStage;
    }

    public void setCycleStage(String cycleStage) {
        this.cycleStage = cycleStage;
    }

    public String getStudyTime() {
        return studyTime == null ? "" : studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getIspass() {
        return ispass == null ? "" : ispass;
    }

    public void setIspass(String ispass) {
        this.ispass = ispass;
    }
}
