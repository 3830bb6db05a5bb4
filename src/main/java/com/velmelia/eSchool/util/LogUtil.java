/*
 * Lazily created singleton that forwards info and error messages to the Android log under the
 * caller's tag.
 */
package com.velmelia.eSchool.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    private static LogUtil logUtil;

    public static synchronized LogUtil getInstance() {
        if (logUtil == null) {
            logUtil = new LogUtil();
        }
        return logUtil;
    }

    public void i(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches the log.
        Log.i(tag, String.valueOf(msg));
    }

    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
