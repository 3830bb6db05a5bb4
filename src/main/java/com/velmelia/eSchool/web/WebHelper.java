/*
 * Sets up one WebView for a page. init enables JavaScript and DOM storage, exposes a TongAnBridge
 * object to page scripts, and installs a chrome client that forwards titles and places full-screen
 * video views on the activity's window. setWebView must be called before init, and init before
 * LoadUrl, because each of them uses the stored view. The show and hide steps share customView,
 * customViewCallback and the saved orientation. The lifecycle methods pass straight through to the
 * WebView, and onDestroy detaches the view before destroying it.
 */
package com.velmelia.eSchool.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.velmelia.eSchool.bean.TongAnBridge;

/**
 * 网页学习的 WebView 设置：标题回调、视频全屏、JS 接口 "TongAnBridge"。
 * 页面可另设 WebViewClient，这里只用 WebChromeClient。
 */
public class WebHelper {

    private Activity activity;
    private WebView webView;
    private TitleListener titleListener;
    // 全屏播放的视频控件
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * The requested orientation saved on entering full screen and restored on leaving it.
     */
    private int orientation;

    public WebHelper setWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    public WebHelper init(Activity activity) {
        this.activity = activity;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // This replaces any chrome client already set on the view.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleListener != null && !TextUtils.isEmpty(title)) {
                    titleListener.setTitle(title);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        // Page scripts see this object under the name TongAnBridge, and it is built with the
        // activity passed to init.
        webView.addJavascriptInterface(new TongAnBridge(activity), "TongAnBridge");
        return this;
    }

    public WebHelper LoadUrl(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebHelper setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
        return this;
    }

    /**
     * 返回键拦截：退出全屏
     */
    public Eventlnterceptor getEvent() {
        // Each call returns a new interceptor, and running it when nothing is in full screen does
        // nothing.
        return new Eventlnterceptor() {
            @Override
            public void event() {
                hideCustomView();
            }
        };
    }

    // 视频全屏：盖在整个窗口上并横屏
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            // A second full-screen request while one is already shown is refused at once through
            // its own callback.
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        // The orientation is saved before landscape is forced, so hideCustomView can restore it.
        orientation = activity.getRequestedOrientation();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    // 退出全屏，恢复原来的方向
    private void hideCustomView() {
        // Returns early when nothing is in full screen, so repeated back presses or a second hide
        // do nothing.
        if (customView == null) return;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        activity.setRequestedOrientation(orientation);
        // The callback is told last, after the view has been removed and the orientation restored.
        customViewCallback.onCustomViewHidden();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        // Detaching first means the old parent no longer holds the view when it is destroyed.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.destroy();
    }
}
