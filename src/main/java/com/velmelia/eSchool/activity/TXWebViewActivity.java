/*
 * Shows the page from the "url" extra in the com.tencent.smtt WebView, titled from the "title"
 * extra. initView reads the extras and wires the share action. getData then configures the
 * settings and, only when the network is up and the URL is non-empty, loads the page with
 * HttpUtils headers and installs the download and navigation handlers. Payment schemes are handed
 * to external apps, while other links reload in place with a Referer header. The page can close
 * the screen through the "Android_JS" bridge, and the back key walks the web history before
 * finishing.
 */
package com.velmelia.eSchool.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.dialog.ShareDialog;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.DownloadFileAsyncTask;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TXWebViewActivity extends BaseSkipActivity {
    @BindView(R.id.pw_webview)
    WebView webView;
    @BindView(R.id.title_view)
    TitleView title_view;
    private String title;
    /**
     * Taken from HttpConfig's IP when the activity is constructed, then sent as Referer on every
     * in-page navigation.
     */
    private String Referer = HttpConfig.getInstance().getIP();
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tx_web_view;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        Log.i("webUrl--", url);
        title_view.setCenterText(title);
        title_view.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Shares the URL from the intent, not whatever page is currently displayed.
                new ShareDialog(context, url, "结业证").show();
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void getData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); //允许使用js
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportMultipleWindows(true);
        //缓存
        webSettings.setAppCacheMaxSize(8388608L);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //启用数据库
        webSettings.setDatabaseEnabled(true);
        String dir = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(dir);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowContentAccess(true);

        //设置为使用webview推荐的窗口
        webSettings.setUseWideViewPort(true);
        //设置为使用屏幕自适应
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        // Without a network nothing is loaded and no client or download handler is set. The JS
        // bridge below is still added.
        boolean net = Tool.getInstance().isNetworkAvailable(this);
        if (net) {
            if (!TextUtils.isEmpty(url)) {
                // HttpUtils.getHeader headers go only with this first load. Later in-page loads
                // carry just the Referer.
                webView.loadUrl(url, HttpUtils.getHeader());
                webView.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        Log.i("downloadUrl--", url);
                        // The file is fetched by DownloadFileAsyncTask; a toast reports the saved
                        // path or the failure message, and progress is ignored.
                        downloadFile(url);
                    }

                    private void downloadFile(String downloadUrl) {
                        DownloadFileAsyncTask mDownloadFileAsyncTask = new DownloadFileAsyncTask(context);

                        mDownloadFileAsyncTask.setOnDownloadListener(new DownloadFileAsyncTask.OnDownloadListener() {
                            @Override
                            public void succeed(File file) {
                                ToastUtil.showShort(context, "文件已下载到：" + file.getAbsolutePath());
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.showShort(context, msg);
                            }

                            @Override
                            public void progress(Integer progress) {

                            }
                        });
                        mDownloadFileAsyncTask.execute(downloadUrl);
                    }
                });
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        final Activity context = TXWebViewActivity.this;
                        Log.i("webUrl--",url);

                        // Opens the scheme with ACTION_VIEW. If no app can handle it,
                        // startActivity throws, and the dialog offers an install page. Returning
                        // true keeps the WebView from trying to load the scheme itself.
                        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                            try {
                                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            } catch (Exception e) {
                                new AlertDialog.Builder(TXWebViewActivity.this)
                                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                                context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                            }
                                        }).setNegativeButton("取消", null).show();
                            }
                            return true;
                        }
                        if (url.startsWith("weixin://wap/pay?")) {
                            // 微信支付
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            TXWebViewActivity.this.startActivity(intent);
                        } else {
                            // Any other link reloads in this WebView with the Referer header.
                            // Returning true marks the navigation as handled here.
                            Map<String, String> extraHeaders = new HashMap<>();
                            extraHeaders.put("Referer", Referer);
                            //网页里面的链接点开，照样带REFERER
                            webView.loadUrl(url, extraHeaders);
                        }
                        return true;
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                });
            }
        } else {
            ToastUtil.showShort(this, "无法连接到网络");
        }

        //监听js交互
        webView.addJavascriptInterface(new JSinterface(), "Android_JS");
    }

    private class JSinterface {
        @JavascriptInterface
        public void JS_Action(int jsCmd) {
            LogUtil.getInstance().i("TAG", "JS交互" + jsCmd);
            if (jsCmd == 1) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history while there is any and closes the activity once there is
        // none. Keys other than back return false and are not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
}
