/*
 * Holds the result of a submitted exam: score, pass mark, right and wrong counts, and a status
 * that decides how tips is shown. Every field except tips has a setter, so a result can be
 * assembled locally as well as read from a response. Serializable lets the whole result be passed
 * on as one object.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 交卷结果（SAVE_EXAM 的 data；满分学习考试在本地生成）
 */
public class ExamResultBean implements Serializable {
    private int examScore;
    /**
     * The pass mark is a double while examScore is an int, so comparing them mixes int and double.
     */
    private double passScore;//及格分
    private int rightNum;
    private int wrongNum;
    private int status;//1：tips 以弹窗提示，其他以 toast 提示
    private String tips;

    public int getExamScore() {
        return examScore;
    }

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public double getPassScore() {
        return passScore;
    }

    public void setPassScore(double passScore) {
        this.passScore = passScore;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTips() {
        return tips;
    }
}
