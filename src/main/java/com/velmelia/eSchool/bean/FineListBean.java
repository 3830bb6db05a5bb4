/*
 * Collects fine totals for one licence number: the fine amount, points and count, the list of
 * individual fines, a total figure and two free-limit values. Every field is set and read through
 * plain accessors with no derivation, so allFine, allPoint and allCount are not computed from the
 * violation list and can disagree with it when set separately.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FineListBean implements Serializable {
    private String licenceNum;
    /**
     * This amount and freeCharge are doubles, so sums can carry binary rounding; for example 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double allFine;
    private int allPoint;
    private int allCount;
    private ArrayList<FineBean> violation;
    private int total;
    private int freeMaxNum;
    private double freeCharge;

    public double getFreeCharge() {
        return freeCharge;
    }

    public void setFreeCharge(double freeCharge) {
        this.freeCharge = freeCharge;
    }

    public int getFreeMaxNum() {
        return freeMaxNum;
    }

    public void setFreeMaxNum(int freeMaxNum) {
        this.freeMaxNum = freeMaxNum;
    }

    public String getLicenceNum() {
        return licenceNum;
    }

    public void setLicenceNum(String licenceNum) {
        this.licenceNum = licenceNum;
    }

    public double getAllFine() {
        return allFine;
    }

    public void setAllFine(double allFine) {
        this.allFine = allFine;
    }

    public int getAllPoint() {
        return allPoint;
    }

    public void setAllPoint(int allPoint) {
        this.allPoint = allPoint;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public ArrayList<FineBean> getViolation() {
        return violation;
    }

    public void setViolation(ArrayList<FineBean> violation) {
        this.violation = violation;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
