/*
 * Holds one city with its id, name and district list; the list is never created here, so it stays
 * null until set.
 */
package com.velmelia.eSchool.bean;

import java.util.ArrayList;

/**
 * 市
 */
public class CityBean {
    private String id;
    private String name;
    private ArrayList<DistrictBean> list;//下属区县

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

    public ArrayList<DistrictBean> getList() {
        return list;
    }

    public void setList(ArrayList<DistrictBean> list) {
        this.list = list;
    }
}
