/*
 * A live room's id, title, cover image and stream address, read-only after parsing. The same shape
 * serves both the list and the detail response.
 */
package com.velmelia.eSchool.bean;

/**
 * 直播间（LIVE_ROOM_LIST 的 list，LIVE_ROOM_INFO 的 data）
 */
public class LiveBean {
    private String roomID;
    private String title;
    private String coverImage;
    private String playUrl;//直播流地址

    public String getRoomID() {
        return roomID;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
