/*
 * A WebView that owns a horizontal ProgressBar as a child view and installs its own
 * WebChromeClient to drive it. Each progress report from the page updates the bar, and the bar is
 * hidden once progress reaches 100.
 */
package com.velmelia.eSchool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带细进度条的 WebView，进度条跟随自带 WebChromeClient 的加载进度，加载完隐藏。
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing progressBarStyleHorizontal as the default style attribute gives a determinate
        // bar rather than a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // This is 3 dp in pixels, so at density 2.0 the bar is 6 px tall.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // These are AbsoluteLayout-style params that pin the bar at x 0, y 0 of the web content.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        // Any later setWebChromeClient call on this view replaces this client, and the bar then
        // stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    // 更新进度条，100 时隐藏
    private void showProgress(int progress) {
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 进度条固定在可见区域顶部
        progressBar.setTranslationX(l);
        progressBar.setTranslationY(t);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
