/*
 * Shows a study web page in a WebView. It loads the address from the intent's "url" extra at once
 * on Wi-Fi or when reminders are off, and otherwise only after the user accepts a data-usage
 * dialog. While a page loads, a loading dialog is shown and a one-shot timer flags a timeout after
 * ten seconds if progress is still under 100. The page drives the native side through the bridge
 * registered as TongAnBridge: it hands over a session id, asks for a face photo with a class id
 * and type, or closes the activity. A photo request goes through the camera screen, permission
 * checks, compression and an HTTP upload, and the outcome is reported back by calling
 * recognitionSuccess or recognitionFailed in the page. PDF downloads are fetched in the background
 * and opened in a PDF viewer, and other downloads go to whatever app handles their type.
 */
package com.velmelia.eSchool.activity.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.PDFViewActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.service.NetBroadcastReceiver;
import com.velmelia.eSchool.util.DownloadFileAsyncTask;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.MD5Util;
import com.velmelia.eSchool.util.NetworkUtil;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetyActivity extends BaseSkipActivity {
    /**
     * Static, so the link filter in initListener reads the same value as openWebPage writes; it
     * holds this default until openWebPage stores the intent's "url" extra, and it keeps the last
     * opened address after the activity ends.
     */
    public static String url = "https://learning.example/c/";
    @BindView(R.id.title_view)
    TitleView title_view;
    @BindView(R.id.wv_safety)
    WebView webView;
    /**
     * Photo returned by the camera screen, kept so the permission result for request code 1 can
     * still compress it once read/write access is granted.
     */
    private File imageFile;
    private static final int REQUEST_CODE_CAMERA = 55;
    /**
     * Timeout timer of the page currently loading; onPageStarted replaces it for each new page,
     * and the finish, error and timeout paths cancel it.
     */
    private Timer timer;
    /**
     * Bound to the looper of the thread that creates the activity, so the timeout message below
     * touches the dialog and toast from there rather than from the timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Timeout message raised by onPageStarted's task: closes the loading dialog, tells
                // the user the page timed out and stops whatever timer the field holds at that
                // moment.
                case 1:
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, "加载网页超时");
                    timer.cancel();
                    timer.purge();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Session id handed over by the page through setJSessionId and passed to the photo upload; it
     * stays null if the page never calls it.
     */
    private String jsessionId;
    /**
     * Set together with type by recognition and used as path segments of the upload address.
     */
    private String clazzId;
    private String type;
    /**
     * Re-asks about data usage whenever the receiver reports network state 0; any other value is
     * ignored.
     */
    private NetBroadcastReceiver netBroadcastReceiver = new NetBroadcastReceiver() {
        @Override
        protected void netChange(int netMobile) {
            if (netMobile == 0) {
                showNetChangeDialog();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // Keeps the display awake while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_safety;
    }

    @Override
    public void initView() {

        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

        WebSettings webSetting = webView.getSettings();

        // JavaScript must be on for the page to reach the TongAnBridge methods and for the
        // evaluateJavascript calls in uploadImage to run.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportMultipleWindows(true);

        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        //设置webview缓存
        webSetting.setAppCacheMaxSize(8 * 1024 * 1024L);
        webSetting.setDomStorageEnabled(true);
        // Serves any cached copy, even a stale one, before going to the network; the app cache
        // lives in the app's cache directory and is capped at 8 MB (8 * 1024 * 1024 bytes).
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);

        webSetting.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());

        webSetting.setDefaultTextEncodingName("utf-8");
        //  缩放操作
        webSetting.setBuiltInZoomControls(false);

        //开启数据库
        webSetting.setDatabaseEnabled(true);
        // With overview mode below, pages are laid out at their declared viewport width and then
        // zoomed out to fit the screen.
        webSetting.setUseWideViewPort(true);
        //  自适应屏幕大小方式
        webSetting.setLoadWithOverviewMode(true);
        // Loads at once on Wi-Fi or when NetworkUtil reports reminders off; otherwise the page
        // waits for the dialog, where cancelling closes the activity.
        if (NetworkUtil.isWifi(this) || !NetworkUtil.isRemind()) {
            openWebPage();
        } else {
            showNetChangeDialog();
        }
        // Registered here and removed in onDestroy; the receiver can fire again later and show the
        // dialog a second time while the page is open.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadcastReceiver, filter);

    }

    /**
     * Confirming calls openWebPage, which reloads from the intent's starting address, so a confirm
     * after a network change restarts at that page; cancelling finishes the activity.
     */
    private void showNetChangeDialog() {
        CommonDialog dialog = new CommonDialog(context, "您正在使用手机流量进行学习，是否继续？");
        dialog.setTitle("温馨提示");
        dialog.showCancel();
        dialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                openWebPage();
            }
        });
    }

    private void openWebPage() {
        // Reads the extra afresh on every call and stores it in the static field that the link
        // filter compares hosts against.
        url = getIntent().getStringExtra("url");
        Log.e("安全学习url", url);
        webView.loadUrl(url);
    }

    /**
     * Builds cc, name, tid=23, ts, username and secret pairs joined by & in that fixed order and
     * returns the MD5 of the UTF-8 text; for ts 1000 the fourth pair reads ts=1000. The log line
     * is written before the last pair is added, so it shows only the first five pairs.
     */
    private String md5(long ts) {
        String time = String.valueOf(ts);
        StringBuilder builder = new StringBuilder();
        builder.append("cc=");
        builder.append("GZ-CZD01");
        builder.append("&");
        builder.append("name=");
        builder.append("ZW");
        builder.append("&");
        builder.append("tid=");
        builder.append(23);
        builder.append("&");
        builder.append("ts=");
        builder.append(time);
        builder.append("&");
        builder.append("username=");
        builder.append("13000000000");
        Log.i("安全学习加密", builder.toString());
        builder.append("&");
        builder.append("secret=");
        builder.append("SECRET_PLACEHOLDER");
        return MD5Util.encode(builder.toString(), "UTF-8");
    }


    @Override
    protected void initListener() {
        // The title's back button and the system back key share one rule: step back in page
        // history while there is any, otherwise close the activity.
        title_view.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                if (!webView.canGoBack()) {
                    finish();
                } else {
                    webView.goBack();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // checks the page url the activity was opened with, not the url being loaded
                if (SafetyActivity.url.contains("pdf") || SafetyActivity.url.contains("PDF")) {
                    // A starting address containing pdf or PDF blocks every later navigation, so
                    // such a page shows only what it first loaded.
                    return true;
                }
                // a page of another host would get the TongAnBridge: only the study site's links load
                return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(SafetyActivity.url).getHost());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the dialog and cancels any running timer, so only the
                // newest page's ten-second check stays live.
                showLoadingDialog();
                if (timer != null) {
                    timer.cancel();
                }
                // A local copy lets the task cancel its own timer even after the field points at a
                // newer one.
                final Timer pageTimer = new Timer();
                timer = pageTimer;
                // Runs on the timer thread, so the check is posted to the main handler; only a
                // page still under 100 percent at that moment raises the timeout, and a destroyed
                // view (field null) is skipped.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling first turns the 1 ms repeat given to schedule into a single
                        // run ten seconds after the page starts.
                        pageTimer.cancel();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (webView != null && webView.getProgress() < 100) {
                                    Log.d("testTimeout", "timeout...........");
                                    Message msg = new Message();
                                    msg.what = 1;
                                    mHandler.sendMessage(msg);
                                }
                            }
                        });
                    }
                };
                //定时任务为10秒
                timer.schedule(task, 10000, 1);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("WebView", "网页加载完成");
                // Closes the dialog and stops the pending check, so a page finishing within ten
                // seconds never shows the timeout toast.
                dismissLoadingDialog();
                //加载完后，关闭定时器
                timer.cancel();
                timer.purge();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                Log.i("WebView", "加载网页失败");
                // A load error ends the wait the same way a finish does, with no message to the
                // user beyond the log.
                dismissLoadingDialog();
                //加载网页失败后，关闭定时器
                timer.cancel();
                timer.purge();
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads with a null address are ignored. The PDF test is a substring match, so
                // any address with pdf or PDF anywhere, not only as an extension, takes the in-app
                // path.
                if (url != null) {
                    if (url.contains("pdf") || url.contains("PDF")) {
                        ToastUtil.showShort(context, "文件正在后台下载");
                        downloadPDF(url);
                    } else {
                        // Other files go to whichever installed app accepts this address and MIME
                        // type; with none, the download is only logged.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, mimetype);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Log.w("YourLogTag", "Couldn't find activity to view mimetype: " + mimetype);
                        }
                    }
                }
            }
        });
        // Exposes this activity's @JavascriptInterface methods (setJSessionId, recognition, back)
        // to page scripts as TongAnBridge; uploadImage later calls functions on
        // window.TongAnBridge from native code.
        webView.addJavascriptInterface(this, "TongAnBridge");
    }

    private void downloadPDF(String url) {
        // Progress is ignored; a finished file goes to PDFViewActivity as the serializable "file"
        // extra, and a failure message is shown as a toast.
        DownloadFileAsyncTask task = new DownloadFileAsyncTask(context);
        task.setOnDownloadListener(new DownloadFileAsyncTask.OnDownloadListener() {
            @Override
            public void progress(Integer integer) {
            }

            @Override
            public void succeed(File file) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("file", file);
                startActivity(bundle, PDFViewActivity.class);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(context, msg);
            }
        });
        task.execute(url);
    }

    @Override
    public void getData() {

    }

    @JavascriptInterface
    public void setJSessionId(String jsessionId) {
        Log.e("JSESSIONID", "jsessionId = " + jsessionId);
        this.jsessionId = jsessionId;
    }

    @JavascriptInterface
    public void recognition(String clazzId, String type) {
        // Stored before the camera opens because the upload, several callbacks later, builds its
        // address from them; a second call before the upload ends overwrites them.
        this.clazzId = clazzId;
        this.type = type;
        startCamera();
    }

    @JavascriptInterface
    public void back(boolean isBack) {
        if (isBack)
            finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted first permission acts: code 1 resumes compressing the stored photo, code
        // 2 retries opening the camera; denials, empty results and other codes do nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                    compressionImage(imageFile);
                    break;
                case 2:
                    startCamera();
                    break;
            }
        }
    }

    private void startCamera() {
        // When the check does not pass, nothing opens here; a later granted result with code 2
        // calls this method again.
        if (checkCameraAndRWPermission()) {
            Bundle bundle = new Bundle();
            bundle.putInt("TAKE_TAG", 1);
            bundle.putInt("type", 2);
            startActivityForResult(bundle, CameraActivity.class, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera screen or another request code leaves everything unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // Kept in the field first so that, if read/write access is missing now, the
                // permission result with code 1 can still compress it.
                imageFile = (File) data.getSerializableExtra("imgfile");
                if (PermissionUtils.checkReadWrite(this))
                    compressionImage(imageFile);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!webView.canGoBack()) {
            finish();
        } else {
            webView.goBack();
        }
    }

    private void compressionImage(File file) {
        // A null file is skipped; otherwise the loading dialog stays up until compression reports
        // back, and a null compressed file ends the flow with no upload and no page callback.
        if (file != null) {
            showLoadingDialog();
            ImageUtils.compressionImage(context, file, new ImageUtils.CompressionCallback() {
                @Override
                public void callback(File file) {
                    dismissLoadingDialog();
                    if (file != null) {
                        uploadImage(file);
                    }
                }
            });
        }
    }

    private void uploadImage(File img) {
        // Example: clazzId 12 and type 1 give .../facerecog/submit/12/1; if recognition was never
        // called, both segments read null.
        String url = "https://learning.example/m/home/my/facerecog/submit/" + clazzId + "/" + type;
        HttpUtils.postFile(url, img, jsessionId, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws
                    JSONException, ParseException {
                Log.e("Http", response.toString());
                String status = response.optString("status");
                // Both "ok" and "not-required" count as success for the page; any other or missing
                // status shows the server's message and reports failure.
                if (TextUtils.equals(status, "ok") || TextUtils.equals(status, "not-required")) {
                    // Posted to the WebView so the script call runs on the view's thread, whatever
                    // thread HttpUtils delivers the response on.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("window.TongAnBridge.recognitionSuccess()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Log.i("cat", "onReceiveValue: ");
                                }
                            });
                        }
                    });
                } else {
                    ToastUtil.showShort(context, response.optString("message"));
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("window.TongAnBridge.recognitionFailed()", null);
                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {
                // A null message skips the toast, but the page is told the recognition failed in
                // every error case.
                if (msg != null)
                    ToastUtil.showShort(context, msg);
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("window.TongAnBridge.recognitionFailed()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a pending timeout before the view is torn down.
        if (timer != null) {
            timer.cancel();
        }
        if (webView != null) {
            // Blanks the page and history, then detaches the view before destroying it; the field
            // is set to null so onResume, onPause and the timeout check skip it afterwards.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        // Pairs with registerReceiver in initView.
        unregisterReceiver(netBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes the page and the script timers that onPause stopped.
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Stops page work and script timers while the activity is not in front.
            webView.onPause();
            webView.pauseTimers();
        }
    }
}
