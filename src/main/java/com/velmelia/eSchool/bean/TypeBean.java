/*
 * A generic option. Its constructors let callers set id and name, name only, or index and name;
 * any field left unset stays null or 0.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 选项：id + 名称（学员类型、车辆类型等基础配置，也用于本地的选择列表）。
 * 只按序号区分的选项用 index。
 */
public class TypeBean implements Serializable {
    private String id;
    private String name;
    /**
     * index has no setter and only the index constructor sets it, so all other instances report 0.
     */
    private int index;

    public TypeBean() {
    }

    public TypeBean(String name) {
        this.name = name;
    }

    public TypeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public TypeBean(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }
}
