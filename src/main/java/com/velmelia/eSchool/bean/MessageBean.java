/*
 * A message row. jumpType and jumpUrl are kept as raw Strings, and this class does not interpret
 * them; any routing is done by whoever reads them.
 */
package com.velmelia.eSchool.bean;

/**
 * 我的消息（data.message）。jumpType 决定点击去向，jumpUrl 多为目标 id。
 */
public class MessageBean {
    private String title;
    private String content;
    private String sendTime;
    private String jumpType;//"101"…"110"
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
