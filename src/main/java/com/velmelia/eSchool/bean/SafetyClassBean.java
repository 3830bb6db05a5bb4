/*
 * Serializable record for one safety-training class: ids, title, time range, video content, a tip
 * for not-yet-studied classes, progress rates and status flags. Two getters hold rules: the
 * progress rates are capped at 1, and isExam falls back to true when no ConfArr is attached.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class SafetyClassBean implements Serializable {
    private String classID;
    private String planID;
    private String title;
    private String startTime;
    private String endTime;
    private String videoContent;
    /**
     * Like the other string fields, left null until a setter is called; no getter here supplies a
     * default for it.
     */
    private String notStudyTips;
    /**
     * 视频学习进度
     */
    private double videoRate;
    /**
     * 考试进度
     */
    private double examRate;
    /**
     * 是否学习完毕
     */
    private boolean isComplete;
    /**
     * 是否签到
     */
    private boolean isSignature;
    /**
     * 是否学习
     */
    private boolean isStudy;
    /**
     * 是否需要考试
     */
    private ConfArr confArr;

    /**
     * There is no getter for confArr; callers reach it only through isExam.
     */
    public void setConfArr(ConfArr confArr) {
        this.confArr = confArr;
    }

    /**
     * Asks the attached ConfArr whether an exam applies; with no ConfArr set, the class is treated
     * as needing an exam.
     */
    public boolean isExam() {//true = 需要考试
        if (confArr != null) {
            return confArr.isExam();
        }
        return true;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public boolean isSignature() {
        return isSignature;
    }

    public void setSignature(boolean signature) {
        isSignature = signature;
    }

    public boolean isStudy() {
        return isStudy;
    }

    public void setStudy(boolean study) {
        isStudy = study;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public String getPlanID() {
        return planID;
    }

    public void setPlanID(String planID) {
        this.planID = planID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Caps the rate at 1 and stores the capped value back in the field, so a raw 1.25 is returned,
     * and kept, as 1.0; values below 0 are returned unchanged.
     */
    public double getVideoRate() {
        if (videoRate > 1) {
            videoRate = 1;
        }
        return videoRate;
    }

    public void setVideoRate(double videoRate) {
        this.videoRate = videoRate;
    }

    /**
     * Applies the same cap as getVideoRate, writing the capped value back: an exam rate of 3.0
     * becomes 1.0.
     */
    public double getExamRate() {
        if (examRate > 1) {
            examRate = 1;
        }
        return examRate;
    }

    public void setExamRate(double examRate) {
        this.examRate = examRate;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public String getNotStudyTips() {
        return notStudyTips;
    }

    public void setNotStudyTips(String notStudyTips) {
        this.notStudyTips = notStudyTips;
    }

}
