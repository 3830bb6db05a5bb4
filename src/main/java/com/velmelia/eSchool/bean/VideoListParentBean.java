/*
 * Describes one chapter in a two-level list, holding its video rows in list. list starts empty and
 * getChildBeans falls back to a new empty list if it is set to null. chapterIsOver starts at -1 so
 * an unset state differs from 0 and 1, and the ID and title getters turn null into "".
 */
package com.velmelia.eSchool.bean;

import com.velmelia.eSchool.base.BaseInfo;

import java.util.ArrayList;

public class VideoListParentBean extends BaseInfo {
    public ArrayList<VideoListChildBean> list = new ArrayList<>();
    public String chapterID;
    public String chapterTitle;
    public int chapterIsOver = -1;//0未完成 1完成
    public int parentIndex;//父列表 下标

    public String getChapterID() {
        return chapterID == null ? "" : chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public String getChapterTitle() {
        return chapterTitle == null ? "" : chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getChapterIsOver() {
        return chapterIsOver;
    }

    public void setChapterIsOver(int chapterIsOver) {
        this.chapterIsOver = chapterIsOver;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    /**
     * Reads the field named list. The stored list is returned, so edits change this chapter,
     * except after null was set, when edits go to a throwaway list.
     */
    public ArrayList<VideoListChildBean> getChildBeans() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setChildBeans(ArrayList<VideoListChildBean> list) {
        this.list = list;
    }
}
