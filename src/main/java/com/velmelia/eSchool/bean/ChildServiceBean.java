/*
 * Serializable description of one child service item, holding its display title, integer service
 * type, image, VIP status and whether it is bound. The getters and setters only store and return
 * values, with no defaults beyond Java's. So vipStatus reads 0, which the field comment calls
 * non-VIP, and binding reads false until set.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 子服务项
 */
public class ChildServiceBean implements Serializable {

    private String title;//子服务项的名称
    private int serverType;//子服务项的type
    private String image;//子服务项的图片
    private int vipStatus;//是否是vip 0非vip
    private boolean binding;//是否绑定子服务项  true表示已绑定

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }
}
