/*
 * One fuel station with its logo, distance text, coordinates and fuel prices grouped by kind,
 * read-only after parsing.
 */
package com.velmelia.eSchool.bean;

import java.util.ArrayList;

/**
 * 加油站（petrolList 的一项，详情接口的 petrolInfo）
 */
public class RefuelBean {
    private String gasId;
    private String gasName;
    private String gasAddress;
    private String gasLogoSmall;
    private String distance;//距离文字
    /**
     * lat and lon are passed through unchanged; no conversion between map coordinate systems
     * happens here.
     */
    private double lat;
    private double lon;
    private ArrayList<OilPriceBean> oilPriceList;//按汽油、柴油等分组的油价

    public String getGasId() {
        return gasId;
    }

    public String getGasName() {
        return gasName;
    }

    public String getGasAddress() {
        return gasAddress;
    }

    public String getGasLogoSmall() {
        return gasLogoSmall;
    }

    public String getDistance() {
        return distance;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public ArrayList<OilPriceBean> getOilPriceList() {
        return oilPriceList;
    }
}
