/*
 * Hosts a web-based study page in a WebView, keeps the screen on while it is open, and serves the
 * page's requests for a face photo. getData loads the "url" extra through WebHelper, which also
 * supplies the event interceptor and reports titles to setTitle. A page call to startGetFacePhoto
 * opens CameraActivity; onActivityResult compresses the returned photo and uploadImage posts it
 * with TongAnBridge.jsessionId, then calls recognitionSuccess or recognitionFailed in the page.
 * Downloads of PDFs are fetched and opened in PDFViewActivity; other downloads go to an external
 * app.
 */
package com.velmelia.eSchool.activity.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.PDFViewActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.TongAnBridge;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.DownloadFileAsyncTask;
import com.velmelia.eSchool.util.ImageUtils;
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

public class StudyActivity extends BaseSkipActivity implements StudyContract, TitleListener {
    /**
     * Matched in onActivityResult to pick out the camera's result.
     */
    private static final int REQUEST_CODE_CAMERA = 55;
    /**
     * Set only in getData; shouldOverrideUrlLoading and uploadImage both derive the host from it.
     */
    private String tongAnStudyUrl;
    private TitleView title_view;
    private WebView webView;
    private WebHelper webHelper;
    /**
     * Null when no URL was given; only landscape back presses use it.
     */
    private Eventlnterceptor eventlnterceptor;
    private String upLoadUrl;
    /**
     * clazzId and type are stored by startGetFacePhoto and end up as the last two path segments of
     * the upload URL.
     */
    private String clazzId;
    private String type;
    private File imageFile;
    private boolean isChangeThemColor;


    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        title_view = (TitleView) findViewById(R.id.title_view);

    }

    @Override
    public void getData() {
        // The flag is cleared in onDestroy.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tongAnStudyUrl = getIntent().getStringExtra("url");
        // With an empty URL only a toast appears and webHelper and eventlnterceptor stay null,
        // which the lifecycle methods check for.
        if (!TextUtils.isEmpty(tongAnStudyUrl)) {
            webHelper = new WebHelper().setWebView(webView).init(this).LoadUrl(tongAnStudyUrl).setTitleListener(this);
            eventlnterceptor = webHelper.getEvent();
        } else {
            Toast.makeText(this, "请传入正确的URL", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void initListener() {
        title_view.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // The title's back button steps back through web history and closes the screen
                // only when there is none.
                if (!webView.canGoBack()) {
                    finish();
                } else {
                    webView.goBack();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            //学习地址为PDF时拦截页面内跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the study url contains "pdf" in all lower or all upper case, every in-page
                // navigation is blocked. Otherwise the WebView loads the study site's own links
                // itself; a page of another host would get the TongAnBridge, so it is not loaded.
                if (tongAnStudyUrl.contains("pdf") || tongAnStudyUrl.contains("PDF")) {
                    return true;
                }
                // A URL without a host gives null, which never equals the study host, so such
                // links are blocked too.
                return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(tongAnStudyUrl).getHost());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page load shows the dialog; onPageFinished and onReceivedError both dismiss
                // it.
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("WebView", "网页加载完成");
                dismissLoadingDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i("WebView", "加载网页失败");
                dismissLoadingDialog();
            }
        });

        //监听下载网文件
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                if (url != null) {

                    // The check is case-sensitive substring matching, so a URL containing only
                    // "Pdf" goes to the external-app branch.
                    if (url.contains("pdf") || url.contains("PDF")) {
                        //pdf下载
                        ToastUtil.showShort(context, "文件正在后台下载");
                        downloadPDF(url);
                    } else {
                        //交给外部应用打开
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The server's mimetype picks the handling app; when none exists the
                        // failure is only logged.
                        intent.setDataAndType(uri, mimetype);

                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.w("YourLogTag", "Couldn't find activity to view mimetype: " + mimetype);
                        }
                    }

                }
            }
        });

    }

    private void downloadPDF(String url) {
        // Progress is ignored; success opens the file in PDFViewActivity and failure shows the
        // message.
        DownloadFileAsyncTask downloadFileAsyncTask = new DownloadFileAsyncTask(context);
        downloadFileAsyncTask.setOnDownloadListener(new DownloadFileAsyncTask.OnDownloadListener() {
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
        downloadFileAsyncTask.execute(url);
    }

    @Override
    protected int getLayoutId() {
        // Sets the keep-screen-on flag as well, before the layout id is used.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.tong_an_activity_study;
    }

    @Override
    public void startGetFacePhoto(String clazzId, String type) {
        this.clazzId = clazzId;
        this.type = type;
        // The camera opens only when the check returns true; clazzId and type are stored either
        // way.
        if (checkCameraAndRWPermission()) {
            Bundle bundle = new Bundle();
            bundle.putInt("TAKE_TAG", 1);
            bundle.putInt("type", 2);
            startActivityForResult(bundle, CameraActivity.class, REQUEST_CODE_CAMERA);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back presses are tried in order: the interceptor when landscape, then web history, then
        // the default handling.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (eventlnterceptor != null && keyCode == KeyEvent.KEYCODE_BACK) {
                eventlnterceptor.event();
                return true;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webHelper != null) {
            webHelper.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (webHelper != null) {
            webHelper.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webHelper != null) {
            webHelper.onDestroy();
        }
        // Clears the flag set in getData and getLayoutId before the activity is destroyed.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the camera request is used; the photo comes from the "imgfile"
        // extra and is compressed only when read/write permission is present.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            File file = (File) data.getSerializableExtra("imgfile");
            this.imageFile = file;
            if (PermissionUtils.checkReadWrite(this))
                compressionImage(file);
        }
    }

    private void compressionImage(File imageFile) {
        if (imageFile != null) {
            // The dialog covers compression and is dismissed in the callback before the upload
            // starts; a null compressed file ends the flow there.
            showLoadingDialog();
            ImageUtils.compressionImage(context, imageFile, new ImageUtils.CompressionCallback() {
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

    private void uploadImage(File file) {
        // The photo goes to the site that served the course page: its JSESSIONID belongs there.
        Uri page = Uri.parse(tongAnStudyUrl);
        // Keeps the study URL's scheme and authority, host plus any port, so a page served on a
        // nonstandard port posts to the same port; clazzId 12 and type 2 append "12/2" to the
        // path.
        String baseUrl = page.getScheme() + "://" + page.getAuthority() + "/m/home/my/facerecog/submit/";
        String url = baseUrl + clazzId + "/" + type;
        HttpUtils.postFile(url, file, TongAnBridge.jsessionId, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject data) throws JSONException, ParseException {
                Log.e("TongAnHttp", data.toString());
                String status = data.optString("status");
                // Both "ok" and "not-required" count as success. Any other status shows the
                // message and tells the page that recognition failed.
                if (TextUtils.equals(status, "ok") || TextUtils.equals(status, "not-required")) {
                    // WebView calls must run on its UI thread, so the script call is posted to the
                    // view.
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
                    ToastUtil.showShort(context, data.optString("message"));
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

                // A null message skips the toast, but the page is still told recognition failed.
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
    public void setTitle(String title) {
        // Guards against a title arriving before initView has found the title view.
        if (title_view != null)
            title_view.setCenterText(title);
    }
}
