/*
 * Holds one ad, read through getters; only the link and jump type can be changed, and
 * BaseActivity.startAdActivity opens linkUrl unless jumpType is 1 or the link is empty.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 广告（引导页 guideAd、首页弹窗 dialogAd）
 */
public class AdBean implements Serializable {
    private String adID;
    private String title;
    private String imageUrl;
    private String linkUrl;
    private int jumpType;//1：不跳转
    private int playTime;//展示秒数

    public String getAdID() {
        return adID;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getPlayTime() {
        return playTime;
    }
}
