/*
 * Holds a tip's text and a hex color string, which getColor converts to an ARGB int.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 学习提示弹窗的一段文字及其颜色（DialogTipsArrBean.content）
 */
public class DialogTipBean implements Serializable {
    private String text;
    private String color;//"#RRGGBB" 或 "#AARRGGBB"

    public String getText() {
        return text;
    }

    /**
     * 十六进制颜色转 ARGB，六位时不透明
     */
    public int getColor() {
        String hex = color.replace("#", "");
        long value = Long.parseLong(hex, 16);
        // For example "336699" becomes 0xFF336699, while an eight-digit value keeps its own alpha.
        return hex.length() <= 6 ? (int) (value | 0xFF000000L) : (int) value;
    }
}
