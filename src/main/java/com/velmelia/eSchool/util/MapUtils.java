/*
 * Opens a location in one of two map apps by building that app's own URI and sending a view intent
 * limited to its package. Each public method first checks through the package manager that the app
 * is installed, and shows a short toast instead of launching when it is not. The address is
 * URL-encoded and used as the marker title, and the coordinates are passed latitude first, then
 * longitude.
 */
package com.velmelia.eSchool.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 打开手机上的地图应用显示地点；没有安装时提示。坐标按国测局坐标（GCJ-02）传入。
 */
public class MapUtils {

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    public static void checkBaiduMap(Context context, double lat, double lon, String address) {
        if (!isInstalled(context, BAIDU_PACKAGE)) {
            ToastUtil.showShort(context, "请先安装百度地图");
            return;
        }
        // Encoding keeps characters such as spaces or & in the address from breaking the query
        // string; a null address becomes an empty title.
        String name = address == null ? "" : Uri.encode(address);
        Uri uri = Uri.parse("baidumap://map/marker?location=" + lat + "," + lon
                + "&title=" + name + "&content=" + name + "&coord_type=gcj02&src=" + context.getPackageName());
        open(context, uri, BAIDU_PACKAGE);
    }

    public static void checkGaodeMap(Context context, double lat, double lon, String address) {
        if (!isInstalled(context, GAODE_PACKAGE)) {
            ToastUtil.showShort(context, "请先安装高德地图");
            return;
        }
        String name = address == null ? "" : Uri.encode(address);
        Uri uri = Uri.parse("androidamap://viewMap?sourceApplication=" + context.getPackageName()
                + "&poiname=" + name + "&lat=" + lat + "&lon=" + lon + "&dev=0");
        open(context, uri, GAODE_PACKAGE);
    }

    private static void open(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage stops another app that handles the same URI from being chosen, and NEW_TASK
        // lets a non-Activity context start it; if nothing in that package handles the URI,
        // startActivity throws ActivityNotFoundException to the caller.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
