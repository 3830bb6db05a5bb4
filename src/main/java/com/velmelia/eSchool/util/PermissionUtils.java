/*
 * Checks and requests runtime permissions for storage, camera, phone calls and location. Check
 * methods return true when the permission is already held. Otherwise they show an explanatory
 * dialog or start a system request and return false, and any grant arrives later in the Activity's
 * or Fragment's permission result callback under one of the REQUEST_ codes. Storage checks skip
 * WRITE_EXTERNAL_STORAGE on Android 11 and later.
 */
package com.velmelia.eSchool.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.velmelia.eSchool.base.BaseFragment;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.PrivacyApplyDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    //存储、拍照、电话定义为1、2、3的请求码以便区分；有权限的时候返回true
    public static final int REQUEST_READ_WRITE = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_CALL_PHONE = 3;
    /**
     * These codes extend the same scheme and must stay distinct so result handlers can tell the
     * requests apart.
     */
    public static final int REQUEST_GPS = 4;
    public static final int REQUEST_READ_WRITE_AND_CAMERA = 5;

    //检查 读/写 权限，有权限-》true；
    public static boolean checkReadWrite(Activity activity) {
        // Android 11 起 WRITE_EXTERNAL_STORAGE 不会再被授予，不能再以它为条件
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) return true;
        // The session flag defaults to true and is set to false once the user confirms the
        // explanation dialog, so that dialog is shown only until the first system request is made.
        if(CEApplication.instance.getSession().getBoolean("IS_WRITE_PERMISSION",true)) {
            //第一次
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The system request starts only after the user confirms, while this call returns
                // false right away.
                new PrivacyApplyDialog(activity,
                        "文件存储权限",
                        "用于在添加、制作、上传、发布、分享、下载、搜索、识别选择图片和视频等场景中读取和写入相册和文件内容")
                        .show(new PrivacyApplyDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        requestReadWrite(activity);
                        // Cleared after requesting, so later calls skip the dialog and fall
                        // through to the check below.
                        CEApplication.instance.getSession().putBoolean("IS_WRITE_PERMISSION",false);
                    }
                });
                return false;
            }
        }
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Reached once the flag is cleared or the permission was already granted; if it is still
        // missing, Tool is asked to show its settings prompt with the same explanation instead of
        // requesting again.
        if(!Tool.getInstance().selfPermissionGranted(activity, permission)) {
            Tool.getInstance().getAppDetailSettingIntent(activity,
                    "文件存储权限",
                    "用于在添加、制作、上传、发布、分享、下载、搜索、识别选择图片和视频等场景中读取和写入相册和文件内容");
            return false;
        }

        return true;
    }

    //请求 读/写 权限
    public static void requestReadWrite(Activity activity) {
        //第二个参数是需要申请的权限
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_READ_WRITE);
    }

    //检查 读/写 和 相机 权限，全部有权限-》true
    public static boolean checkReadWriteAndCamera(Activity activity) {
        // READ_EXTERNAL_STORAGE and CAMERA are required on every version, and the first missing
        // one returns false at once.
        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)        {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)        {
            return false;
        }
        // WRITE_EXTERNAL_STORAGE is only required below Android 11, matching checkReadWrite.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R
                && ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    //请求 读/写 权限和相机权限
    public static void requestReadWriteAndCamera(Activity activity) {
        //第二个参数是需要申请的权限
        List<String> pers = new ArrayList<>();
        pers.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        pers.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pers.add(Manifest.permission.CAMERA);
        // Requests all three permissions even on Android 11 and later, where
        // checkReadWriteAndCamera does not need write access; results arrive under
        // REQUEST_READ_WRITE_AND_CAMERA.
        ActivityCompat.requestPermissions(activity,
                pers.toArray(new String[pers.size()]),
                REQUEST_READ_WRITE_AND_CAMERA);
    }

    //Fragment申请 读/写 权限
    public static void requestReadWrite(BaseFragment fragment) {
        // Requesting through the fragment sends the result to the fragment's own callback rather
        // than its Activity's.
        fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_READ_WRITE);
    }

    //检查 拨打电话 权限，没有权限时弹窗申请
    public static boolean checkCallPhone(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // The system request is made only after the user taps the confirm button, while the
            // method itself returns false at once.
            CommonDialog dialog = new CommonDialog(activity);
            dialog.showCancel();
            dialog.setConfirmText("同意");
            dialog.setContent("为了联系客服，需要获取拨打电话的权限，请点击允许");
            dialog.show(new CommonDialog.OnConfirm2Listener() {
                @Override
                public boolean onConfirm() {
                    //请求允许
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_CALL_PHONE);
                    // The dialog is closed after the request has been started.
                    dialog.dismiss();
                    return true;
                }
            });
            return false;
        }
        return true;
    }

    //APP访问GPS
    public static boolean checkGPS(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Unlike the phone check, location is requested directly, with no explanation dialog.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_GPS);
            return false;
        }
        return true;
    }

    //Fragment检查 拨打电话 权限，没有权限时弹窗申请
    public static boolean checkCallPhone(BaseFragment fragment) {
        // Reads the permission through the fragment's Activity, so the fragment must be attached
        // when this is called.
        if (ActivityCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            CommonDialog dialog = new CommonDialog(fragment.getActivity());
            dialog.showCancel();
            dialog.setConfirmText("同意");
            dialog.setContent("为了联系客服，需要获取拨打电话的权限，请点击允许");
            dialog.show(new CommonDialog.OnConfirm2Listener() {
                @Override
                public boolean onConfirm() {
                    //请求允许
                    fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_CALL_PHONE);
                    dialog.dismiss();
                    return true;
                }
            });
            return false;
        }
        return true;
    }
}
