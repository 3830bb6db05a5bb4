/*
 * Classifies the active connection as none (-1), mobile (0) or Wi-Fi (1), and reads the user
 * setting for warning before playback over mobile data.
 */
package com.velmelia.eSchool.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velmelia.eSchool.base.Constant;

/**
 * 网络状态
 */
public class NetworkUtil {

    /** 没有网络 */
    private static final int NETWORK_NONE = -1;
    /** 移动数据 */
    private static final int NETWORK_MOBILE = 0;
    /** WIFI */
    private static final int NETWORK_WIFI = 1;

    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both fall through to NETWORK_NONE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static boolean isWifi(Context context) {
        return getNetWorkState(context) == NETWORK_WIFI;
    }

    /**
     * 使用移动数据播放时是否提醒，默认提醒。
     */
    public static boolean isRemind() {
        return SharedPreferencesUtils.get(Constant.NET_REMIND, true);
    }
}
