/*
 * Serializable price summary for a service: description, number bought, original price and
 * discount, all passed straight through getters and setters. The discount is stored as a separate
 * value, not computed from anything else.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class ServiceBean implements Serializable {
    private String desc;
    private int buyNum;
    private double originalPrice;
    /**
     * A double like originalPrice; nothing here combines the two into a final price.
     */
    private double discounts;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getDiscounts() {
        return discounts;
    }

    public void setDiscounts(double discounts) {
        this.discounts = discounts;
    }
}
