/*
 * A finished class's id and plan title, read-only after parsing.
 */
package com.velmelia.eSchool.bean;

/**
 * 适岗培训已学班级（list），用于选择结业证书
 */
public class PostClassBean {
    private String classID;
    private String planTitle;

    public String getClassID() {
        return classID;
    }

    public String getPlanTitle() {
        return planTitle;
    }
}
