/*
 * Wraps the station list so the response data maps to a single object.
 */
package com.velmelia.eSchool.bean;

import java.util.ArrayList;

/**
 * 加油站列表（PETROL_STATION_LIST 的 data）
 */
public class RefuelAllBean {
    private ArrayList<RefuelBean> petrolList;

    public ArrayList<RefuelBean> getPetrolList() {
        return petrolList;
    }
}
