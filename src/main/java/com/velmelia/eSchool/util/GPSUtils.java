/*
 * Checks whether any location provider is on, and opens the system location settings page.
 */
package com.velmelia.eSchool.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * 定位开关
 */
public class GPSUtils {

    /**
     * 打开定位设置页的请求码，页面在 onActivityResult 里用它继续定位。
     */
    private static final int REQUEST_OPEN_GPS = 12;

    /**
     * GPS 或网络定位任一开启即为开启。
     */
    public static boolean isOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a LocationManager, location counts as off.
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void openGPS(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Only an Activity can receive the result under REQUEST_OPEN_GPS; other contexts start the
        // page in a new task and get no result back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_OPEN_GPS);
        } else {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
