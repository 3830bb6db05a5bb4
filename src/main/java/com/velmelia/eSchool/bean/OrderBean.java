/*
 * An order that inherits the service fields from ServerBean and adds price, status, times, payment
 * method, contract and order kind. All of these are read-only after parsing.
 */
package com.velmelia.eSchool.bean;

/**
 * 订单详情（ORDER_DETAILS 等接口的 data，orderList 的一项）。订单号、服务标题、描述、图片取自 ServerBean。
 */
public class OrderBean extends ServerBean {
    private double orderPrice;
    private int orderStatus;//1 待支付，2 已支付，3 已取消，4 已退款
    private String orderCreateTime;
    private String orderCancelTime;//未支付自动取消的时间
    /**
     * A snapshot in seconds taken when the order is parsed. It does not count down by itself, so
     * any countdown must start from this value.
     */
    private int leftPayTime;//剩余支付秒数
    private String orderPlatform;//支付方式
    private String contractPdfUrl;//需签署的合同
    private int orderType;//订单种类：0 课程，1 会员服务，2 违章，3 安全培训

    public double getOrderPrice() {
        return orderPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderCancelTime() {
        return orderCancelTime;
    }

    public int getLeftPayTime() {
        return leftPayTime;
    }

    public String getOrderPlatform() {
        return orderPlatform;
    }

    public String getContractPdfUrl() {
        return contractPdfUrl;
    }

    public int getOrderType() {
        return orderType;
    }
}
