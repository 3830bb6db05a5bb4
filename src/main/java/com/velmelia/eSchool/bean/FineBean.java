/*
 * One traffic violation with its points and money amounts, plus a local open flag for expanding
 * its list row. The amounts are separate doubles and this class sums none of them, so any total is
 * computed by the caller.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 一条违章记录（FineListBean.violation）。open 为列表本地的展开状态。
 */
public class FineBean implements Serializable {
    private String violationID;
    private String violationTime;
    private String location;//违章地点
    private String behavior;//违章行为
    private int point;//扣分
    private double fine;//罚款
    private double overdue;//滞纳金
    private double serverCharge;//服务费
    private String dealStatus;//处理状态

    /**
     * transient keeps the flag out of Java serialization, so a deserialized copy starts closed
     * (false).
     */
    private transient boolean open;

    public String getViolationID() {
        return violationID;
    }

    public String getViolationTime() {
        return violationTime;
    }

    public String getLocation() {
        return location;
    }

    public String getBehavior() {
        return behavior;
    }

    public int getPoint() {
        return point;
    }

    public double getFine() {
        return fine;
    }

    public double getOverdue() {
        return overdue;
    }

    public double getServerCharge() {
        return serverCharge;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
