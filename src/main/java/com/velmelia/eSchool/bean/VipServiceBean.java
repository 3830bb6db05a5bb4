/*
 * Plain serializable data holder for a service entry: an ID, a title, a subtitle and one
 * explanation string, plus a list of nested ChildServer items that each carry only a title. It has
 * no logic; every getter returns the field as stored, and every setter overwrites it.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VipServiceBean implements Serializable {

    private String serverID;
    private String serverTitle;
    private String subTitle;
    private String oneExplain;
    /**
     * The setter stores the caller's list itself, so later changes to that list show here; each
     * element must be a ChildServer, which is also Serializable, so the whole list can be
     * serialized.
     */
    private ArrayList<ChildServer> childServer;

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerTitle() {
        return serverTitle;
    }

    public void setServerTitle(String serverTitle) {
        this.serverTitle = serverTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getOneExplain() {
        return oneExplain;
    }

    public void setOneExplain(String oneExplain) {
        this.oneExplain = oneExplain;
    }

    public ArrayList<ChildServer> getChildServer() {
        return childServer;
    }

    public void setChildServer(ArrayList<ChildServer> childServer) {
        this.childServer = childServer;
    }

    /**
     * Static nested type, so it can be created and serialized without an outer VipServiceBean
     * instance.
     */
    public static class ChildServer implements Serializable {

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String title;
    }
}
