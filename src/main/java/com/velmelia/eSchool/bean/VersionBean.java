/*
 * Latest version details from the server, read-only: a version name string, an update type, a
 * description and the package address.
 */
package com.velmelia.eSchool.bean;

/**
 * 最新版本信息（VERSION_INFO 的 data）
 */
public class VersionBean {
    private String versionCode;//版本名，与本机 versionName 比较
    private int versionType;//1：后台更新
    private String versionDesc;
    private String versionUrl;//安装包地址

    public String getVersionCode() {
        return versionCode;
    }

    public int getVersionType() {
        return versionType;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getVersionUrl() {
        return versionUrl;
    }
}
