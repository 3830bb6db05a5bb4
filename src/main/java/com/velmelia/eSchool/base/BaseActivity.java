/*
 * Gives every page a fixed start-up sequence: it registers with MyActivityManager, binds views,
 * then runs the initView, getData and setData hooks in that order, and unregisters on destroy. It
 * owns one LoadingDialog for the page's life, tracks foreground state in isShow, and offers shared
 * helpers for the camera and storage permission check, ad links and a transparent status bar.
 */
package com.velmelia.eSchool.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velmelia.eSchool.activity.WebViewActivity;
import com.velmelia.eSchool.bean.AdBean;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：绑定控件，依次调用 initView、getData、setData，并提供加载框。
 */
public abstract class BaseActivity extends FragmentActivity {

    protected LoadingDialog loadingDialog;
    /**
     * True while the page is in the foreground (between onResume and onPause).
     */
    protected volatile boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any hook runs, so findActivity can already see this page while
        // initView and the data hooks execute.
        MyActivityManager.getInstance().addActivity(this);
        // The content view is already set (BaseSkipActivity does it before super.onCreate).
        ButterKnife.bind(this);
        // Created before initView so the hooks may call showLoadingDialog; the show methods rely
        // on this field already being set.
        loadingDialog = new LoadingDialog(this);
        initView();
        // initView may finish the page at once; then nothing more is loaded.
        if (!isFinishing()) {
            getData();
            setData();
        }
    }

    public void initView() {
    }

    public void getData() {
    }

    public void setData() {
    }

    public void showLoadingDialog() {
        // Skipped on a finishing page because showing a dialog on a dying window can fail with a
        // BadTokenException; the isShowing check makes repeated calls show it only once.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoadingDialog(String message) {
        if (!isFinishing()) {
            // The message is updated even when the dialog is already up, so a second call only
            // changes the text.
            loadingDialog.setMessage(message);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    public void dismissLoadingDialog() {
        // Null only if onCreate never reached the line that creates it, since onDestroy also calls
        // this.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 有相机（Android 11 以下还有读写）权限时返回 true，否则申请权限（请求码 5）并返回 false。
     */
    public boolean checkCameraAndRWPermission() {
        // Below Android 11 the list holds three permissions; on API 29 with the camera granted but
        // read storage denied, the loop stops at read storage and asks for all three at once.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        // Storage permissions are no longer granted from Android 11 on; photos stay in app folders.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives later in onRequestPermissionsResult under
                // PermissionUtils.REQUEST_READ_WRITE_AND_CAMERA, so the caller gets false now and
                // learns the outcome from that callback.
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]),
                        PermissionUtils.REQUEST_READ_WRITE_AND_CAMERA);
                return false;
            }
        }
        return true;
    }

    /**
     * 打开广告链接；跳转类型 1 表示不跳转。
     */
    public void startAdActivity(AdBean ad) {
        // An ad with an empty link also stops here, so a jump type other than 1 still opens
        // nothing without a URL.
        if (ad == null || ad.getJumpType() == 1 || TextUtils.isEmpty(ad.getLinkUrl())) {
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        // The web page receives the ad's title and link under the extra keys title and url.
        intent.putExtra("title", ad.getTitle());
        intent.putExtra("url", ad.getLinkUrl());
        startActivity(intent);
    }

    /**
     * 状态栏透明，内容延伸到状态栏下面。
     */
    public void setStatusBarTransparent() {
        Window window = getWindow();
        // The translucent flag is cleared because it would lay its own tint over the bar, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN draws content under the status bar and LAYOUT_STABLE keeps the
        // reported insets fixed when bars change, so layouts must leave room at the top
        // themselves.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so code running during the pause already sees the page as
        // hidden.
        isShow = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the page goes away so the dialog's window is not leaked.
        dismissLoadingDialog();
        MyActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
