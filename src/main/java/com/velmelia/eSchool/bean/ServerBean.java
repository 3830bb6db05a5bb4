/*
 * Serializable order record that combines order fields (order id, invoice flag, study flag,
 * business type, class id) with the service bought (id, type, title, description, image, price,
 * order number). The study flag is kept as an int and also exposed as a boolean.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class ServerBean implements Serializable {
    private String orderID;//订单号
    private boolean isInvoice;//是否开发票
    /**
     * Stored as an int: isStudy() reads it as a flag, getIsStudy returns the raw value.
     */
    private int isStudy;//是否学习
    private String businessType;//商家类型
    private String classID;//班级ID
    //以下内容是服务订单
    private int serverID;
    private int serverType;
    private String serverTitle;
    private String serverDesc;//描述
    private String serverImage;
    private double serverPrice;
    /**
     * A separate field from orderID; each has its own getter and setter and neither is derived
     * from the other.
     */
    private String orderNo;

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public boolean isInvoice() {
        return isInvoice;
    }

    public void setInvoice(boolean invoice) {
        isInvoice = invoice;
    }

    public String getServerDesc() {
        return serverDesc;
    }

    public void setServerDesc(String serverDesc) {
        this.serverDesc = serverDesc;
    }

    /**
     * True only for exactly 1; 0, 2 or any other value give false.
     */
    public boolean isStudy() {
        return isStudy == 1;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerTitle() {
        return serverTitle;
    }

    public void setServerTitle(String serverTitle) {
        this.serverTitle = serverTitle;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public String getServerImage() {
        return serverImage;
    }

    public void setServerImage(String serverImage) {
        this.serverImage = serverImage;
    }

    public double getServerPrice() {
        return serverPrice;
    }

    public void setServerPrice(double serverPrice) {
        this.serverPrice = serverPrice;
    }

}
