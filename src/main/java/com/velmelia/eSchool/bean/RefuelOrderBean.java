/*
 * A fuel order row. Litres and amount paid arrive as Strings, so they can be shown directly but
 * must be parsed before any arithmetic.
 */
package com.velmelia.eSchool.bean;

/**
 * 加油订单（orderList 的一项）
 */
public class RefuelOrderBean {
    private String gasName;
    private String oilNo;
    private String litre;//升数
    private String amountPay;//实付金额
    private String orderTime;

    public String getGasName() {
        return gasName;
    }

    public String getOilNo() {
        return oilNo;
    }

    public String getLitre() {
        return litre;
    }

    public String getAmountPay() {
        return amountPay;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
