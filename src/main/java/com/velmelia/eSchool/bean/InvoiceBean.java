/*
 * Invoice request data: the header type, goods type, company details and email, plus the order the
 * invoice is for. Every field is a String with a setter, so a form can fill one instance and send
 * it as a whole. isCompany decides whether the company name and tax code apply.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 发票抬头信息（invoiceList），申请时带上所开订单
 */
public class InvoiceBean implements Serializable {
    /**
     * Kept as a String, so compare it with "1" or "2" as text, not as ints.
     */
    private String applyType;//1 个人发票，2 企业发票
    private String applyTypeValue;
    private String goodsType;//1 网络服务费，2 平台服务费，3 培训费
    private String companyName;
    private String creditCode;//税号
    private String email;
    /**
     * orderId, orderNo and orderType tie the request to one order.
     */
    private String orderId;
    private String orderNo;
    private String orderType;

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getApplyTypeValue() {
        return applyTypeValue;
    }

    /**
     * 企业发票需填公司名称和税号
     */
    public boolean isCompany() {
        // The literal comes first, so a null applyType returns false instead of throwing. "1" or
        // any other value also returns false.
        return "2".equals(applyType);
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
