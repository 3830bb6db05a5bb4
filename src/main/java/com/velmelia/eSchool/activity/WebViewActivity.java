/*
 * Shows a web page in an embedded WebView, taking its address and title from the launching intent;
 * for type 2 the title bar also gets a share button. initView must run before getData, because it
 * stores the url field that getData loads with the shared HTTP headers. Links to payment apps are
 * handed to the system as view intents instead of being loaded in the page. Both the title-bar
 * back button and the hardware back key step back through the page history before leaving.
 */
package com.velmelia.eSchool.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.dialog.ShareDialog;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.ProgressWebView;
import com.velmelia.eSchool.view.TitleView;

/**
 * 网页（文章、广告、H5 支付）。extras：title、url；type 为 2（资讯）时可分享，
 * 分享标题和描述取 shareTitle、shareDesc。
 */
public class WebViewActivity extends BaseSkipActivity {
    @BindView(R.id.title_view)
    TitleView title_view;
    @BindView(R.id.pw_webview)
    ProgressWebView webView;

    /**
     * Read from the "url" extra in initView and used by both getData and the share dialog; it is
     * null when the extra is missing.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        title_view.setCenterText(getIntent().getStringExtra("title"));
        if (getIntent().getIntExtra("type", 0) == 2) {
            // These are final locals so the anonymous listener can capture them; they are read
            // once, when the page opens.
            final String shareTitle = getIntent().getStringExtra("shareTitle");
            final String shareDesc = getIntent().getStringExtra("shareDesc");
            title_view.setRightText("分享");
            title_view.setOnRightClickListener(new TitleView.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    // url here is the field, so the share always carries the address the page
                    // opened with, not the page shown after later navigation.
                    new ShareDialog(context, url, shareTitle, shareDesc).show();
                }
            });
        }
    }

    @Override
    public void getData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Returning true tells the WebView the navigation has been handled by the app; returning
        // false lets it load the address itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // H5 支付跳转到支付宝或微信
                if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("weixin://wap/pay?")) {
                    try {
                        // If no installed app handles the scheme, startActivity throws and the
                        // catch turns it into a toast whose text is chosen by the weixin prefix.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtil.showShort(context, url.startsWith("weixin") ? "未检测到微信客户端" : "未检测到支付宝客户端");
                    }
                    // True is returned even when launching fails, so the WebView never tries to
                    // load a payment scheme as a page.
                    return true;
                }
                return false;
            }
        });
        // An empty or null address only shows a toast; the page stays open and blank.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShort(context, "链接地址为空");
        } else {
            webView.loadUrl(url, HttpUtils.getHeader());
        }
    }

    @Override
    protected void initListener() {
        // 返回键先回退网页
        title_view.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only consumes the back key while there is history; on the first page it falls through to
        // the default handling, which leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
