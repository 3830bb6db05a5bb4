/*
 * Schedules repeated face checks for an activity using static state shared by all callers, so init
 * must run before start. init reads the check type and interval from the launching Intent. start
 * either shows the prompt at once or polls every second on a background thread until the interval
 * since the last check has passed. Confirming the prompt opens a camera or liveness screen whose
 * result returns under REQUEST_POST_FACE_CHECK, and dismissDialog then records the completion time
 * in SharedPreferences and starts the next wait.
 */
package com.velmelia.eSchool.util;

import android.os.Bundle;

import com.velmelia.eSchool.activity.home.CameraActivity;
import com.velmelia.eSchool.activity.mine.FaceLivenessExpActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.dialog.CommonDialog;

public class PostFaceManage {
    public static final int REQUEST_POST_FACE_CHECK = 1231;

    private static int faceCheckType;
    private static int intervalTime;
    private static CommonDialog dialog;
    private static long lastFaceTime;

    public static void init(BaseSkipActivity activity) {
        // Type 1 means no check, 2 opens CameraActivity and 3 opens FaceLivenessExpActivity;
        // intervalTime is in seconds and defaults to 0.
        faceCheckType = activity.getIntent().getIntExtra("faceCheckType",1);
        intervalTime = activity.getIntent().getIntExtra("intervalTime",0);
    }

    public static void start(BaseSkipActivity activity) {
        //无需人脸识别
        if(faceCheckType == 1) {
            return;
        }
        // The last check time persists in SharedPreferences across restarts; it is 0 when none was
        // saved, so the first check is due at once.
        lastFaceTime = (long) SharedPreferencesUtils.get("lastFaceTime", (long)0);
        if(isFace()) {
            showFaceCheckDialog(activity);
        } else {
            startTimer(activity);
        }
    }

    private static void startPhoto(BaseSkipActivity activity) {
        // Nothing is launched while the activity reports missing camera or storage permission.
        if(!activity.checkCameraAndRWPermission()) {
            return;
        }
        switch (faceCheckType) {
            case 2:
                Bundle bundle = new Bundle();
                bundle.putInt("type",6);
                activity.startActivityForResult(bundle, CameraActivity.class, PostFaceManage.REQUEST_POST_FACE_CHECK);
                break;
            case 3:
                activity.startActivityForResult(6, FaceLivenessExpActivity.class, PostFaceManage.REQUEST_POST_FACE_CHECK);
                break;
        }
    }

    public static void dismissDialog(BaseSkipActivity activity) {
        // Assumes showFaceCheckDialog has already run, since dialog is only assigned there; the
        // completion time is saved before the next timer starts.
        dialog.dismiss();
        lastFaceTime = System.currentTimeMillis();
        SharedPreferencesUtils.put("lastFaceTime", lastFaceTime);
        startTimer(activity);
    }

    private static void startTimer(BaseSkipActivity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Polls once per second and leaves the loop only when a check is due, so each
                    // call to start or dismissDialog runs its own thread.
                    while (!isFace()) {
                        Thread.sleep(1000);
                    }
                    //有可能销毁了activity
                    if(activity == null || activity.isDestroyed()){
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFaceCheckDialog(activity);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static void showFaceCheckDialog(BaseSkipActivity activity) {
        // Overwrites the shared dialog field, so dismissDialog closes the most recently shown
        // prompt.
        dialog = new CommonDialog(activity,"人脸采集认证身份");
        dialog.setTitle("提示");
        dialog.showCancel();
        dialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                // Cancelling the face check closes the whole activity.
                activity.finish();
            }
        });
        dialog.show(new CommonDialog.OnConfirm2Listener() {
            @Override
            public boolean onConfirm() {
                startPhoto(activity);
                return false;
            }
        });
    }

    public static int getFaceCheckType() {
        return faceCheckType;
    }

    public static boolean isFace() {
        // True once more than intervalTime seconds have passed since lastFaceTime; e.g. with
        // intervalTime 60 and the last check at time t, it becomes true after t + 60000 ms.
        return System.currentTimeMillis() - intervalTime * 1000 > lastFaceTime;
    }
}
