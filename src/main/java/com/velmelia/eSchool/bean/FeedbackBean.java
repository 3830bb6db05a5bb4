/*
 * A feedback item that is read-only after parsing. It has no setters, so every value comes from
 * the deserialized response. Serializable lets the whole item be passed on.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 意见反馈（feedbackList，详情页的 feedbackInfo）
 */
public class FeedbackBean implements Serializable {
    private String feedbackID;
    private String content;
    private String createTime;
    private int status;//3：已关闭，不能再回复
    private String statusValue;
    /**
     * Returns the response's list as is; this class neither trims it to three nor copies it.
     */
    private ArrayList<String> imageArr;//图片地址，最多显示 3 张

    public String getFeedbackID() {
        return feedbackID;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public ArrayList<String> getImageArr() {
        return imageArr;
    }
}
