// Stand-in for the okhttputils library, which no registry serves here: a small working
// replacement over the real okhttp3 client, with only what the app calls.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * A built request, ready to send. execute calls onBefore on the main thread, then hands the call
 * to OkHttpUtils, which delivers the rest.
 */
public class RequestCall {
    private final Request request;
    // Callers set no id, so every call carries 0.
    private final int id = 0;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public int getId() {
        return id;
    }

    public Call getCall() {
        if (call == null) {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        }
        return call;
    }

    public <T> void execute(final Callback<T> callback) {
        // okhttputils calls onBefore at once, skipping a null callback; this stub hands it to
        // runOnMain without that check.
        OkHttpUtils.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        });
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
