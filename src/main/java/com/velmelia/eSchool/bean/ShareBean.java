/*
 * Immutable share option set once in the constructor: a drawable resource id and its label.
 */
package com.velmelia.eSchool.bean;

/**
 * 分享弹窗的一项：图标资源和名称
 */
public class ShareBean {
    private int img;
    private String text;

    public ShareBean(int img, String text) {
        this.img = img;
        this.text = text;
    }

    public int getImg() {
        return img;
    }

    public String getText() {
        return text;
    }
}
