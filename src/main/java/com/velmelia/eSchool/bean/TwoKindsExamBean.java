/*
 * Holds one exam's settings as plain fields. The category, question type, question count, full
 * marks and pass score are stored as strings. The capture interval, total minutes and photo method
 * are ints. Callers must parse the string fields before comparing scores or counting questions.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class TwoKindsExamBean implements Serializable {

    private String examType;
    /**
     * The codes are strings such as "1", so compare them with equals rather than ==.
     */
    private String twoKindsType;//"1":客运,"2":货运,"3":危险品
    /**
     * The codes are stored in a String even though the comment lists them as bare digits, so "1"
     * and 1 are not interchangeable here.
     */
    private String questionType;//1单选题2判断题3.复选题
    /**
     * Stored as a string; parse it before using it as a count.
     */
    private String questionNum;//对应题目数量
    private int gatherTime;//采集间隔
    private int examMinuteTime;//总考试时间
    private String examFullMarks;//考试满分
    private String examPassScore;//考试及格分
    /**
     * An int with no meaning defined in this class; it is only stored and returned.
     */
    private int takePhotoMethod;

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public int getTakePhotoMethod() {
        return takePhotoMethod;
    }

    public void setTakePhotoMethod(int takePhotoMethod) {
        this.takePhotoMethod = takePhotoMethod;
    }

    public int getGatherTime() {
        return gatherTime;
    }

    public void setGatherTime(int gatherTime) {
        this.gatherTime = gatherTime;
    }

    public String getTwoKindsType() {
        return twoKindsType;
    }

    public void setTwoKindsType(String twoKindsType) {
        this.twoKindsType = twoKindsType;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public int getExamMinuteTime() {
        return examMinuteTime;
    }

    public void setExamMinuteTime(int examMinuteTime) {
        this.examMinuteTime = examMinuteTime;
    }

    public String getExamFullMarks() {
        return examFullMarks;
    }

    public void setExamFullMarks(String examFullMarks) {
        this.examFullMarks = examFullMarks;
    }

    public String getExamPassScore() {
        return examPassScore;
    }

    public void setExamPassScore(String examPassScore) {
        this.examPassScore = examPassScore;
    }
}
