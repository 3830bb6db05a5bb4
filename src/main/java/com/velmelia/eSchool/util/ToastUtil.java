/*
 * Shows short messages either as Android toasts or as a centred PopupWindow that closes itself
 * after a set time. The popup path keeps at most one popup and one pending hide task in static
 * fields, run on the main looper. Each new message dismisses the previous popup and cancels its
 * timer before posting its own.
 */
package com.velmelia.eSchool.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velmelia.eSchool.R;

/**
 * Toast统一管理类
 *
 */

public class ToastUtil {
    public static void showDebug(Context context, String showString) {
    }

    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable runnable;

    private static PopupWindow toastPop;

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String text) {
        Toast mToast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
        TextView textView = view.findViewById(R.id.toast_message);
        textView.setText(text);
        // The toast is centred with a 20 dp vertical offset, which needs ScreenInfo.init first or
        // the offset is 0.
        mToast.setGravity(Gravity.CENTER, 0, ScreenInfo.dp2px(20));
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(view);

        mToast.show();
    }

    public static void showToaster(Activity activity, String text) {
        showCenterToast(activity, text, 3000);
    }

    public static void showLonger(Activity activity, String text) {
        showCenterToast(activity, text, 8000);
    }

    private static void showCenterToast(Activity activity, String text, int duration) {
        // A null activity, null text, or text that is blank after trimming shows nothing.
        if (activity != null && text != null && !text.trim().isEmpty()) {

            // 如果已经有弹出框显示着,先手动消失
            if (toastPop != null && toastPop.isShowing()) {
                toastPop.dismiss();
            }

            // Cancelling the old hide task keeps it from closing the new popup early.
            if (runnable != null) {
                handler.removeCallbacks(runnable);
                runnable = null;
            }

            View toastView = LayoutInflater.from(activity).inflate(R.layout.toast_custom_layout, null);
            TextView toastText = toastView.findViewById(R.id.toast_text);
            toastText.setText(text);

            // The last argument makes the popup focusable, so it takes input focus while shown.
            toastPop = new PopupWindow(toastView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            toastPop.setBackgroundDrawable(ContextCompat.getDrawable(activity, android.R.color.transparent));
            toastPop.setElevation(80);
            toastPop.showAtLocation(toastView, Gravity.CENTER, 0, 0);

            // duration毫秒后弹出框自行消失
            runnable = () -> {
                if (toastPop != null) {
                    toastPop.dismiss();
                    // Clearing the field stops the next call from dismissing an already closed
                    // popup.
                    toastPop = null;
                }
                runnable = null;
            };
            // duration is 3000 ms from showToaster and 8000 ms from showLonger.
            handler.postDelayed(runnable, (long)duration);
        }
    }
}
