/*
 * Adds engine and licence numbers to the VehicleBean fields, both read-only here.
 */
package com.velmelia.eSchool.bean;

/**
 * 车务服务绑定的车辆（vehicleInfo）：车牌、车型取自 VehicleBean，另加发动机号和行驶证号
 */
public class CarInfoBean extends VehicleBean {
    private String engine;//发动机号
    private String drivingNum;//行驶证号

    public String getEngine() {
        return engine;
    }

    public String getDrivingNum() {
        return drivingNum;
    }
}
