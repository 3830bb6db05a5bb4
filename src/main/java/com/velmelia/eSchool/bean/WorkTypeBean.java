/*
 * Serializable holder of a student's type data: an ID, a type and its value, a validity string, an
 * audit status kept as a String and an array of not-passed reasons. Plain accessors only; nothing
 * is validated or derived.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class WorkTypeBean implements Serializable {

    private String studentID;
    private String studentType;
    /**
     * Starts as an empty string, so getStudentTypeValue returns non-null until a caller explicitly
     * sets null.
     */
    private String studentTypeValue = "";
    private String workValid;
    private String auditStatus;
    /**
     * The array is stored and returned by reference, so editing its elements changes what this
     * bean holds.
     */
    private String[] noPassReason;

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getStudentType() {
        return studentType;
    }

    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }

    public String getStudentTypeValue() {
        return studentTypeValue;
    }

    public void setStudentTypeValue(String studentTypeValue) {
        this.studentTypeValue = studentTypeValue;
    }

    public String getWorkValid() {
        return workValid;
    }

    public void setWorkValid(String workValid) {
        this.workValid = workValid;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String[] getNoPassReason() {
        return noPassReason;
    }

    public void setNoPassReason(String[] noPassReason) {
        this.noPassReason = noPassReason;
    }
}
