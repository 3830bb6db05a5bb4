/*
 * Hosts a safety-education web course in a WebView and, when the page asks through its bridge,
 * takes a face photo, uploads it and reports the outcome back to the page. initView loads the
 * course address at once, or first asks for confirmation through showNetChangeDialog when not on
 * Wi-Fi and the reminder is on; the connectivity receiver can raise the same dialog later.
 * startGetFacePhoto keeps clazzId and type in fields and opens the camera. onActivityResult
 * compresses the returned file and passes it to uploadImage, which builds the upload address from
 * url and answers the page through callPage. The WebViewClient keeps navigation on the course's
 * host, and the DownloadListener sends PDFs to a viewer and other files to another app.
 */
package com.velmelia.eSchool.activity.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.PDFViewActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.TongAnBridge;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.service.NetBroadcastReceiver;
import com.velmelia.eSchool.util.DownloadFileAsyncTask;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.NetworkUtil;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;
import com.velmelia.eSchool.web.Eventlnterceptor;
import com.velmelia.eSchool.web.StudyContract;
import com.velmelia.eSchool.web.TitleListener;
import com.velmelia.eSchool.web.WebHelper;

import java.io.File;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全教育网页学习（"url" 为学习页地址），系统 WebView 版，SafetyActivity 是其 X5 版。
 * 页面通过 TongAnBridge 请求人脸拍照，照片上传到学习页所在站点，结果回传给页面。
 */
public class Safety2Activity extends BaseSkipActivity implements StudyContract, TitleListener {
    /**
     * Request code that pairs the camera started in startGetFacePhoto with its result in
     * onActivityResult; results under any other code are ignored there.
     */
    private static final int REQUEST_CODE_CAMERA = 55;
    private TitleView title_view;
    private WebView webView;
    private WebHelper webHelper;
    private Eventlnterceptor eventlnterceptor;
    /**
     * Course address from the "url" extra; it is also the base for the host check in
     * shouldOverrideUrlLoading and for the upload address.
     */
    private String url;
    /**
     * Set by startGetFacePhoto and read later by uploadImage, because the photo only comes back
     * asynchronously through onActivityResult; together with type it forms the last two path
     * segments of the upload address.
     */
    private String clazzId;
    private String type;

    /**
     * Registered in initView and unregistered in onDestroy; a state of 0 from the receiver raises
     * the data-usage confirmation again while the course is open.
     */
    private NetBroadcastReceiver netBroadcastReceiver = new NetBroadcastReceiver() {
        @Override
        protected void netChange(int netState) {
            if (netState == 0) {
                showNetChangeDialog();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // The keep-screen-on flag keeps the display lit for as long as this window is shown, so it
        // does not dim during videos or reading.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_safety2;
    }

    @Override
    public void initView() {
        title_view = findViewById(R.id.title_view);
        title_view.setCenterText("安全教育");
        webView = findViewById(R.id.wv_safety2);
        url = getIntent().getStringExtra("url");
        // With no URL there is no WebHelper or interceptor, so the lifecycle methods and onKeyDown
        // check both for null. The receiver is still registered below so that onDestroy can
        // unregister it unconditionally.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShort(context, "请传入正确的URL");
        } else {
            webHelper = new WebHelper().setWebView(webView).init(this).setTitleListener(this);
            eventlnterceptor = webHelper.getEvent();
            // 使用流量时先确认
            if (NetworkUtil.isWifi(this) || !NetworkUtil.isRemind()) {
                webView.loadUrl(url);
            } else {
                showNetChangeDialog();
            }
        }
        registerReceiver(netBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void getData() {

    }

    private void showNetChangeDialog() {
        CommonDialog dialog = new CommonDialog(context, "您正在使用手机流量进行学习，是否继续？");
        dialog.setTitle("温馨提示");
        dialog.showCancel();
        dialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                // Declining to study over mobile data leaves the course.
                finish();
            }
        });
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The empty getUrl check means a confirm loads the page only the first time. When
                // a connectivity change raises the dialog again after loading, confirming keeps
                // the current page instead of reloading the course.
                if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(webView.getUrl())) {
                    webView.loadUrl(url);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        title_view.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // The title's back button steps back through the page history first, and leaves
                // the screen only from the first page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from loading the link. With the course on host A, a
            // link to A's "#next" returns false and loads, while a link to another host returns
            // true and is not loaded. When the course address itself contains "pdf" in either
            // case, every link is held back whatever its host.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // 学习地址是 PDF 时不跳转页面内链接；其他网站的页面会拿到 TongAnBridge，不加载
                return url.contains("pdf") || url.contains("PDF")
                        || !TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(url).getHost());
            }

            @Override
            public void onPageStarted(WebView view, String link, Bitmap favicon) {
                super.onPageStarted(view, link, favicon);
                // The loading dialog spans each page load; onReceivedError also dismisses it, so a
                // failed load does not leave it showing.
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                super.onPageFinished(view, link);
                dismissLoadingDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                dismissLoadingDialog();
                ToastUtil.showShort(context, "加载网页失败");
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String link, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Links containing "pdf" in either case are downloaded in the background and
                // opened in PDFViewActivity. Other links go to ACTION_VIEW with the server's MIME
                // type, and a device with no matching app gets a toast instead of a crash.
                if (link == null) return;
                if (link.contains("pdf") || link.contains("PDF")) {
                    ToastUtil.showShort(context, "文件正在后台下载");
                    downloadPDF(link);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(link), mimetype);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.showShort(context, "没有可以打开该文件的应用");
                    }
                }
            }
        });
    }

    /**
     * Runs DownloadFileAsyncTask on the link. On success the downloaded File goes to
     * PDFViewActivity under the "file" key; on failure the task's message is shown. Progress is
     * not displayed.
     */
    private void downloadPDF(String link) {
        DownloadFileAsyncTask task = new DownloadFileAsyncTask(context);
        task.setOnDownloadListener(new DownloadFileAsyncTask.OnDownloadListener() {
            @Override
            public void succeed(File file) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("file", file);
                startActivity(bundle, PDFViewActivity.class);
            }

            @Override
            public void progress(Integer progress) {

            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(context, msg);
            }
        });
        task.execute(link);
    }

    /**
     * 页面请求人脸识别，clazzId 和 type 用于上传地址
     */
    @Override
    public void startGetFacePhoto(String clazzId, String type) {
        // Both values are stored before the permission check so that uploadImage still has them
        // after the camera returns. When checkCameraAndRWPermission returns false, no camera is
        // started.
        this.clazzId = clazzId;
        this.type = type;
        if (checkCameraAndRWPermission()) {
            Bundle bundle = new Bundle();
            bundle.putInt("TAKE_TAG", 1);
            bundle.putInt("type", 2);
            // The result comes back under REQUEST_CODE_CAMERA, and onActivityResult reads the
            // photo File from its "imgfile" extra.
            startActivityForResult(bundle, CameraActivity.class, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the camera request that carries data is handled; cancelled
        // captures and other request codes go to the base class alone.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA && data != null) {
            File file = (File) data.getSerializableExtra("imgfile");
            // Compression runs with the loading dialog up, and the callback dismisses it whatever
            // the outcome. A null compressed file ends the flow with no upload.
            if (file != null && PermissionUtils.checkReadWrite(this)) {
                showLoadingDialog();
                ImageUtils.compressionImage(context, file, new ImageUtils.CompressionCallback() {
                    @Override
                    public void callback(File compressionFile) {
                        dismissLoadingDialog();
                        if (compressionFile != null) {
                            uploadImage(compressionFile);
                        }
                    }
                });
            }
        }
    }

    /**
     * 上传到学习页所在站点：{站点}/m/home/my/facerecog/submit/{clazzId}/{type}，会话 id 作为 Cookie
     */
    private void uploadImage(File file) {
        // Only the scheme and authority (host plus any port) of the course page are kept. With
        // clazzId "2101" and type "1", the address ends in /submit/2101/1.
        Uri page = Uri.parse(url);
        String uploadUrl = page.getScheme() + "://" + page.getAuthority()
                + "/m/home/my/facerecog/submit/" + clazzId + "/" + type;
        HttpUtils.postFile(uploadUrl, file, TongAnBridge.jsessionId, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                String status = response.optString("status");
                // Both "ok" and "not-required" count as success for the page. Any other status
                // shows the server's message and reports failure; a missing status also fails,
                // because optString then returns "".
                if (TextUtils.equals(status, "ok") || TextUtils.equals(status, "not-required")) {
                    callPage("window.TongAnBridge.recognitionSuccess()");
                } else {
                    ToastUtil.showShort(context, response.optString("message"));
                    callPage("window.TongAnBridge.recognitionFailed()");
                }
            }

            @Override
            public void onError(String msg) {
                // A transport error also reports failure to the page, so the page is answered on
                // every path once the request has been sent.
                if (msg != null) ToastUtil.showShort(context, msg);
                callPage("window.TongAnBridge.recognitionFailed()");
            }
        });
    }

    private void callPage(final String script) {
        // Posting to the WebView runs evaluateJavascript on the UI thread, which WebView requires,
        // whatever thread the HTTP callback arrives on. The script's return value is ignored.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 横屏全屏播放时，返回键先退出全屏
        if (keyCode == KeyEvent.KEYCODE_BACK && eventlnterceptor != null
                && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // While the requested orientation stays landscape, every back press goes to
            // eventlnterceptor.event() and is consumed, so neither history navigation nor
            // finishing happens.
            eventlnterceptor.event();
            return true;
        }
        // Otherwise back walks the page history, and the base class handles it only on the first
        // page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setTitle(String title) {
        // Page titles reported through TitleListener replace the fixed heading set in initView;
        // the null check covers a call that arrives before the title bar is found.
        if (title_view != null) title_view.setCenterText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webHelper != null) webHelper.onResume();
    }

    @Override
    protected void onPause() {
        // WebHelper is paused before the base call here and resumed after it in onResume. In
        // onDestroy it is destroyed before the receiver is unregistered.
        if (webHelper != null) webHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webHelper != null) webHelper.onDestroy();
        unregisterReceiver(netBroadcastReceiver);
        super.onDestroy();
    }
}
