/*
 * An inspection service provider used for list and detail data. All fields are read-only after
 * parsing except commentList, which has a setter so comments fetched separately can be attached
 * afterwards. Serializable lets the whole provider be passed on.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车检服务商（SERVER_LIST 的 server，SERVER_INFO 的 info；评论另行填入）
 */
public class ServiceProviderBean implements Serializable {
    private String serverID;
    private String title;
    private String image;
    /**
     * An array rather than a list, so its length stays fixed as parsed.
     */
    private String[] imageArr;//详情轮播图
    private String vehicleTypeValue;//可检车型
    private String region;
    private String address;
    /**
     * lat and lng pass through unchanged; note the name lng here versus lon in RefuelBean.
     */
    private double lat;
    private double lng;
    private double commentNum;//评分，按半星显示
    private String serviceNum;//服务人数
    private String price;
    private String prefPrice;//优惠价
    private String desc;
    /**
     * Kept as text, so it must be parsed before any use in date arithmetic.
     */
    private String bookingDay;//需提前预约的天数，"0" 不限
    private String notice;//购买须知
    private ArrayList<CommentBean> commentList;

    public String getServerID() {
        return serverID;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String[] getImageArr() {
        return imageArr;
    }

    public String getVehicleTypeValue() {
        return vehicleTypeValue;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getCommentNum() {
        return commentNum;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public String getPrice() {
        return price;
    }

    public String getPrefPrice() {
        return prefPrice;
    }

    public String getDesc() {
        return desc;
    }

    public String getBookingDay() {
        return bookingDay;
    }

    public String getNotice() {
        return notice;
    }

    public ArrayList<CommentBean> getCommentList() {
        return commentList;
    }

    /**
     * Stores the given list itself, replacing any list parsed with the provider.
     */
    public void setCommentList(ArrayList<CommentBean> commentList) {
        this.commentList = commentList;
    }
}
