/*
 * Serializable holder pairing a boolean purchase flag with a list of ChildServiceBean items, read
 * and written only through plain accessors.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VipServicesBean implements Serializable {

    private boolean isBuyVip;
    private ArrayList<ChildServiceBean> childServer;

    public ArrayList<ChildServiceBean> getChildServer() {
        return childServer;
    }

    public void setChildServer(ArrayList<ChildServiceBean> childServer) {
        this.childServer = childServer;
    }

    /**
     * The field is named isBuyVip, but the accessors follow the boolean property pattern
     * isBuyVip/setBuyVip.
     */
    public boolean isBuyVip() {
        return isBuyVip;
    }

    public void setBuyVip(boolean buyVip) {
        isBuyVip = buyVip;
    }

}
