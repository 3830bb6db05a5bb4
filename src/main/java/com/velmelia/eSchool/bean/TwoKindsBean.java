/*
 * Bundles one StudentInfoBean with a list of SafetyClassBean entries and an expiry tip string, so
 * a student's profile and those classes travel together as one Serializable object.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TwoKindsBean implements Serializable {

    private StudentInfoBean studentInfo;
    private ArrayList<SafetyClassBean> list;
    /**
     * Plain text kept as given; no parsing happens here.
     */
    private String expireTips;

    public StudentInfoBean getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfoBean studentInfo) {
        this.studentInfo = studentInfo;
    }

    public ArrayList<SafetyClassBean> getList() {
        return list;
    }

    public void setList(ArrayList<SafetyClassBean> list) {
        this.list = list;
    }

    public String getExpireTips() {
        return expireTips;
    }

    public void setExpireTips(String expireTips) {
        this.expireTips = expireTips;
    }
}
