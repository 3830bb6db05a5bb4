/*
 * Immutable menu entry set once in the constructor: a drawable resource id and its label.
 */
package com.velmelia.eSchool.bean;

/**
 * 我的页菜单项：图标资源和名称
 */
public class MineMenuBean {
    private int iconId;
    private String name;

    public MineMenuBean(int iconId, String name) {
        this.iconId = iconId;
        this.name = name;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }
}
