/*
 * A selectable class with its id, code and name, read-only and filled from the response.
 */
package com.velmelia.eSchool.bean;

/**
 * 适岗培训（广州平台）可学班级
 */
public class NewPostClassBean {
    private String classID;
    private String classCode;
    private String className;

    public String getClassID() {
        return classID;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getClassName() {
        return className;
    }
}
