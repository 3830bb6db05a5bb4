/*
 * Groups the questions of one exercise category under a choice type and a name, adding them one at
 * a time. Unlike the other beans here it is not Serializable.
 */
package com.velmelia.eSchool.bean;

import java.util.ArrayList;

public class SpecialExerciseBean {
    /**
     * Created empty at construction, so getCount starts at 0 and addQuestionBean never meets a
     * null list.
     */
    private ArrayList<QuestionBean> questionBeans = new ArrayList<>();

    private int questionChoiceType;
    private String name;

    public SpecialExerciseBean() {
    }

    public SpecialExerciseBean(int questionChoiceType, String name) {
        this.questionChoiceType = questionChoiceType;
        this.name = name;
    }

    public int getQuestionChoiceType() {
        return questionChoiceType;
    }

    public void setQuestionChoiceType(int questionChoiceType) {
        this.questionChoiceType = questionChoiceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Counts the questions added so far; duplicates and null entries are counted as well.
     */
    public int getCount() {
        return questionBeans.size();
    }

    public void addQuestionBean(QuestionBean questionBean) {
        questionBeans.add(questionBean);
    }

    /**
     * Returns the live list, so changes made through it also change getCount.
     */
    public ArrayList<QuestionBean> getQuestionBeans() {
        return questionBeans;
    }
}
