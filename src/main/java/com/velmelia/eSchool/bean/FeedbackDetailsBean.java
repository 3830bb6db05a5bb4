/*
 * Pairs one feedback record with the list of its replies; the setter stores the given list itself,
 * so later changes to that list show through getReplyList, and a null list stays null.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackDetailsBean implements Serializable {
    private FeedbackBean feedbackInfo;
    private ArrayList<FeedbackReplyBean> replyList;

    public ArrayList<FeedbackReplyBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(ArrayList<FeedbackReplyBean> replyList) {
        this.replyList = replyList;
    }

    public FeedbackBean getFeedbackInfo() {
        return feedbackInfo;
    }

    public void setFeedbackInfo(FeedbackBean feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
    }
}
