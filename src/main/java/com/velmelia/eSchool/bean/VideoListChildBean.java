/*
 * Describes one video row in a two-level chapter and video list. parentIndex and childIndex record
 * its position in the parent and child lists, and the watch flags and times track progress. The ID
 * and title getters turn null into "", so callers can use them without null checks. The public
 * fields and the accessors refer to the same values.
 */
package com.velmelia.eSchool.bean;

import com.velmelia.eSchool.base.BaseInfo;

public class VideoListChildBean extends BaseInfo {
    public String videoID;
    public String videoTitle;
    public String videoImage;
    /**
     * Starts at -1, so a row whose status was never set can be told apart from 0 (not done) and 1
     * (done).
     */
    public int videoIsOver = -1;//是否完成,1:是,0:否
    public boolean videoIsWatch;//视频加锁 状态判断
    public int childIndex;//列表index
    public int parentIndex;//列表index
    /**
     * Stored as an int; no unit conversion happens here.
     */
    public int videoAllTime; //video 总时长
    public int videoPlayTime; //已学习时间
    /**
     * A separate flag from videoIsWatch. isWatch() and setWatch read and write this field only,
     * and a public field and a method may share the name isWatch in Java.
     */
    public boolean isWatch;

    public boolean isWatch() {
        return isWatch;
    }

    public void setWatch(boolean watch) {
        isWatch = watch;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public boolean isVideoIsWatch() {
        return videoIsWatch;
    }

    public void setVideoIsWatch(boolean videoIsWatch) {
        this.videoIsWatch = videoIsWatch;
    }

    public String getVideoID() {
        return videoID == null ? "" : videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoTitle() {
        return videoTitle == null ? "" : videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public int getVideoIsOver() {
        return videoIsOver;
    }

    public void setVideoIsOver(int videoIsOver) {
        this.videoIsOver = videoIsOver;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public int getVideoAllTime() {
        return videoAllTime;
    }

    public void setVideoAllTime(int videoAllTime) {
        this.videoAllTime = videoAllTime;
    }

    public int getVideoPlayTime() {
        return videoPlayTime;
    }

    public void setVideoPlayTime(int videoPlayTime) {
        this.videoPlayTime = videoPlayTime;
    }
}
