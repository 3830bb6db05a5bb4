/*
 * Holds one user comment with avatar, name, time text, content and a float score, so a half-star
 * value such as 3.5 fits; it is Serializable and read-only.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 服务商的用户评论（commentList）
 */
public class CommentBean implements Serializable {
    private String userHead;
    private String userName;
    private String commentTime;
    private String content;
    private float score;//评分，可为半星

    public String getUserHead() {
        return userHead;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return content;
    }

    public float getScore() {
        return score;
    }
}
