/*
 * An article row that is read-only after parsing. view is a String here, unlike the int view in
 * HomeBean.NewListBean.
 */
package com.velmelia.eSchool.bean;

import java.util.List;

/**
 * 资讯/法规/公告文章（articleList）；image 有 0、1 或 3 张
 */
public class NewsRuleBean {
    private String artID;
    private String title;
    private String desc;
    private String view;//浏览数
    private List<String> image;

    public String getArtID() {
        return artID;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getView() {
        return view;
    }

    /**
     * Returned as the same list object, not a copy.
     */
    public List<String> getImage() {
        return image;
    }
}
