/*
 * A service package with its title, description, discounted and original prices, and the
 * sub-services it includes, read-only after parsing.
 */
package com.velmelia.eSchool.bean;

import java.util.ArrayList;

/**
 * VIP 服务套餐详情（SERVICE_INFO 的 serverInfo）
 */
public class ServerInfoBean {
    private String serverTitle;
    private String serverDesc;
    /**
     * A double, so amounts such as 0.1 are not exact; formatting for display is left to callers.
     */
    private double discounts;//优惠价，下单用此价
    private double originalPrice;
    private ArrayList<ChildServiceBean> childServer;//包含的子服务

    public String getServerTitle() {
        return serverTitle;
    }

    public String getServerDesc() {
        return serverDesc;
    }

    public double getDiscounts() {
        return discounts;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public ArrayList<ChildServiceBean> getChildServer() {
        return childServer;
    }
}
