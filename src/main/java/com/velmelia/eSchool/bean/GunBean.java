/*
 * Wraps a single gun number string with a plain setter and getter, storing null as given.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

public class GunBean implements Serializable {
    private String gunNo;

    public void setGunNo(String gunNo) {
        this.gunNo = gunNo;

    }

    public String getGunNo() {
        return gunNo;
    }
}
