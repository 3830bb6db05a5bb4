/*
 * Details of one video for playback: identifiers, title, cover image, total and played time,
 * completion and photo-taking flags, and a list of play URLs typed by VideoDetailBean's nested
 * PlayUrl. Progress is held twice, as the int videoPlayTime and as the String playTime. The two
 * are set independently, and nothing here keeps them in step.
 */
package com.velmelia.eSchool.bean;

import java.util.List;

public class DCVideoInfoBean {
    private int isTakePhoto;
    private int isOver;
    private String videoID;
    private String videoTitle;
    private String videoImage;
    private String videoCcid;
    private int videoTime;
    private int videoPlayTime;
    private String playTime;
    private String videoView;
    private String videoChapter;
    private String videoChapterTitle;

    private List<VideoDetailBean.VideoDetailInfo.PlayUrl> playUrlArr;

    /**
     * Returns the stored list without copying it, and null if it was never filled.
     */
    public List<VideoDetailBean.VideoDetailInfo.PlayUrl> getPlayUrlArr() {
        return playUrlArr;
    }

    /**
     * Exactly 1 means true; any other value, including the default 0, gives false.
     */
    public boolean isTakePhoto() {
        return isTakePhoto == 1;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoCcid() {
        return videoCcid;
    }

    public void setVideoCcid(String videoCcid) {
        this.videoCcid = videoCcid;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }


    /**
     * Returned raw as an int rather than a boolean, unlike isTakePhoto, so callers compare the
     * value themselves.
     */
    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public int getVideoPlayTime() {
        return videoPlayTime;
    }

    public void setVideoPlayTime(int videoPlayTime) {
        this.videoPlayTime = videoPlayTime;
    }

}
