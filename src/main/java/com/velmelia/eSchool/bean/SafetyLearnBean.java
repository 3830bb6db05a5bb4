/*
 * Top-level learning response: a ConfArr, the list of classes as SafetyClassBean and the student's
 * information. Serializing it succeeds only if ConfArr and StudentInfoBean instances are also
 * Serializable.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SafetyLearnBean implements Serializable {
    private ConfArr confArr;
    /**
     * Null until set; nothing here creates an empty list.
     */
    private ArrayList<SafetyClassBean> classList;
    private StudentInfoBean studentInfo;

    public ConfArr getConfArr() {
        return confArr;
    }

    public void setConfArr(ConfArr confArr) {
        this.confArr = confArr;
    }

    public ArrayList<SafetyClassBean> getClassList() {
        return classList;
    }

    public void setClassList(ArrayList<SafetyClassBean> classList) {
        this.classList = classList;
    }

    public StudentInfoBean getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfoBean studentInfo) {
        this.studentInfo = studentInfo;
    }
}
