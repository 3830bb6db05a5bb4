/*
 * Per-section study configuration for a class. It pairs rule settings such as the real-name check,
 * trigger type and interval, and video recording state and length with the codes that identify the
 * resource, student, section, class and course. Every value, including the numeric ones, is kept
 * as a String. Callers must parse or compare the text themselves and handle null for any key the
 * source omits. It is not Serializable, unlike several sibling beans.
 */
package com.velmelia.eSchool.bean;

public class ClassConfigBean {
    /**
     * realNameAuthentication : 参数解释：0-不需要，1-开启
     * studyHourLimit : 0
     * videoOnHook : 0
     * triggerType : 0
     * triggerValue : 5	//触发后间隔时间(分钟)
     * videoStartFace : 1
     * videoPlayRecord : 1
     * recordVideoState : 0
     * recordVideoTime : 5  //录制时长（秒）
     * resCode : A3313523ED785C38567382C6045BE318
     * studentUserCode : A99960C11A2B18AEA7A77699B5B6C69A
     * sectionCode : B5EA95A0128C4DD13E9D8592635E2106
     * classCode : 853829C5FB540E7044EDD0897A60A409
     * courseCode : E95BD2DA78DD6B2ADD1242B833963AA1
     */

    private String realNameAuthentication;
    private String studyHourLimit;
    private String videoOnHook;
    private String triggerType;
    /**
     * Interval in minutes after a trigger, stored as text; for the sample "5", Integer.parseInt
     * gives 5, which is 300000 ms if a caller converts it to milliseconds.
     */
    private String triggerValue;
    private String videoStartFace;
    private String videoPlayRecord;
    private String recordVideoState;
    /**
     * Recording length in seconds as text; the sample "5" means five seconds, or 5000 ms once
     * parsed and multiplied by 1000.
     */
    private String recordVideoTime;
    /**
     * The identifier codes from here down are opaque strings; this class neither validates their
     * format nor links them to one another.
     */
    private String resCode;
    private String studentUserCode;
    private String sectionCode;
    private String classCode;
    private String courseCode;

    public String getRealNameAuthentication() {
        return realNameAuthentication;
    }

    public void setRealNameAuthentication(String realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }

    public String getStudyHourLimit() {
        return studyHourLimit;
    }

    public void setStudyHourLimit(String studyHourLimit) {
        this.studyHourLimit = studyHourLimit;
    }

    public String getVideoOnHook() {
        return videoOnHook;
    }

    public void setVideoOnHook(String videoOnHook) {
        this.videoOnHook = videoOnHook;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public String getTriggerValue() {
        return triggerValue;
    }

    public void setTriggerValue(String triggerValue) {
        this.triggerValue = triggerValue;
    }

    public String getVideoStartFace() {
        return videoStartFace;
    }

    public void setVideoStartFace(String videoStartFace) {
        this.videoStartFace = videoStartFace;
    }

    public String getVideoPlayRecord() {
        return videoPlayRecord;
    }

    public void setVideoPlayRecord(String videoPlayRecord) {
        this.videoPlayRecord = videoPlayRecord;
    }

    public String getRecordVideoState() {
        return recordVideoState;
    }

    public void setRecordVideoState(String recordVideoState) {
        this.recordVideoState = recordVideoState;
    }

    public String getRecordVideoTime() {
        return recordVideoTime;
    }

    public void setRecordVideoTime(String recordVideoTime) {
        this.recordVideoTime = recordVideoTime;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getStudentUserCode() {
        return studentUserCode;
    }

    public void setStudentUserCode(String studentUserCode) {
        this.studentUserCode = studentUserCode;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }
}
