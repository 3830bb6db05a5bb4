/*
 * Serializable photo-capture configuration for video playback: how often and by which method
 * photos are taken at the start of, during and at the end of a video, plus an exam flag. All
 * values are ints whose meanings are listed in the doc comment above.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class ConfArr implements Serializable {

    /**
     * takePhotoType : 0 //拍照需要，0-3秒一张，1-6秒一张
     * takePhotoMethod : 0 //拍照需要，0-笑脸检测，1-随机检测
     * midTakePhotoMethod : 0 //拍照需要，1-不进行拍照，2-随机数拍照（拍照数|距离【示例:2|20】拍照数为随机数，拍照间隔最小值20秒【视觉检测接口3步】）
     * midValue1 : 1    //拍照需要，每本视频期间规定拍照次数
     * midValue2 : 10   //拍照需要，仅在midTakePhotoMethod为随机数拍照有效，两次拍照间隔大于时间（秒）
     * endTakePhoto : 1 // 拍照需要
     */

    private int takePhotoType;
    private int takePhotoMethod;
    private int midTakePhotoMethod;
    private int midValue1;
    /**
     * Seconds between photos; per the doc comment it applies only when midTakePhotoMethod selects
     * random-count capture, e.g. 10 means shots more than 10 seconds apart.
     */
    private int midValue2;
    private int endTakePhoto;
    /**
     * Read only through isExam() and has no setter, so it is filled only by code that writes the
     * field directly.
     */
    private int isExam;


    /**
     * Only exactly 1 counts as true; 0, 2 or any other value gives false.
     */
    public boolean isExam() {
        return isExam == 1;
    }


    public int getTakePhotoType() {
        return takePhotoType;
    }

    public void setTakePhotoType(int takePhotoType) {
        this.takePhotoType = takePhotoType;
    }

    public int getTakePhotoMethod() {
        return takePhotoMethod;
    }

    public void setTakePhotoMethod(int takePhotoMethod) {
        this.takePhotoMethod = takePhotoMethod;
    }

    public int getMidTakePhotoMethod() {
        return midTakePhotoMethod;
    }

    public void setMidTakePhotoMethod(int midTakePhotoMethod) {
        this.midTakePhotoMethod = midTakePhotoMethod;
    }

    public int getMidValue1() {
        return midValue1;
    }

    public void setMidValue1(int midValue1) {
        this.midValue1 = midValue1;
    }

    public int getMidValue2() {
        return midValue2;
    }

    public void setMidValue2(int midValue2) {
        this.midValue2 = midValue2;
    }

    public int getEndTakePhoto() {
        return endTakePhoto;
    }

    public void setEndTakePhoto(int endTakePhoto) {
        this.endTakePhoto = endTakePhoto;
    }
}
