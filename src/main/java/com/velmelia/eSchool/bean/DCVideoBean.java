/*
 * Groups the data for playing one video: its photo-capture settings in ConfArr, details of the
 * current video, the list of related videos and a speed switch. It only stores references.
 * speedSwitch reads false until set, and the other three fields stay null.
 */
package com.velmelia.eSchool.bean;

import java.util.ArrayList;

public class DCVideoBean {
    private ConfArr confArr;
    private DCVideoInfoBean videoInfo;
    private ArrayList<DCVideoItemBean> videoList;
    private boolean speedSwitch;


    public boolean isSpeedSwitch() {
        return speedSwitch;
    }

    public void setSpeedSwitch(boolean speedSwitch) {
        this.speedSwitch = speedSwitch;
    }

    public ConfArr getConfArr() {
        return confArr;
    }

    public void setConfArr(ConfArr confArr) {
        this.confArr = confArr;
    }

    public DCVideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(DCVideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public ArrayList<DCVideoItemBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<DCVideoItemBean> videoList) {
        this.videoList = videoList;
    }
}
