/*
 * Holds one oil-price group: a name, a list of OilBean entries, and the number, name and type of
 * one oil product with three prices. The prices are BigDecimal, so they keep exact decimal digits;
 * compareTo treats 7.50 and 7.5 as equal, while equals does not, because equals also compares
 * scale.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class OilPriceBean implements Serializable {
    private String name;
    /**
     * setList stores the given list itself, so a caller that changes its own list after the call
     * also changes this bean's list.
     */
    private ArrayList<OilBean> list;
    private String oilNo;// 油品编号
    private String oilName;// 油品名称
    private String oilType;// 油品类型
    private BigDecimal priceYfq;//一起拼油价
    private BigDecimal priceGun;//油枪油价
    private BigDecimal priceOfficial;//官方油价

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<OilBean> getList() {
        return list;
    }

    public void setList(ArrayList<OilBean> list) {
        this.list = list;
    }

    public String getOilNo() {
        return oilNo;
    }

    public void setOilNo(String oilNo) {
        this.oilNo = oilNo;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public BigDecimal getPriceYfq() {
        return priceYfq;
    }

    public void setPriceYfq(BigDecimal priceYfq) {
        this.priceYfq = priceYfq;
    }

    public BigDecimal getPriceGun() {
        return priceGun;
    }

    public void setPriceGun(BigDecimal priceGun) {
        this.priceGun = priceGun;
    }

    public BigDecimal getPriceOfficial() {
        return priceOfficial;
    }

    public void setPriceOfficial(BigDecimal priceOfficial) {
        this.priceOfficial = priceOfficial;
    }
}
