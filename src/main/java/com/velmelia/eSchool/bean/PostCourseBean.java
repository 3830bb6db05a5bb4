/*
 * A course tree as parsed: each course holds chapters, and each chapter holds videos. Only the
 * chapter carries a local open flag for expand and collapse, and that flag is the only field with
 * a setter.
 */
package com.velmelia.eSchool.bean;

import java.util.ArrayList;

/**
 * 适岗培训课程（data.courseList）：课程 → 章节 → 视频
 */
public class PostCourseBean {
    private String courseID;
    private String courseName;
    private ArrayList<ChapterBean> chapterList;

    public String getCourseID() {
        return courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public ArrayList<ChapterBean> getChapterList() {
        return chapterList;
    }

    /**
     * 章节；open 为列表本地的展开状态
     */
    public static class ChapterBean {
        private String chapterTitle;
        private ArrayList<VideoBean> videoList;

        /**
         * transient keeps the flag out of Java serialization, so every chapter starts collapsed
         * (false).
         */
        private transient boolean open;

        public String getChapterTitle() {
            return chapterTitle;
        }

        public ArrayList<VideoBean> getVideoList() {
            return videoList;
        }

        public boolean isOpen() {
            return open;
        }

        /**
         * This flag is the only mutable state in the tree, and nothing here resets it.
         */
        public void setOpen(boolean open) {
            this.open = open;
        }

        /**
         * 章节下的视频，与视频列表的子项同样字段（videoID、videoTitle、videoIsOver 等）
         */
        public static class VideoBean extends VideoListChildBean {
        }
    }
}
