/*
 * Sends GET, form POST, JSON POST and file-upload requests through OkHttpUtils and turns each
 * result into calls on an HttpCallBack. Most requests carry the session headers from getHeader.
 * POSTs to URLs containing "regulatory-platform-api" instead send a JSON body that wraps the
 * parameters and the getNewPostHeader fields. The get, post and postFile methods share
 * getCallback, which parses the body, raises an EventBus dialog event for codes -1 and -2, and
 * turns failures into user-facing messages. Download and image requests take library callbacks
 * directly, and get and post requests are tagged so they can be cancelled by tag.
 */
package com.velmelia.eSchool.http;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.EB_ShowOutOfDataDialog;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.SharedPreferencesUtils;
import com.velmelia.eSchool.util.SystemUtil;
import com.velmelia.eSchool.util.Tool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    static public final String SIGN_TAG = "YOUR_SIGN_SALT";
    /**
     * Captured once when the class loads, so CEApplication.instance must already be set by then;
     * it is used only for the network-availability check.
     */
    public static Context mContext = CEApplication.instance;


    /**
     * The tag goes both to the request, for cancelling, and to the callback, for error reporting.
     */
    public static void get(String downUrl, String tag, HttpCallBack http) {
        OkHttpUtils
                .get()
                .url(downUrl)
                .tag(tag)
                .headers(getHeader())
                .build().execute(getCallback(http, tag));
    }

    private static StringCallback getCallback(final HttpCallBack http, final String tag) {
        return new StringCallback() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws IOException {
                return super.parseNetworkResponse(response, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                http.onEnd();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (call != null) Log.e("call", call.isCanceled() + "");
                // Checked first, so an offline device always gets the network-unavailable message,
                // whatever the exception.
                if (!Tool.getInstance().isNetworkAvailable(mContext)) {
                    http.onError("网络连接不可用，请稍后再试");
                    return;
                }
                LogUtil.getInstance().i("TAG", e.toString());
                if (e != null) {
                    // Other exceptions are reported through Tool.postCatchException with the
                    // request tag before a message is chosen.
                    Tool.postCatchException(tag, e);
                    // Timeouts get their own message. Every remaining case, including cancelled
                    // calls, ends in the generic server-failure message below.
                    if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                        http.onError("连接网络超时，请稍后再试");
                        return;
                    } else if (e.getMessage() != null && !e.getMessage().equals("Canceled")) {
                        e.getMessage().equals("Socket closed");
                    }
                }
                http.onError("连接服务器失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Codes -1 and -2 post an EB_ShowOutOfDataDialog carrying the server's msg.
                    // The JSON is still handed to onResponse afterwards.
                    if (json.optInt("code") == -1 || json.optInt("code") == -2) {
                        EventBus.getDefault().post(new EB_ShowOutOfDataDialog(json.optString("msg")));
                    }
                    http.onResponse(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    http.onError(null);
                }
            }
        };
    }

    public static Map<String, String> getHeader() {
        String version = Tool.getInstance().getAppVersionName(CEApplication.instance);
        String timeStamp = Tool.getInstance().getTenTimeTamp();

        Map<String, String> header = new HashMap<String, String>();
        // Empty strings are sent for userid and token when the session holds no values.
        header.put("userid", CEApplication.instance.getSession().get("user_id", ""));
        header.put("token", CEApplication.instance.getSession().get("token", ""));
        header.put("source", "android");
        header.put("version", version);
        // The parts are joined in this order before getForMatString, e.g. version "2.1" gives
        // SIGN_TAG + timestamp + "2.1android".
        header.put("sign", Tool.getInstance().getForMatString(SIGN_TAG + timeStamp + version + "android"));
        // Gives a value such as "<model> system:<release>".
        header.put("phonetype", Build.MODEL + " system:" + Build.VERSION.RELEASE);
        return header;
    }

    /**
     * These fields go inside the JSON body rather than as HTTP headers. The timestamp is in
     * milliseconds, and the token comes from the newPostToken preference.
     */
    private static Map<String, String> getNewPostHeader() {
        Map<String, String> header = new HashMap<String, String>();
        header.put("deviceType", "TYPE_ANDROID");
        header.put("timestamp", System.currentTimeMillis() + "");
        header.put("deviceId", SystemUtil.getLocalMacAddress());
        header.put("userToken", SharedPreferencesUtils.get("newPostToken", ""));
        return header;
    }

    /**
     * The argument becomes the JSESSIONID cookie value, and the response is requested as JSON.
     */
    private static Map<String, String> getHeader(String fileName) {
        Map<String, String> header = new HashMap<String, String>();
        header.put("Cookie", "JSESSIONID=" + fileName);
        header.put("Accept", "application/json");
        return header;
    }

    /**
     * Multipart upload whose part name is key and file name key + ".png", e.g. key "avatar" sends
     * "avatar.png".
     */
    public static void postFile(String downUrl, String key, File file, HttpCallBack http) {
        OkHttpUtils.post().url(downUrl).addFile(key, key + ".png", file)
                .headers(getHeader()).build()
                .execute(getCallback(http, "上传文件"));
    }

    public static void postFile(String downUrl, File file, String fileName, HttpCallBack http) {
        // Sends the file as the raw request body, not as a multipart form.
        OkHttpUtils.postFile().url(downUrl).file(file).headers(getHeader(fileName)).build().execute(getCallback(http, "上传文件"));
    }

    public static void postFile(String downUrl, Map<String, String> params, String fileType, File file, HttpCallBack http) {
        // Defaults the file-name suffix to ".jpg".
        postFile(downUrl, params, fileType, file, ".jpg", http);
    }

    public static void postFile(String downUrl, Map<String, String> params, String fileType, File file, String fileName, HttpCallBack http) {
        // The part's file name is fileType + fileName, e.g. "idcard" + ".jpg" gives "idcard.jpg".
        // params go as form fields beside it.
        OkHttpUtils.post()
                .url(downUrl)
                .addFile(fileType, fileType + fileName, file)
                .headers(getHeader())
                .params(params).build()
                .execute(getCallback(http, "上传文件带参数"));
    }

    /**
     * The result goes straight to the FileCallBack, so the HttpCallBack error mapping does not
     * apply.
     */
    public static void DownLoadFile(String Url, FileCallBack fileCallBack) {
        OkHttpUtils
                .get().url(Url)
                .headers(getHeader())
                .build()
                .execute(fileCallBack);
    }

    public static void HttpImageFile(String Url, BitmapCallback fileCallBack) {
        OkHttpUtils
                .get().url(Url)
                .headers(getHeader())
                .build()
                .execute(fileCallBack);
    }

    /**
     * Matches only requests whose tag equals this URL string.
     */
    public static void urlCancelRequest(String url) {
        OkHttpUtils.getInstance().cancelTag(url);
    }

    public static void tagCancelRequest(Object tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    public static void post(String downUrl, HttpCallBack http) {
        // Overloads without a tag use "", so all such requests share one tag and cancelling ""
        // cancels them together.
        post(downUrl, null, "", http);
    }

    public static void post(String downUrl, Map<String, String> params, HttpCallBack http) {
        post(downUrl, params, "", http);
    }

    public static void post(String downUrl, String tag, HttpCallBack http) {
        post(downUrl, null, tag, http);
    }

    public static void post(String downUrl, Map<String, String> params, String tag, HttpCallBack http) {
        // Copy in which null values become "", e.g. {a:null, b:"1"} becomes {a:"", b:"1"}; a null
        // params map leaves it empty.
        Map<String, String> map = new HashMap<String, String>();
        if (params != null) {
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (value == null) value = "";
                map.put(key, value);
            }
        }
        // Chooses by URL substring: a JSON body {"data":…, "headers":…} with no getHeader headers,
        // or a form POST with getHeader.
        if (downUrl.contains("regulatory-platform-api")) {
            JSONObject postBean = new JSONObject();
            try {
                postBean.put("data", new JSONObject(map));
                postBean.put("headers", new JSONObject(getNewPostHeader()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkHttpUtils
                    .postString()
                    .url(downUrl)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(postBean.toString())
                    .tag(tag)
                    .build()
                    .execute(getCallback(http, tag));
        } else
            OkHttpUtils
                    .post()
                    .url(downUrl)
                    .params(map)
                    .tag(tag)
                    .headers(getHeader())
                    .build()
                    .execute(getCallback(http, tag));
    }

    /**
     * Fields mirror the getNewPostHeader keys, with timestamp as a long. Values are captured when
     * an instance is constructed.
     */
    private static class NewPostHeader implements Serializable {
        String deviceType = "TYPE_ANDROID";
        long timestamp = System.currentTimeMillis();
        String deviceId = SystemUtil.getLocalMacAddress();
        String userToken = SharedPreferencesUtils.get("newPostToken", "");

        public NewPostHeader() {
        }
    }
}
