/*
 * Serializable record for one part of a safety-training plan, holding plan, company and exam ids,
 * a title, a pass score kept as text, an exam time and a rate. Unlike SafetyClassBean, the rate is
 * returned exactly as stored with no cap.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class SafetyDetailsItemBean implements Serializable {
    private String planID;
    private String classCompanyID;
    private String classExamID;
    private String title;
    /**
     * Kept as a string, so any numeric comparison needs the caller to parse it first.
     */
    private String passScore;
    /**
     * An int that is 0 until set; nothing here records its unit.
     */
    private int examTime;
    private double rate;

    public String getPlanID() {
        return planID;
    }

    public void setPlanID(String planID) {
        this.planID = planID;
    }

    public String getClassCompanyID() {
        return classCompanyID;
    }

    public void setClassCompanyID(String classCompanyID) {
        this.classCompanyID = classCompanyID;
    }

    public String getClassExamID() {
        return classExamID;
    }

    public void setClassExamID(String classExamID) {
        this.classExamID = classExamID;
    }

    public int getExamTime() {
        return examTime;
    }

    public void setExamTime(int examTime) {
        this.examTime = examTime;
    }

    public String getPassScore() {
        return passScore;
    }

    public void setPassScore(String passScore) {
        this.passScore = passScore;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
