/*
 * One rating entry with phone, content, time, course type and a float score. Only the score can be
 * changed after parsing, through setScore.
 */
package com.velmelia.eSchool.bean;

/**
 * 平台/课程评价（info、list）
 */
public class EvaBean {
    private String phone;
    private String content;
    private String commentTime;
    private String classType;//课程类型
    private float score;

    public String getPhone() {
        return phone;
    }

    public String getContent() {
        return content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getClassType() {
        return classType;
    }

    public float getScore() {
        return score;
    }

    /**
     * No range is checked here, so setScore stores any value.
     */
    public void setScore(float score) {
        this.score = score;
    }
}
