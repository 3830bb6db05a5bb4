/*
 * Singleton collection of UI, file, permission, version and request helpers. Most methods are
 * stateless and just combine the Context they receive with Glide, the display metrics or the
 * package manager; the only instance state is the last click time, shared by every caller of
 * isFastClick. postCatchException is static and reports errors through the OkHttp wrapper to the
 * LOG address from HttpConfig, using the headers from HttpUtils. SystemUtil.getUserAgent depends
 * on getAppVersionName here.
 */
package com.velmelia.eSchool.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 常用工具：图片加载、尺寸换算、权限、版本、签名等。
 */
public class Tool {

    private static Tool tool;
    /**
     * Two clicks closer than this count as one.
     */
    private static final long FAST_CLICK_TIME = 500;
    /**
     * Starting at minus FAST_CLICK_TIME makes the first isFastClick call return false, because
     * elapsedRealtime is never negative, so now - lastClickTime is at least 500.
     */
    private long lastClickTime = -FAST_CLICK_TIME;

    public static synchronized Tool getInstance() {
        if (tool == null) {
            tool = new Tool();
        }
        return tool;
    }

    // ---------- 图片 ----------

    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) scopes the request to that context; no placeholder or error image is
        // set here.
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImageWithErrorAndPlaceholder(Context context, String url, ImageView imageView) {
        // Uses the same default icon both while loading and when the load fails.
        loadImageWithErrorAndPlaceholder(context, url, R.mipmap.icon_default, R.mipmap.icon_default, imageView);
    }

    public void loadImageWithErrorAndPlaceholder(Context context, String url, int placeholder, int error, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    // ---------- 尺寸 ----------

    public boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * density + 0.5f);
    }

    public int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * 屏幕宽高（像素）：{宽, 高}
     */
    public int[] getScreenDispaly(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 设置状态栏背景：颜色资源直接着色；图片资源铺在窗口背景上，状态栏透明后露出。
     */
    public void initStateBar(Activity activity, int res) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set, otherwise
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // getResourceTypeName returns "color" only for color resources; anything else, such as a
        // drawable or mipmap, becomes the window background behind a transparent bar.
        if ("color".equals(activity.getResources().getResourceTypeName(res))) {
            window.setStatusBarColor(ContextCompat.getColor(activity, res));
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setBackgroundDrawableResource(res);
        }
    }

    // ---------- 文件 ----------

    public Uri getUriFromFile(Context context, File file) {
        // The authority must match a FileProvider declared for this app and the file must lie
        // inside its configured paths, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, "com.velmelia.eSchool.provider", file);
    }

    /**
     * 拍照用的图片文件名
     */
    public String getPicName() {
        // The name is unique only per millisecond; two calls in the same millisecond return the
        // same name.
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    // ---------- 其他 ----------

    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The time is stored even for a rejected click, so taps at 1000, 1400 and 1800 ms return
        // false, true, true, each measured from the previous tap.
        boolean fast = now - lastClickTime < FAST_CLICK_TIME;
        lastClickTime = now;
        return fast;
    }

    public String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null; callers always get a string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 比较版本号，如 "1.2.10" 与 "1.2.9"：新版本更高返回 1，相同返回 0，更低返回 -1。
     */
    public int compare(String newVersion, String localVersion) {
        // Null becomes "", and splitting "" yields one empty part that toInt turns into 0, so null
        // compares equal to "0".
        String[] a = (newVersion == null ? "" : newVersion).split("\\.");
        String[] b = (localVersion == null ? "" : localVersion).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing parts count as 0, so "1.2" equals "1.2.0"; parts compare as numbers, so
            // "2.0" against "10.0" gives -1.
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            // Non-numeric parts such as "3b" count as 0 instead of failing.
            return 0;
        }
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Same active-network test as NetworkUtil.getNetWorkState, reduced to connected or not.
        return info != null && info.isConnected();
    }

    /**
     * 毫秒转成 "分:秒"，如 2700000 -> "45:00"。
     */
    public String formatTime(long ms) {
        // Negative input is clamped to 0. Minutes are not capped, so 3725000 ms is 3725 s and
        // prints "62:05".
        long seconds = Math.max(ms, 0) / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 输入身份证号时在输入框下方放大显示已输入的号码（按 6-8-4 分段），便于核对。
     *
     * @param anchor 提示显示在哪个控件下方，null 时为输入框本身
     */
    public void showIDCardTip(Context context, final EditText editText, View anchor) {
        // Each call creates its own popup and adds another text watcher, and replaces any earlier
        // focus listener on the edit text.
        final View target = anchor == null ? editText : anchor;
        final TextView tipView = new TextView(context);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tipView.setTextColor(Color.BLACK);
        tipView.setBackgroundColor(0xFFFFF8DC);
        int padding = dip2px(context, 8);
        tipView.setPadding(padding, padding, padding, padding);
        final PopupWindow popup = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().toUpperCase();
                // The popup is hidden for empty text, when the field has lost focus, or when the
                // anchor has no window token, since showAsDropDown needs an attached view.
                if (text.isEmpty() || !editText.hasFocus() || target.getWindowToken() == null) {
                    popup.dismiss();
                    return;
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < text.length(); i++) {
                    // Spaces go before the 7th and 15th characters, so "123456789012345678" shows
                    // as "123456 78901234 5678"; toUpperCase above turns a trailing x into X.
                    if (i == 6 || i == 14) {
                        builder.append(' ');
                    }
                    builder.append(text.charAt(i));
                }
                tipView.setText(builder.toString());
                // Checked so that a visible popup only updates its text instead of being shown
                // again.
                if (!popup.isShowing()) {
                    popup.showAsDropDown(target);
                }
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    popup.dismiss();
                }
            }
        });
    }

    // ---------- 权限 ----------

    public boolean selfPermissionGranted(Activity activity, String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 说明需要的权限及用途，确认后打开本应用的系统设置页。
     */
    public void getAppDetailSettingIntent(final Activity activity, String title, String reason) {
        // The dialog text embeds both title and reason, and the dialog title repeats title.
        CommonDialog dialog = new CommonDialog(activity, "需要开启" + title + "：" + reason + "。请在设置中开启。");
        dialog.setTitle(title);
        dialog.setConfirmText("去设置");
        dialog.showCancel();
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });
    }

    public boolean checkCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    // ---------- 签名 ----------

    /**
     * 10 位（秒级）时间戳
     */
    public String getTenTimeTamp() {
        // Integer division drops the milliseconds: 12345678 ms becomes "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 请求签名：UTF-8 字符串的 MD5（32 位小写十六进制）。
     */
    public String getForMatString(String s) {
        return MD5Util.encode(s, "UTF-8");
    }

    // ---------- 异常日志 ----------

    public static void postCatchException(String tag, Exception e) {
        // A null exception is reported as the text "null"; otherwise the exception's toString,
        // which includes its class name and message.
        postCatchException(tag, e == null ? "null" : e.toString());
    }

    /**
     * 把异常信息发到服务器日志接口。结果不处理，失败也不再上报，避免循环。
     */
    public static void postCatchException(String tag, String msg) {
        // Skips reporting when the application instance is not set, so calls made before it exists
        // send nothing.
        if (CEApplication.instance == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tag", tag == null ? "" : tag);
        params.put("content", msg == null ? "" : msg);
        // The request is asynchronous; a failure is only logged locally and the response body is
        // ignored.
        OkHttpUtils.post()
                .url(HttpConfig.getInstance().LOG)
                .params(params)
                .headers(HttpUtils.getHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.getInstance().e("postCatchException", String.valueOf(e));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }
}
