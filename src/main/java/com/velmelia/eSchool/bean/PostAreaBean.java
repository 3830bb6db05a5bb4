/*
 * One practice area: its type key, display name and question count, read-only after parsing.
 */
package com.velmelia.eSchool.bean;

/**
 * 适岗专项练习的一个区域分类（areaList），与 PostChoiceBean 对应
 */
public class PostAreaBean {
    private String areaType;
    private String areaName;
    private int count;//题数

    public String getAreaType() {
        return areaType;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCount() {
        return count;
    }
}
