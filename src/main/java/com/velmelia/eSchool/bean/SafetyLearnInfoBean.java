/*
 * Detail view of one safety class: its ConfArr, the class itself, and three SafetyDetailsItemBean
 * parts for the plan, the company and the exam. Each part uses the same item type, so which fields
 * of a given part are filled depends on the data put in.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class SafetyLearnInfoBean implements Serializable {
    /**
     * Held separately from the ConfArr inside classInfo; setting one does not change the other.
     */
    private ConfArr confArr;
    private SafetyClassBean classInfo;
    private SafetyDetailsItemBean classPlan;
    private SafetyDetailsItemBean classCompany;
    private SafetyDetailsItemBean classExam;

    public ConfArr getConfArr() {
        return confArr;
    }

    public void setConfArr(ConfArr confArr) {
        this.confArr = confArr;
    }

    public SafetyClassBean getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(SafetyClassBean classInfo) {
        this.classInfo = classInfo;
    }

    public SafetyDetailsItemBean getClassPlan() {
        return classPlan;
    }

    public void setClassPlan(SafetyDetailsItemBean classPlan) {
        this.classPlan = classPlan;
    }

    public SafetyDetailsItemBean getClassCompany() {
        return classCompany;
    }

    public void setClassCompany(SafetyDetailsItemBean classCompany) {
        this.classCompany = classCompany;
    }

    public SafetyDetailsItemBean getClassExam() {
        return classExam;
    }

    public void setClassExam(SafetyDetailsItemBean classExam) {
        this.classExam = classExam;
    }
}
