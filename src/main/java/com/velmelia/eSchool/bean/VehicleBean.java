/*
 * Holds one vehicle's identity as strings: an ID, a licence plate number, a type in two fields,
 * and a phone and linkman for contact. It has no logic beyond plain accessors, and it is
 * Serializable so it can be passed as a whole.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class VehicleBean implements Serializable {

    private String vehicleID;//车辆ID
    private String vehicleLicenseNum;//车牌号码
    private String vehicleType;//车牌类型
    /**
     * Carries the same comment as vehicleType but is a separate field with its own accessors;
     * setting one does not change the other.
     */
    private String vehicleTypeValue;//车牌类型
    private String phone;
    private String linkman;

    public String getVehicleID() {
        return vehicleID;
    }

    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
    }

    public String getVehicleLicenseNum() {
        return vehicleLicenseNum;
    }

    public void setVehicleLicenseNum(String vehicleLicenseNum) {
        this.vehicleLicenseNum = vehicleLicenseNum;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleTypeValue() {
        return vehicleTypeValue;
    }

    public void setVehicleTypeValue(String vehicleTypeValue) {
        this.vehicleTypeValue = vehicleTypeValue;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }
}
