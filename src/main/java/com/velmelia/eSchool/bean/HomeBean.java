/*
 * Home page payload: the module grid, banners, a popup ad, tip texts, the unread count, three
 * article lists and the third-party ad switch. All fields are read-only after parsing.
 * BannerListBean reuses AdBean's fields, NewListBean describes one article row, and ThirdAdSwitch
 * turns its two flags back into a JSON string for storage.
 */
package com.velmelia.eSchool.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据（HOME 接口 data）
 */
public class HomeBean {
    private ArrayList<HomeModuleBean> homeModule;//功能模块
    private List<BannerListBean> bannerList;
    private AdBean dialogAd;//首页弹窗广告
    private String dueCardTips;//证件过期提示
    private String noticeTips;//通知栏文字
    private int unreadMsg;//未读消息数
    private List<NewListBean> newList;//道协资讯
    private List<NewListBean> lawList;//交通法规
    private List<NewListBean> noticeList;//企业公告
    private ThirdAdSwitch thirdAdSwitch;//第三方广告开关

    public ArrayList<HomeModuleBean> getHomeModule() {
        return homeModule;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public AdBean getDialogAd() {
        return dialogAd;
    }

    public String getDueCardTips() {
        return dueCardTips;
    }

    public String getNoticeTips() {
        return noticeTips;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public List<NewListBean> getNewList() {
        return newList;
    }

    public List<NewListBean> getLawList() {
        return lawList;
    }

    public List<NewListBean> getNoticeList() {
        return noticeList;
    }

    public ThirdAdSwitch getThirdAdSwitch() {
        return thirdAdSwitch;
    }

    /**
     * 轮播图：与广告同样的字段
     */
    public static class BannerListBean extends AdBean {

        /**
         * Delegates to AdBean's getAdID, so callers can use either spelling of the id getter.
         */
        public String getAdId() {
            return getAdID();
        }
    }

    /**
     * 文章列表项
     */
    public static class NewListBean {
        private String artID;
        private String title;
        private String desc;
        private String image;
        /**
         * An int count here, whereas NewsRuleBean keeps its view count as a String.
         */
        private int view;//浏览数

        public String getArtID() {
            return artID;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public int getView() {
            return view;
        }
    }

    /**
     * 第三方广告开关，1 为开启。toString 给出 JSON，存入 "thirdAdSwitch" 后由 CEApplication 解析回来。
     */
    public static class ThirdAdSwitch {
        /**
         * Both flags are public fields with no setters or checks; any int is accepted, and only 1
         * is meant as on.
         */
        public int mobile;//移动广告
        public int beizi;//倍孜广告

        @Override
        public String toString() {
            // Built by hand: mobile=1 and beizi=0 give {"mobile":1,"beizi":0}. The key names must
            // match what the reader of the stored string expects.
            return "{\"mobile\":" + mobile + ",\"beizi\":" + beizi + "}";
        }
    }
}
