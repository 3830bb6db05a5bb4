/*
 * Exposes three methods to page script. setJSessionId stores the page's session id in a static
 * field for later photo uploads. recognition hands a face photo request to the hosting activity on
 * the UI thread. back closes the activity.
 */
package com.velmelia.eSchool.bean;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.velmelia.eSchool.web.StudyContract;

/**
 * 第三方学习页的 JS 对象 "TongAnBridge"：页面传入会话 id、请求人脸拍照、请求返回。
 * 拍照交给实现 StudyContract 的页面，结果由页面调用 window.TongAnBridge.recognitionSuccess()/recognitionFailed() 通知。
 */
public class TongAnBridge {
    /**
     * 学习页的会话 id，上传人脸照片时作为 Cookie
     */
    public static String jsessionId;

    private Activity activity;

    public TongAnBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void setJSessionId(String jsessionId) {
        Log.e("JSESSIONID", "jsessionId = " + jsessionId);
        // The field is static, so the last value set by any page wins and stays for the life of
        // the process.
        TongAnBridge.jsessionId = jsessionId;
    }

    @JavascriptInterface
    public void recognition(final String clazzId, final String type) {
        // If the activity does not implement StudyContract, the request is silently dropped.
        if (activity instanceof StudyContract) {
            // JS 回调不在主线程
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((StudyContract) activity).startGetFacePhoto(clazzId, type);
                }
            });
        }
    }

    @JavascriptInterface
    public void back(boolean isBack) {
        if (isBack) {
            activity.finish();
        }
    }
}
