/*
 * Holds the detail of a course video: the current video's info, the list of videos, the class
 * config and the face config, plus flags for photo capture and playback speed. isPhotoVerify
 * decides whether face capture applies for a given class type ID. It reads a different source for
 * each type: the video info, the face config, this bean's own takePhotoType, or the isPhoto flag.
 * The list and info types are non-static inner classes, so each instance belongs to an enclosing
 * VideoDetailBean.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailBean {

    private VideoDetailInfo videoInfo;
    private List<VideoDetailListBean> videoList;
    private ClassConfigBean classConfig;
    //人脸配置
    private ConfArr confArr;

    /**
     * Picks the source of the photo decision from classTypeID. For example, type 4 with
     * isTakePhoto 1 gives true, type 6 with a ConfArr takePhotoType of 2 gives true, type 1 with
     * takePhotoType 0 gives false, and type 3 falls to isPhoto, which is true by default. Types 4,
     * 9 and 801 need videoInfo to be set, and type 6 needs confArr to be set.
     */
    public boolean isPhotoVerify(int classTypeID) {
        switch (classTypeID) {
            case 4:
            case 9:
            case 801:
                // Reads the inner class's private field directly, which Java allows from the
                // enclosing class. Only the value 1 counts as true.
                return videoInfo.isTakePhoto == 1;
            case 6:
                // Uses the ConfArr's own takePhotoType, not this bean's field of the same name.
                return confArr.getTakePhotoType() != 0;
            case 1:
                /*
                  "takePhotoType": 0,//采集方式 0：不采集；1:主动；2:被动；3：被动和主动都采集
                 */
                return takePhotoType != 0;
            default:
                return isPhoto;
        }
    }

    private int takePhotoType;

    public int getTakePhotoType() {
        return takePhotoType;
    }

    public void setTakePhotoType(int takePhotoType) {
        this.takePhotoType = takePhotoType;
    }


    //人脸识别模式：false不采集，true采集
    private boolean isPhoto = true;


    public void setPhoto(boolean photo) {
        isPhoto = photo;
    }

    public ClassConfigBean getClassConfig() {
        return classConfig;
    }

    public ConfArr getConfArr() {
        return confArr;
    }

    public void setConfArr(ConfArr confArr) {
        this.confArr = confArr;
    }

    private boolean speedSwitch;

    public boolean isSpeedSwitch() {
        return speedSwitch;
    }

    public void setSpeedSwitch(boolean speedSwitch) {
        this.speedSwitch = speedSwitch;
    }

    public VideoDetailInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoDetailInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public List<VideoDetailListBean> getVideoList() {
        // When the list is null, the caller gets a new empty list that is not stored in the bean,
        // so adding items to it does not change this bean.
        return videoList == null ? new ArrayList<>() : videoList;
    }

    public void setVideoList(List<VideoDetailListBean> videoList) {
        this.videoList = videoList;
    }

    //课程列表
    public class VideoDetailListBean {
        String videoID;
        String videoTitle;
        String isOver;//是否完成,1:是,0:否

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

        public String getIsOver() {
            return isOver;
        }

        public void setIsOver(String isOver) {
            this.isOver = isOver;
        }
    }

    //课程信息
    public class VideoDetailInfo {

        private String videoID;
        private int videoChapter;//章
        private String videoTitle;//课程名称
        private String videoUrl;//视频地址
        private String videoImage;//课程图片
        private int videoTime;//课程时间
        private int videoView;//观看次数
        private int isOver;//是否完成,1:是,0:否
        private int videoPlayTime;//已学习时间
        private int gatherTime;//采集时间
        private String securityToken;
        private String videoDesc;
        private String videoCode;
        private String accessKeyId;
        private String accessKeySecret;
        /**
         * An int flag for whether to take photos. isTakePhoto() treats only 1 as true, so any
         * other value reads as false.
         */
        private int isTakePhoto;//是否采集人脸:0:否,1:是

        public boolean isTakePhoto() {
            return isTakePhoto == 1;
        }

        /**
         * Returns the stored list directly with no null fallback, unlike getVideoList.
         */
        public List<PlayUrl> getPlayUrlArr() {
            return playUrlArr;
        }

        public String getVideoCode() {
            return videoCode;
        }

        public void setVideoCode(String videoCode) {
            this.videoCode = videoCode;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getVideoDesc() {
            return videoDesc;
        }

        public void setVideoDesc(String videoDesc) {
            this.videoDesc = videoDesc;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public int getGatherTime() {
            return gatherTime;
        }

        public void setGatherTime(int gatherTime) {
            this.gatherTime = gatherTime;
        }

        public int getVideoPlayTime() {
            return videoPlayTime;
        }

        public void setVideoPlayTime(int videoPlayTime) {
            this.videoPlayTime = videoPlayTime;
        }

        public int getIsOver() {
            return isOver;
        }

        public void setIsOver(int isOver) {
            this.isOver = isOver;
        }

        public String getVideoID() {
            return videoID;
        }

        public void setVideoID(String videoID) {
            this.videoID = videoID;
        }

        public int getVideoChapter() {
            return videoChapter;
        }

        public void setVideoChapter(int videoChapter) {
            this.videoChapter = videoChapter;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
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

        public int getVideoView() {
            return videoView;
        }

        public void setVideoView(int videoView) {
            this.videoView = videoView;
        }

        private List<PlayUrl> playUrlArr;

        /**
         * Pairs a quality string with a playurl string in public fields that have no accessors.
         */
        public class PlayUrl implements Serializable {
            public String quality;
            public String playurl;
        }
    }
}
