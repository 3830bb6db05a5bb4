// Stand-in for the okhttputils library, which no registry serves here: a small working
// replacement over the real okhttp3 client, with only what the app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives one request's result. parseNetworkResponse runs on OkHttp's thread; the others run on
 * the main thread, in the order onBefore, inProgress (downloads), onResponse or onError, onAfter.
 */
public abstract class Callback<T> {

    /** Before the request is sent; does nothing unless overridden. */
    public void onBefore(Request request, int id) {
    }

    /** After onResponse or onError; does nothing unless overridden. */
    public void onAfter(int id) {
    }

    /** Download progress from 0 to 1; does nothing unless overridden. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
