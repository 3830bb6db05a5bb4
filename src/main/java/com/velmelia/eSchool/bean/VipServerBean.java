/*
 * Marked deprecated, so the compiler warns wherever it is used. It only wraps a list of
 * ChildServerBean entries with a getter and setter.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class VipServerBean implements Serializable {


    private ArrayList<ChildServerBean> childServer ;

    public ArrayList<ChildServerBean> getChildServer() {
        return childServer;
    }

    public void setChildServer(ArrayList<ChildServerBean> childServer) {
        this.childServer = childServer;
    }
}
