/*
 * Event carrying one message string; getMessage turns null into an empty string so receivers never
 * see null.
 */
package com.velmelia.eSchool.bean;

/**
 * 单位视频时过期 显示一个提示对话框
 */
public class EB_ShowOutOfDataDialog {
    String message;

    public EB_ShowOutOfDataDialog(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
