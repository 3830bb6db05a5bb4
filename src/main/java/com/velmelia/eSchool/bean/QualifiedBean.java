/*
 * Holds one qualification service entry: an id kept as a string, a title, a description, an image,
 * and two share links, one for a stage and one for a cycle. The fields are package-private with
 * plain accessors, so code in the same package can also set them directly. Nothing here checks
 * that the link fields hold valid URLs, and unset fields stay null.
 */
package com.velmelia.eSchool.bean;

public class QualifiedBean {
    String qualifiedID;
    String serverTitle;
    String serverDesc;
    String serverImage;
    String shareStageUrl;
    String shareCycleUrl;

    public String getQualifiedID() {
        return qualifiedID;
    }

    public void setQualifiedID(String qualifiedID) {
        this.qualifiedID = qualifiedID;
    }

    public String getServerTitle() {
        return serverTitle;
    }

    public void setServerTitle(String serverTitle) {
        this.serverTitle = serverTitle;
    }

    public String getServerDesc() {
        return serverDesc;
    }


    public void setServerDesc(String serverDesc) {
        this.serverDesc = serverDesc;
    }

    public String getServerImage() {
        return serverImage;
    }

    public void setServerImage(String serverImage) {
        this.serverImage = serverImage;
    }

    public String getShareStageUrl() {
        return shareStageUrl;
    }

    public void setShareStageUrl(String shareStageUrl) {
        this.shareStageUrl = shareStageUrl;
    }

    public String getShareCycleUrl() {
        return shareCycleUrl;
    }

    public void setShareCycleUrl(String shareCycleUrl) {
        this.shareCycleUrl = shareCycleUrl;
    }
}
