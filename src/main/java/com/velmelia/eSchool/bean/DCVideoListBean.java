/*
 * Three-level video catalogue in which chapters hold sections and sections hold videos, each level
 * exposed as public fields. The nested classes are inner, not static. Creating one with new
 * therefore needs an enclosing instance of the level above, e.g. chapter.new SectionBean().
 */
package com.velmelia.eSchool.bean;

import java.util.List;

public class DCVideoListBean {

    public List<ChapterBean> videoList;

    public class ChapterBean {
        public String chapterName;
        public List<SectionBean> list;

        public class SectionBean {
            public String sectionName;
            public List<VideoBean> list;

            public class VideoBean {
                public int isOver;//是否当前播放完成0-否 1-是 保存到文内的变量- SECTION_VIDEO_LIST
                public String playTime;   //播放时长返回时间长度，单位为秒 - SECTION_VIDEO_DURATION
                public String videoID;
                public String videoTitle;
                public String videoTime;
                public String resourceID;          //HEXPBCFUWSDFTAVYGJVWTQWDD0
                public boolean isWatch;    //该视频是否看过  同一级目录下，有一个为true 则该目录上的isWatch 即为true
                public String basePkID;
            }
        }
    }
}
