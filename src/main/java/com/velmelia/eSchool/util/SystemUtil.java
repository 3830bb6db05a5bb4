/*
 * Builds the User-Agent header value from the system agent plus the app version, and reads the
 * wlan0 hardware address as colon-separated hex.
 */
package com.velmelia.eSchool.util;

import android.content.Context;
import android.os.Build;

import java.net.NetworkInterface;

/**
 * 系统信息
 */
public class SystemUtil {

    /**
     * 请求头里的 User-Agent：系统的 http.agent 加上应用版本。只保留可见 ASCII 字符，
     * 其他字符 OkHttp 不允许出现在请求头里。
     */
    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent");
        if (agent == null || agent.isEmpty()) {
            // Fallback for when the http.agent property is absent, built from the OS release and
            // device model.
            agent = "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
        }
        // getAppVersionName returns "" on failure, which leaves the agent ending in "eSchool/".
        agent = agent + " eSchool/" + Tool.getInstance().getAppVersionName(context);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < agent.length(); i++) {
            char c = agent.charAt(i);
            // Keeps only space through tilde; a model name with Chinese characters loses those
            // characters but keeps the rest.
            if (c >= ' ' && c <= '~') {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * 设备 wlan0 的 MAC 地址，读不到时（Android 6 起通常如此）为 "02:00:00:00:00:00"。
     */
    public static String getLocalMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac != null && mac.length > 0) {
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // %02X on a byte prints its unsigned value, so a byte of -1 becomes "FF"
                    // rather than a negative number.
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}
