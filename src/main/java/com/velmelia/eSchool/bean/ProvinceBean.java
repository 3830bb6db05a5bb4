/*
 * A province with its cities. Every field has a setter, so the region table can be built locally
 * as well as parsed.
 */
package com.velmelia.eSchool.bean;

import java.util.ArrayList;

/**
 * 省（REGION 接口 data 及本地地区表）
 */
public class ProvinceBean {
    private String id;
    private String name;
    private ArrayList<CityBean> list;//下属城市

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityBean> getList() {
        return list;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getList.
     */
    public void setList(ArrayList<CityBean> list) {
        this.list = list;
    }
}
