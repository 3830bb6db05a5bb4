/*
 * One inspection booking order, shared by the user and merchant sides. It holds ids, status,
 * service and provider details, vehicle and contact data, and a time and remark for each status
 * change. All fields are read-only after parsing. Every field except orderStatus is a String
 * passed through unchanged. Which time and remark fields carry values depends on the response for
 * that order.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 车检预约订单（用户端 SERVER_ORDER_LIST / 商家端 ORDER_LIST 的 orderList，详情的 orderInfo）
 */
public class ServerOrderBean implements Serializable {
    private String orderID;
    /**
     * An int code, while the readable label sits in orderStatusValue. Both come from the response
     * and are not checked against each other.
     */
    private int orderStatus;//1 待确认，2 已确认，3 已完成，4 已取消，5 已关闭
    private String orderStatusValue;
    private String orderRemark;
    private String serverTitle;
    private String serverAddress;
    private String fruName;//服务商名称
    private String facilitatorName;
    private String facilitatorPhone;
    private String region;
    /**
     * price, prefPrice and preferentialPrice are separate text fields, and this class picks none
     * of them as the amount to show.
     */
    private String price;
    private String prefPrice;
    private String preferentialPrice;
    private String licenseNum;//车牌号
    private String vehicleType;
    private String linkman;
    private String linkPhone;
    private String appointTime;
    private String createTime;
    private String confirmTime;
    private String completeTime;
    private String cancelTime;
    private String cancelRemark;
    private String closeTime;
    private String closeRemark;
    /**
     * Kept as text, so checks must compare it against "0" as a String.
     */
    private String isComment;//"0"：未评价

    public String getOrderID() {
        return orderID;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusValue() {
        return orderStatusValue;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public String getServerTitle() {
        return serverTitle;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getFruName() {
        return fruName;
    }

    public String getFacilitatorName() {
        return facilitatorName;
    }

    public String getFacilitatorPhone() {
        return facilitatorPhone;
    }

    public String getRegion() {
        return region;
    }

    public String getPrice() {
        return price;
    }

    public String getPrefPrice() {
        return prefPrice;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getCloseRemark() {
        return closeRemark;
    }

    public String getIsComment() {
        return isComment;
    }
}
