/*
 * One home-grid module. type and name have setters, so blank filler entries (type 0) can be built
 * locally to complete a grid row.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 首页功能模块（homeModule）；type 0 是补齐网格的空白项
 */
public class HomeModuleBean implements Serializable {
    private int type;
    private String name;
    private String link;//type 2 的学习地址

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }
}
