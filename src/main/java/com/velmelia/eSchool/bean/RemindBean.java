/*
 * Plain Serializable holder of reminder figures: four violation counts, remaining points, and text
 * values for a licence number and several validity or reset times. There is no logic; each field
 * is read and written straight through its getter and setter.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and changing fields
 * or methods makes data serialized earlier unreadable.
 */
public class RemindBean implements Serializable {
    /**
     * Numeric counts start at 0 when not set.
     */
    private int vehicleViolation, drivingViolation, newViolation, allViolation, remainPoint;
    /**
     * Times and the licence number are kept as strings exactly as given; nothing here parses or
     * checks their format, and they stay null until set.
     */
    private String vehicleLicenseNum, drivingValid, pointReset, inspectionValid;

    public int getVehicleViolation() {
        return vehicleViolation;
    }

    public void setVehicleViolation(int vehicleViolation) {
        this.vehicleViolation = vehicleViolation;
    }

    public int getDrivingViolation() {
        return drivingViolation;
    }

    public void setDrivingViolation(int drivingViolation) {
        this.drivingViolation = drivingViolation;
    }

    public String getVehicleLicenseNum() {
        return vehicleLicenseNum;
    }

    public void setVehicleLicenseNum(String vehicleLicenseNum) {
        this.vehicleLicenseNum = vehicleLicenseNum;
    }

    public String getDrivingValid() {
        return drivingValid;
    }

    public void setDrivingValid(String drivingValid) {
        this.drivingValid = drivingValid;
    }

    public String getPointReset() {
        return pointReset;
    }

    public void setPointReset(String pointReset) {
        this.pointReset = pointReset;
    }

    public int getRemainPoint() {
        return remainPoint;
    }

    public void setRemainPoint(int remainPoint) {
        this.remainPoint = remainPoint;
    }

    /**
     * @return 年检到期时间
     */
    public String getInspectionValid() {
        return inspectionValid;
    }

    /***
     * @param inspectionValid  年检时间
     */
    public void setInspectionValid(String inspectionValid) {
        this.inspectionValid = inspectionValid;
    }

    public int getNewViolation() {
        return newViolation;
    }

    public void setNewViolation(int newViolation) {
        this.newViolation = newViolation;
    }

    public int getAllViolation() {
        return allViolation;
    }

    public void setAllViolation(int allViolation) {
        this.allViolation = allViolation;
    }
}
