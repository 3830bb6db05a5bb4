/*
 * Holds one title and description pair, with no setters or constructor to fill it.
 */
package com.velmelia.eSchool.bean;

/**
 * 考评员结业项（completeList 的一行）
 */
public class AssessComplete {
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
