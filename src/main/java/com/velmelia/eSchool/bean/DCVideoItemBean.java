/*
 * Public-field list entry for one video: ids, title and completion flag.
 */
package com.velmelia.eSchool.bean;

public class DCVideoItemBean {
    public String basePkID;
    public String resourceID;
    public String videoID;
    public String videoTitle;
    public int isOver;//0-否 1-是
}
