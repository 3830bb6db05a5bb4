/*
 * Event object carrying a complete list of questions.
 */
package com.velmelia.eSchool.bean;

import java.util.ArrayList;

/**
 * 发送全部题目
 */
public class EB_AllQuestioins {
    ArrayList<QuestionBean> list;

    public EB_AllQuestioins(ArrayList<QuestionBean> list) {
        this.list = list;
    }

    public ArrayList<QuestionBean> getList() {
        // A null list yields a new empty list on each call that is not stored, so additions to it
        // are lost.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(ArrayList<QuestionBean> list) {
        this.list = list;
    }
}
