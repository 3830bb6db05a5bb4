/*
 * Carries a province, city and district, each as an id and a name, and being Serializable it can
 * travel as one Intent extra. Each id is set apart from its name, so nothing in the class keeps a
 * pair in step.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 选中的省、市、区（SelectAddressActivity / SelectRegionActivity 回传 "addressBean"）
 */
public class AddressBean implements Serializable {
    /**
     * All six fields start null, and any level that is never set stays null.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
