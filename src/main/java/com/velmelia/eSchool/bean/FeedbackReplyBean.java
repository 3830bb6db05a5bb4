/*
 * One reply in a feedback thread, read-only after parsing. operatorType tells the user's own
 * replies apart from others.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 反馈的一条回复（replyList）
 */
public class FeedbackReplyBean implements Serializable {
    private String content;
    private String createTime;
    private int operatorType;//1：用户本人
    /**
     * Image addresses for this reply, returned as the same list object held here.
     */
    private ArrayList<String> imageArr;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public ArrayList<String> getImageArr() {
        return imageArr;
    }
}
