/*
 * Pairs an image resource id with a name for one grid cell; the one-argument constructor leaves
 * name null.
 */
package com.velmelia.eSchool.bean;

/**
 * 便民服务格子：图片资源和名称
 */
public class CivilianBean {
    private int img;
    private String name;

    public CivilianBean(int img) {
        this.img = img;
    }

    public CivilianBean(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
