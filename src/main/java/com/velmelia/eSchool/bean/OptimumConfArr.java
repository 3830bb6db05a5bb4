/*
 * Holds one plan configuration: a title, a photo type, two mid values and an end flag, each read
 * and written through plain accessors with no range checks.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class OptimumConfArr implements Serializable {
    private String planTitle;

    private int takePhotoType;

    private int midValue1;

    private int midValue2;
    /**
     * All four int settings start at 0 when not set; for endTakePhoto, 0 is the value the comment
     * beside it gives as having no arrival condition.
     */
    private int endTakePhoto;//1到达学训点才可以结束学习0.没有该判断条件

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public int getTakePhotoType() {
        return takePhotoType;
    }

    public void setTakePhotoType(int takePhotoType) {
        this.takePhotoType = takePhotoType;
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
