/*
 * Adds the list of selectable gun numbers to the fuel grade fields inherited from OilPriceBean.
 */
package com.velmelia.eSchool.bean;

import java.util.ArrayList;

/**
 * 一个油号（OilPriceBean.list 的一项）：油号、名称和三种油价取自 OilPriceBean，另加可选油枪
 */
public class OilBean extends OilPriceBean {
    private ArrayList<GunBean> gunNos;//油枪号

    public ArrayList<GunBean> getGunNos() {
        return gunNos;
    }
}
