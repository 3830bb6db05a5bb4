/*
 * Starts a phone call or opens the dialer, and masks the middle digits of 11-character phone
 * numbers for display.
 */
package com.velmelia.eSchool.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

/**
 * 电话相关
 */
public class PhoneUtils {

    /**
     * 有拨号权限时直接拨出，否则打开拨号盘并填好号码。
     */
    public static void callPhone(Context context, String phone) {
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        // ACTION_CALL dials at once but needs CALL_PHONE; without it ACTION_DIAL only fills in the
        // dialer. NEW_TASK allows a non-Activity context.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 隐藏手机号中间四位，如 13812345678 -> 138****5678；不是 11 位时原样返回。
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null || phone.length() != 11) {
            // A null number becomes an empty string, and a 10-character value such as 0123456789
            // comes back unchanged.
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
